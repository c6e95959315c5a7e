/*
 * Describes an error for an extension class that could not be found, recording the class name, its
 * purpose and the owning object-and-class text. The three values are fixed at construction and
 * exposed by positions 0 to 2 in the order className, classPurpose, xftObjectAndClassName. That
 * order is repeated in ARG_NAMES, the formatArg switch, the short message and the arguments to
 * MessageFormat. The short message is cached after its first build. The localized text is rebuilt
 * on each call and stored in the inherited m_localizedMessage field.
 */
package com.selverix.d2e.transform.common.xft.messages;

public class XftExtensionClassNotFoundMessage extends com.selverix.framework.util.message.BaseMessage {

    public static final java.lang.String NAME = "XftExtensionClassNotFound";
    public static final java.lang.String PART_OF = "Xft";
    public static final java.lang.String ID = "XftExtensionClassNotFound(Xft)";
    public static final com.selverix.framework.util.message.Severity SEVERITY = com.selverix.framework.util.message.Severity.ERROR;

    /**
     * The three String parameters are positional, so their order at the call site decides which
     * label each value gets.
     */
    public XftExtensionClassNotFoundMessage(final java.lang.String className, final java.lang.String classPurpose, final java.lang.String xftObjectAndClassName) {
        m_className = className;
        m_classPurpose = classPurpose;
        m_xftObjectAndClassName = xftObjectAndClassName;
    }

    private final java.lang.String m_className;

    public final java.lang.String getClassName() {
        return m_className;
    }

    private final java.lang.String m_classPurpose;

    public final java.lang.String getClassPurpose() {
        return m_classPurpose;
    }

    private final java.lang.String m_xftObjectAndClassName;

    public final java.lang.String getXftObjectAndClassName() {
        return m_xftObjectAndClassName;
    }

    /**
     * Three entries, so getArgCount returns 3. Entry i must name what formatArg(i) returns and the
     * value given to placeholder {i}.
     */
    private static java.lang.String[] ARG_NAMES = new java.lang.String[] {
        "className",
        "classPurpose",
        "xftObjectAndClassName"
        };
    
    /**
     * Maps 0, 1 and 2 to className, classPurpose and xftObjectAndClassName, turning null into
     * "null". Any other index throws IndexOutOfBoundsException with the index as its message.
     */
    public final java.lang.String formatArg(int index)
    {
        java.lang.String result = null;
        switch (index)
        {
            case 0:
            {
                result = java.lang.String.valueOf(m_className);
                break;
            }
            case 1:
            {
                result = java.lang.String.valueOf(m_classPurpose);
                break;
            }
            case 2:
            {
                result = java.lang.String.valueOf(m_xftObjectAndClassName);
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
     * Bad indices raise ArrayIndexOutOfBoundsException from the array, a subclass of what
     * formatArg throws.
     */
    public final java.lang.String getArgName(int index){
        return ARG_NAMES[index];
    }

    /**
     * Lazily built short text. It stays null until formatShortMessage first runs.
     */
    private java.lang.String m_shortMessageResult = null;
    public final java.lang.String formatShortMessage()
    {
        // For className "a.B", classPurpose "filter" and xftObjectAndClassName "T1:a.B", this
        // gives "XftExtensionClassNotFound(Xft), className=a.B, classPurpose=filter,
        // xftObjectAndClassName=T1:a.B".
        if (m_shortMessageResult == null)
        {
            StringBuilder sb = new StringBuilder();
            sb.append(ID);
            sb.append(", ");
            sb.append("className");
            sb.append("=");
            sb.append(java.lang.String.valueOf(m_className));
            sb.append(", ");
            sb.append("classPurpose");
            sb.append("=");
            sb.append(java.lang.String.valueOf(m_classPurpose));
            sb.append(", ");
            sb.append("xftObjectAndClassName");
            sb.append("=");
            sb.append(java.lang.String.valueOf(m_xftObjectAndClassName));
            m_shortMessageResult = sb.toString();
        }
        return m_shortMessageResult;
    }

    /**
     * Not cached, so each call formats again and overwrites the inherited field.
     */
    public final java.lang.String formatLocalizedMessage() {
        super.m_localizedMessage = format(m_className, m_classPurpose, m_xftObjectAndClassName);
        return super.m_localizedMessage;
    }

    /**
     * The values fill placeholders {0}, {1} and {2} of the localized pattern in parameter order.
     */
    public static java.lang.String format(
                java.lang.String className, java.lang.String classPurpose, java.lang.String xftObjectAndClassName)
    {
        return java.text.MessageFormat.format(com.selverix.d2e.transform.common.xft.i18n.XftMessageResources.getLocalizedXftExtensionClassNotFoundMessageText(), className, classPurpose, xftObjectAndClassName);
    }

    public final java.lang.String getLocalizedHelp() {
        return getHelp();
    }

    /**
     * getLocalizedHelp returns this, so instance and static callers see the same text.
     */
    public static final java.lang.String getHelp() {
        return com.selverix.d2e.transform.common.xft.i18n.XftMessageResources.getLocalizedXftExtensionClassNotFoundMessageHelp();
    }
}
