/*
 * Describes a warning that a field held an invalid value, carrying the field name, the offending
 * value and the page number as text. The three values are fixed in the constructor and exposed by
 * positions 0 to 2 in that order. ARG_NAMES, the formatArg switch, formatShortMessage and the
 * MessageFormat arguments all follow it. The short text is built once and cached. The localized
 * text is produced on each call and stored in the inherited m_localizedMessage field.
 */
package com.selverix.d2e.transform.common.xft.messages;

public class XftFieldValueInvalidMessage extends com.selverix.framework.util.message.BaseMessage {

    public static final java.lang.String NAME = "XftFieldValueInvalid";
    public static final java.lang.String PART_OF = "Xft";
    public static final java.lang.String ID = "XftFieldValueInvalid(Xft)";
    public static final com.selverix.framework.util.message.Severity SEVERITY = com.selverix.framework.util.message.Severity.WARNING;

    /**
     * Takes three Strings by position. The page number is text, so whatever form the caller passes
     * is printed unchanged.
     */
    public XftFieldValueInvalidMessage(final java.lang.String fieldName, final java.lang.String fieldValue, final java.lang.String pageNumber) {
        m_fieldName = fieldName;
        m_fieldValue = fieldValue;
        m_pageNumber = pageNumber;
    }

    private final java.lang.String m_fieldName;

    public final java.lang.String getFieldName() {
        return m_fieldName;
    }

    private final java.lang.String m_fieldValue;

    public final java.lang.String getFieldValue() {
        return m_fieldValue;
    }

    private final java.lang.String m_pageNumber;

    public final java.lang.String getPageNumber() {
        return m_pageNumber;
    }

    /**
     * Three entries, so getArgCount returns 3. Entry i names the value from formatArg(i) and the
     * one bound to placeholder {i}.
     */
    private static java.lang.String[] ARG_NAMES = new java.lang.String[] {
        "fieldName",
        "fieldValue",
        "pageNumber"
        };
    
    /**
     * Maps 0 to fieldName, 1 to fieldValue and 2 to pageNumber, turning null into "null". Any
     * other index throws IndexOutOfBoundsException with the index as its message.
     */
    public final java.lang.String formatArg(int index)
    {
        java.lang.String result = null;
        switch (index)
        {
            case 0:
            {
                result = java.lang.String.valueOf(m_fieldName);
                break;
            }
            case 1:
            {
                result = java.lang.String.valueOf(m_fieldValue);
                break;
            }
            case 2:
            {
                result = java.lang.String.valueOf(m_pageNumber);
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
     * An index outside 0..2 raises ArrayIndexOutOfBoundsException, a subclass of the exception
     * formatArg throws.
     */
    public final java.lang.String getArgName(int index){
        return ARG_NAMES[index];
    }

    /**
     * Cached short text, null until built. The final fields keep it consistent with later calls.
     */
    private java.lang.String m_shortMessageResult = null;
    public final java.lang.String formatShortMessage()
    {
        // For fieldName "qty", fieldValue "abc" and pageNumber "2", this yields
        // "XftFieldValueInvalid(Xft), fieldName=qty, fieldValue=abc, pageNumber=2". An empty
        // fieldValue prints as "fieldValue=".
        if (m_shortMessageResult == null)
        {
            StringBuilder sb = new StringBuilder();
            sb.append(ID);
            sb.append(", ");
            sb.append("fieldName");
            sb.append("=");
            sb.append(java.lang.String.valueOf(m_fieldName));
            sb.append(", ");
            sb.append("fieldValue");
            sb.append("=");
            sb.append(java.lang.String.valueOf(m_fieldValue));
            sb.append(", ");
            sb.append("pageNumber");
            sb.append("=");
            sb.append(java.lang.String.valueOf(m_pageNumber));
            m_shortMessageResult = sb.toString();
        }
        return m_shortMessageResult;
    }

    /**
     * Formats anew each call and overwrites the inherited field with the result.
     */
    public final java.lang.String formatLocalizedMessage() {
        super.m_localizedMessage = format(m_fieldName, m_fieldValue, m_pageNumber);
        return super.m_localizedMessage;
    }

    /**
     * The values fill placeholders {0}, {1} and {2} of the localized pattern in parameter order.
     */
    public static java.lang.String format(
                java.lang.String fieldName, java.lang.String fieldValue, java.lang.String pageNumber)
    {
        return java.text.MessageFormat.format(com.selverix.d2e.transform.common.xft.i18n.XftMessageResources.getLocalizedXftFieldValueInvalidMessageText(), fieldName, fieldValue, pageNumber);
    }

    public final java.lang.String getLocalizedHelp() {
        return getHelp();
    }

    /**
     * getLocalizedHelp returns this same resource text, and it can be called without an instance.
     */
    public static final java.lang.String getHelp() {
        return com.selverix.d2e.transform.common.xft.i18n.XftMessageResources.getLocalizedXftFieldValueInvalidMessageHelp();
    }
}
