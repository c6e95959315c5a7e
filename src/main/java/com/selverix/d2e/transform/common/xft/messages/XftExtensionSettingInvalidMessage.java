/*
 * Describes an error for an invalid extension setting, identified by extension class, owning
 * class, instance name and property name. The four values are set once in the constructor and
 * exposed by positions 0 to 3 in that order. The order is shared by ARG_NAMES, the formatArg
 * switch, formatShortMessage and the MessageFormat arguments in format. The short text is built on
 * first request and reused afterwards. The localized text is formatted each time it is requested
 * and kept in the inherited m_localizedMessage field.
 */
package com.selverix.d2e.transform.common.xft.messages;

public class XftExtensionSettingInvalidMessage extends com.selverix.framework.util.message.BaseMessage {

    public static final java.lang.String NAME = "XftExtensionSettingInvalid";
    public static final java.lang.String PART_OF = "Xft";
    public static final java.lang.String ID = "XftExtensionSettingInvalid(Xft)";
    public static final com.selverix.framework.util.message.Severity SEVERITY = com.selverix.framework.util.message.Severity.ERROR;

    /**
     * All four parameters are Strings taken by position. A call that swaps, say, instanceName and
     * propertyName compiles but mislabels both values.
     */
    public XftExtensionSettingInvalidMessage(final java.lang.String extensionClass, final java.lang.String xftClass, final java.lang.String instanceName, final java.lang.String propertyName) {
        m_extensionClass = extensionClass;
        m_xftClass = xftClass;
        m_instanceName = instanceName;
        m_propertyName = propertyName;
    }

    private final java.lang.String m_extensionClass;

    public final java.lang.String getExtensionClass() {
        return m_extensionClass;
    }

    private final java.lang.String m_xftClass;

    public final java.lang.String getXftClass() {
        return m_xftClass;
    }

    private final java.lang.String m_instanceName;

    public final java.lang.String getInstanceName() {
        return m_instanceName;
    }

    private final java.lang.String m_propertyName;

    public final java.lang.String getPropertyName() {
        return m_propertyName;
    }

    /**
     * Four entries give getArgCount a result of 4. Entry i names the value formatArg(i) returns
     * and the one bound to placeholder {i}.
     */
    private static java.lang.String[] ARG_NAMES = new java.lang.String[] {
        "extensionClass",
        "xftClass",
        "instanceName",
        "propertyName"
        };
    
    /**
     * Maps 0 to extensionClass, 1 to xftClass, 2 to instanceName and 3 to propertyName, with null
     * shown as "null". Any other index throws IndexOutOfBoundsException carrying the index.
     */
    public final java.lang.String formatArg(int index)
    {
        java.lang.String result = null;
        switch (index)
        {
            case 0:
            {
                result = java.lang.String.valueOf(m_extensionClass);
                break;
            }
            case 1:
            {
                result = java.lang.String.valueOf(m_xftClass);
                break;
            }
            case 2:
            {
                result = java.lang.String.valueOf(m_instanceName);
                break;
            }
            case 3:
            {
                result = java.lang.String.valueOf(m_propertyName);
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
     * Queries error level, matching SEVERITY, keyed by ID.
     */
    public final boolean isEnabledFor(final com.selverix.framework.util.message.ISelverixLogger logger) {
        return logger.isErrorEnabled(ID);
    }

    public final java.lang.String getName() {
        return NAME;
    }

    public final java.lang.String getPartOf() {
        return PART_OF;
    }

    /**
     * Indices outside 0..3 raise ArrayIndexOutOfBoundsException from the array access.
     */
    public final java.lang.String getArgName(int index){
        return ARG_NAMES[index];
    }

    /**
     * Short text cache, null until first use. It cannot go stale because every field it reads is
     * final.
     */
    private java.lang.String m_shortMessageResult = null;
    public final java.lang.String formatShortMessage()
    {
        // For extensionClass "x.Ext", xftClass "Table", instanceName "t1" and propertyName "rows",
        // this yields "XftExtensionSettingInvalid(Xft), extensionClass=x.Ext, xftClass=Table,
        // instanceName=t1, propertyName=rows".
        if (m_shortMessageResult == null)
        {
            StringBuilder sb = new StringBuilder();
            sb.append(ID);
            sb.append(", ");
            sb.append("extensionClass");
            sb.append("=");
            sb.append(java.lang.String.valueOf(m_extensionClass));
            sb.append(", ");
            sb.append("xftClass");
            sb.append("=");
            sb.append(java.lang.String.valueOf(m_xftClass));
            sb.append(", ");
            sb.append("instanceName");
            sb.append("=");
            sb.append(java.lang.String.valueOf(m_instanceName));
            sb.append(", ");
            sb.append("propertyName");
            sb.append("=");
            sb.append(java.lang.String.valueOf(m_propertyName));
            m_shortMessageResult = sb.toString();
        }
        return m_shortMessageResult;
    }

    /**
     * Re-formats on every call, unlike formatShortMessage, and stores the result in the inherited
     * field before returning it.
     */
    public final java.lang.String formatLocalizedMessage() {
        super.m_localizedMessage = format(m_extensionClass, m_xftClass, m_instanceName, m_propertyName);
        return super.m_localizedMessage;
    }

    /**
     * The parameters fill placeholders {0} to {3} of the localized pattern in the order given.
     */
    public static java.lang.String format(
                java.lang.String extensionClass, java.lang.String xftClass, java.lang.String instanceName, java.lang.String propertyName)
    {
        return java.text.MessageFormat.format(com.selverix.d2e.transform.common.xft.i18n.XftMessageResources.getLocalizedXftExtensionSettingInvalidMessageText(), extensionClass, xftClass, instanceName, propertyName);
    }

    public final java.lang.String getLocalizedHelp() {
        return getHelp();
    }

    /**
     * Callable without an instance. getLocalizedHelp delegates here.
     */
    public static final java.lang.String getHelp() {
        return com.selverix.d2e.transform.common.xft.i18n.XftMessageResources.getLocalizedXftExtensionSettingInvalidMessageHelp();
    }
}
