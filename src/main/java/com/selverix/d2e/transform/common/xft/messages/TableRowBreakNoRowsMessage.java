/*
 * Describes a warning that a table row break found no rows, and carries a table name and a page
 * number. The constructor fixes both values. formatArg, getArgName and getArgCount expose them by
 * position, tableName first and pageNumber second, and that order must match ARG_NAMES and the
 * arguments passed to MessageFormat in format. formatShortMessage builds its text from constants
 * and field values only and keeps it after the first call. formatLocalizedMessage fills the
 * resource pattern on every call and stores the result in the inherited m_localizedMessage field.
 */
package com.selverix.d2e.transform.common.xft.messages;

public class TableRowBreakNoRowsMessage extends com.selverix.framework.util.message.BaseMessage {

    public static final java.lang.String NAME = "TableRowBreakNoRows";
    public static final java.lang.String PART_OF = "Xft";
    public static final java.lang.String ID = "TableRowBreakNoRows(Xft)";
    public static final com.selverix.framework.util.message.Severity SEVERITY = com.selverix.framework.util.message.Severity.WARNING;

    public TableRowBreakNoRowsMessage(final java.lang.String tableName, final java.lang.String pageNumber) {
        m_tableName = tableName;
        m_pageNumber = pageNumber;
    }

    private final java.lang.String m_tableName;

    public final java.lang.String getTableName() {
        return m_tableName;
    }

    private final java.lang.String m_pageNumber;

    public final java.lang.String getPageNumber() {
        return m_pageNumber;
    }

    /**
     * Positional argument names. Entry i names the value formatArg(i) returns, so adding an
     * argument means extending this array, the switch, formatShortMessage and format together.
     */
    private static java.lang.String[] ARG_NAMES = new java.lang.String[] {
        "tableName",
        "pageNumber"
        };
    
    /**
     * Returns the argument at the given index as text. A null field becomes the string "null"
     * through String.valueOf(Object). Any index other than 0 or 1 throws IndexOutOfBoundsException
     * with the index as its message.
     */
    public final java.lang.String formatArg(int index)
    {
        java.lang.String result = null;
        switch (index)
        {
            case 0:
            {
                result = java.lang.String.valueOf(m_tableName);
                break;
            }
            case 1:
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
     * Queries warning level to match SEVERITY, passing ID as the key.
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
     * An index outside 0..1 fails here with the array's ArrayIndexOutOfBoundsException, a subclass
     * of the exception formatArg throws.
     */
    public final java.lang.String getArgName(int index){
        return ARG_NAMES[index];
    }

    /**
     * Cache for formatShortMessage, where null means not built yet. Both inputs are final, so the
     * cached text always matches the fields.
     */
    private java.lang.String m_shortMessageResult = null;
    public final java.lang.String formatShortMessage()
    {
        // For tableName "Orders" and pageNumber "3", the result is "TableRowBreakNoRows(Xft),
        // tableName=Orders, pageNumber=3".
        if (m_shortMessageResult == null)
        {
            StringBuilder sb = new StringBuilder();
            sb.append(ID);
            sb.append(", ");
            sb.append("tableName");
            sb.append("=");
            sb.append(java.lang.String.valueOf(m_tableName));
            sb.append(", ");
            sb.append("pageNumber");
            sb.append("=");
            sb.append(java.lang.String.valueOf(m_pageNumber));
            m_shortMessageResult = sb.toString();
        }
        return m_shortMessageResult;
    }

    /**
     * Formats afresh on each call, unlike the short message, and records the result in the
     * inherited field before returning it.
     */
    public final java.lang.String formatLocalizedMessage() {
        super.m_localizedMessage = format(m_tableName, m_pageNumber);
        return super.m_localizedMessage;
    }

    /**
     * Needs no instance. tableName fills placeholder {0} and pageNumber fills {1} of the localized
     * pattern.
     */
    public static java.lang.String format(
                java.lang.String tableName, java.lang.String pageNumber)
    {
        return java.text.MessageFormat.format(com.selverix.d2e.transform.common.xft.i18n.XftMessageResources.getLocalizedTableRowBreakNoRowsMessageText(), tableName, pageNumber);
    }

    public final java.lang.String getLocalizedHelp() {
        return getHelp();
    }

    /**
     * getLocalizedHelp delegates here, so both return the same resource text.
     */
    public static final java.lang.String getHelp() {
        return com.selverix.d2e.transform.common.xft.i18n.XftMessageResources.getLocalizedTableRowBreakNoRowsMessageHelp();
    }
}
