/*
 * Describes a warning that an extension setting is unknown, carrying the property name and the
 * class name. Both values are fixed at construction and exposed by position, propertyName at 0 and
 * className at 1. The same order is used in ARG_NAMES, the formatArg switch, the short message and
 * the MessageFormat arguments. formatShortMessage caches its text after the first call.
 * formatLocalizedMessage formats the localized pattern afresh each time and stores it in the
 * inherited m_localizedMessage field.
 */
package com.selverix.d2e.transform.common.xft.messages;

public class XftExtnSettingUnknownMessage extends com.selverix.framework.util.message.BaseMessage {

    public static final java.lang.String NAME = "XftExtnSettingUnknown";
    public static final java.lang.String PART_OF = "Xft";
    public static final java.lang.String ID = "XftExtnSettingUnknown(Xft)";
    public static final com.selverix.framework.util.message.Severity SEVERITY = com.selverix.framework.util.message.Severity.WARNING;

    /**
     * The property name comes first and the class name second. This is the reverse of the
     * class-first order in the other extension messages, so call sites must follow this signature.
     */
    public XftExtnSettingUnknownMessage(final java.lang.String propertyName, final java.lang.String className) {
        m_propertyName = propertyName;
        m_className = className;
    }

    private final java.lang.String m_propertyName;

    public final java.lang.String getPropertyName() {
        return m_propertyName;
    }

    private final java.lang.String m_className;

    public final java.lang.String getClassName() {
        return m_className;
    }

    /**
     * Two entries, so getArgCount returns 2. Their order must match the formatArg switch and the
     * placeholders in format.
     */
    private static java.lang.String[] ARG_NAMES = new java.lang.String[] {
        "propertyName",
        "className"
        };
    
    /**
     * Index 0 gives propertyName and index 1 gives className, with null rendered as "null". Other
     * indices throw IndexOutOfBoundsException with the index as its message.
     */
    public final java.lang.String formatArg(int index)
    {
        java.lang.String result = null;
        switch (index)
        {
            case 0:
            {
                result = java.lang.String.valueOf(m_propertyName);
                break;
            }
            case 1:
            {
                result = java.lang.String.valueOf(m_className);
                break;
            }
            default:
            {
                throw new java.lang.IndexOutOfBoundsException(java.lang.String.valueOf(index));
            }    
        }
        return result;
    }
    
    public final int getArgCount() {
        return ARG_NAMES.length;
    }

    public final java.lang.String getId() {
        return ID;
    }

    public final com.selverix.framework.util.message.Severity getSeverity() {
        return SEVERITY;
    }

    /**
     * Queries warning level, matching SEVERITY, keyed by ID.
     */
    public final boolean isEnabledFor(final com.selverix.framework.util.message.ISelverixLogger logger) {
        return logger.isWarningEnabled(ID);
    }

    public final java.lang.String getName() {
        return NAME;
    }

    public final java.lang.String getPartOf() {
        return PART_OF;
    }

    /**
     * Indices other than 0 and 1 fail with ArrayIndexOutOfBoundsException from the array.
     */
    public final java.lang.String getArgName(int index){
        return ARG_NAMES[index];
    }

    /**
     * Built short text, null until formatShortMessage first runs.
     */
    private java.lang.String m_shortMessageResult = null;
    public final java.lang.String formatShortMessage()
    {
        // For propertyName "rows" and className "x.Ext", this gives "XftExtnSettingUnknown(Xft),
        // propertyName=rows, className=x.Ext".
        if (m_shortMessageResult == null)
        {
            StringBuilder sb = new StringBuilder();
            sb.append(ID);
            sb.append(", ");
            sb.append("propertyName");
            sb.append("=");
            sb.append(java.lang.String.valueOf(m_propertyName));
            sb.append(", ");
            sb.append("className");
            sb.append("=");
            sb.append(java.lang.String.valueOf(m_className));
            m_shortMessageResult = sb.toString();
        }
        return m_shortMessageResult;
    }

    /**
     * Not cached, so every call runs MessageFormat and rewrites the inherited field.
     */
    public final java.lang.String formatLocalizedMessage() {
        super.m_localizedMessage = format(m_propertyName, m_className);
        return super.m_localizedMessage;
    }

    /**
     * propertyName fills placeholder {0} and className fills {1} of the localized pattern.
     */
    public static java.lang.String format(
                java.lang.String propertyName, java.lang.String className)
    {
        return java.text.MessageFormat.format(com.selverix.d2e.transform.common.xft.i18n.XftMessageResources.getLocalizedXftExtnSettingUnknownMessageText(), propertyName, className);
    }

    public final java.lang.String getLocalizedHelp() {
        return getHelp();
    }

    /**
     * Shared by getLocalizedHelp, and available without an instance.
     */
    public static final java.lang.String getHelp() {
        return com.selverix.d2e.transform.common.xft.i18n.XftMessageResources.getLocalizedXftExtnSettingUnknownMessageHelp();
    }
}
