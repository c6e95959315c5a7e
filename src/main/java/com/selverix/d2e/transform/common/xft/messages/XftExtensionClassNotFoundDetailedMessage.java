/*
 * Describes an error for an extension class that could not be found, recording the class name, its
 * purpose, the owning object-and-class text and a root-cause string. The four values are fixed at
 * construction and exposed by position 0 to 3 in the order className, classPurpose,
 * xftObjectAndClassName, rootCause. That same order drives ARG_NAMES, the formatArg switch, the
 * short message and the MessageFormat arguments. The short message is built once and cached. The
 * localized text is formatted on every call and stored in the inherited m_localizedMessage field.
 */
package com.selverix.d2e.transform.common.xft.messages;

/**
 * This version contains a data element to specify a root cause.
 *
 */
public class XftExtensionClassNotFoundDetailedMessage extends com.selverix.framework.util.message.BaseMessage {

    public static final java.lang.String NAME = "XftExtensionClassNotFoundDetailed";
    public static final java.lang.String PART_OF = "Xft";
    public static final java.lang.String ID = "XftExtensionClassNotFoundDetailed(Xft)";
    public static final com.selverix.framework.util.message.Severity SEVERITY = com.selverix.framework.util.message.Severity.ERROR;

    /**
     * The parameters are four Strings in positional order. Swapping two at a call site still
     * compiles but labels the values wrongly in every output.
     */
    public XftExtensionClassNotFoundDetailedMessage(final java.lang.String className, final java.lang.String classPurpose, final java.lang.String xftObjectAndClassName, final java.lang.String rootCause) {
        m_className = className;
        m_classPurpose = classPurpose;
        m_xftObjectAndClassName = xftObjectAndClassName;
        m_rootCause = rootCause;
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

    private final java.lang.String m_rootCause;

    public final java.lang.String getRootCause() {
        return m_rootCause;
    }

    /**
     * Four entries, so getArgCount returns 4. Entry i names what formatArg(i) returns and which
     * placeholder {i} receives in format.
     */
    private static java.lang.String[] ARG_NAMES = new java.lang.String[] {
        "className",
        "classPurpose",
        "xftObjectAndClassName",
        "rootCause"
        };
    
    /**
     * Maps 0 to className, 1 to classPurpose, 2 to xftObjectAndClassName and 3 to rootCause, with
     * null fields rendered as "null". Any other index throws IndexOutOfBoundsException with the
     * index as its message.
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
            case 3:
            {
                result = java.lang.String.valueOf(m_rootCause);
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
     * Indices outside 0..3 fail with ArrayIndexOutOfBoundsException from the array rather than the
     * explicit throw in formatArg.
     */
    public final java.lang.String getArgName(int index){
        return ARG_NAMES[index];
    }

    /**
     * Cached short text, null until first built. The fields are final, so it never needs
     * rebuilding.
     */
    private java.lang.String m_shortMessageResult = null;
    public final java.lang.String formatShortMessage()
    {
        // For className "a.B", classPurpose "filter", xftObjectAndClassName "T1:a.B" and a null
        // rootCause, this yields "XftExtensionClassNotFoundDetailed(Xft), className=a.B,
        // classPurpose=filter, xftObjectAndClassName=T1:a.B, rootCause=null".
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
            sb.append(", ");
            sb.append("rootCause");
            sb.append("=");
            sb.append(java.lang.String.valueOf(m_rootCause));
            m_shortMessageResult = sb.toString();
        }
        return m_shortMessageResult;
    }

    /**
     * Runs MessageFormat on every call and writes the inherited field each time, so the stored
     * text reflects the latest pattern.
     */
    public final java.lang.String formatLocalizedMessage() {
        super.m_localizedMessage = format(m_className, m_classPurpose, m_xftObjectAndClassName, m_rootCause);
        return super.m_localizedMessage;
    }

    /**
     * The arguments map in order to placeholders {0} through {3} of the localized pattern.
     */
    public static java.lang.String format(
                java.lang.String className, java.lang.String classPurpose, java.lang.String xftObjectAndClassName, java.lang.String rootCause)
    {
        return java.text.MessageFormat.format(com.selverix.d2e.transform.common.xft.i18n.XftMessageResources.getLocalizedXftExtensionClassNotFoundDetailedMessageText(), className, classPurpose, xftObjectAndClassName, rootCause);
    }

    public final java.lang.String getLocalizedHelp() {
        return getHelp();
    }

    /**
     * Static, so help is available without building a message. getLocalizedHelp returns this same
     * text.
     */
    public static final java.lang.String getHelp() {
        return com.selverix.d2e.transform.common.xft.i18n.XftMessageResources.getLocalizedXftExtensionClassNotFoundDetailedMessageHelp();
    }
}
