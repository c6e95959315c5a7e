package com.selverix.d2e.transform.common.xft.messages;

/**
  TableProcessingException is a warning message about a problem while processing a table. It carries the table name, the row index,
  the column number, the exception message and the page number.
  <p>It is a framework class used to associate
  identifiers with messages in an efficient and type-safe manner.
  <p>@see XftMessageResources
 */
public class TableProcessingExceptionMessage extends com.selverix.framework.util.message.BaseMessage
{				
	public  static final  	String NAME         = "TableProcessingException";
	public  static final  	String PART_OF      = "Xft";
	public  static final  	String ID           = NAME + "(" + PART_OF + ")";
	/**
	 * This is the only message shown with WARNING severity; isEnabledFor must use the warning
	 * check to match.
	 */
	public  static final  	com.selverix.framework.util.message.Severity SEVERITY = com.selverix.framework.util.message.Severity.WARNING;

	private final String m_tableName;
	/**
	 * Row, column and page are carried as strings, so the caller does the number formatting and
	 * MessageFormat applies no number style to them.
	 */
	private final String m_rowIndex;
	private final String m_columnNumber;
	private final String m_exceptionMessage;
	private final String m_pageNumber;
	
	/**
	 * The order is fixed: tableName {0}, rowIndex {1}, columnNumber {2}, exceptionMessage {3},
	 * pageNumber {4}; it must match formatArg, format and the resource text.
	 */
	private static String[] ARG_NAMES = { "tableName", "rowIndex", "columnNumber", "exceptionMessage", "pageNumber" };
	private String m_shortMessageResult = null;
	
	/**
	 Construct a TableProcessingExceptionMessage. <p>
	 */
	public TableProcessingExceptionMessage(
		String tableName,
		String rowIndex,
		String columnNumber,
		String exceptionMessage,
		String pageNumber)
	{
		m_tableName = tableName;
		m_rowIndex = rowIndex;
		m_columnNumber = columnNumber;
		m_exceptionMessage = exceptionMessage;
		m_pageNumber = pageNumber;
	}
	
	/**
	 Return the tableName
	 */
	final public String getTableName()			{ return m_tableName; }
	
	/**
	 Return the rowIndex
	 */
	final public String getRowIndex()			{ return m_rowIndex; }
	
	/**
	 Return the columnNumber
	 */
	final public String getColumnNumber()			{ return m_columnNumber; }
	
	/**
	 Return the exceptionMessage
	 */
	final public String getExceptionMessage()			{ return m_exceptionMessage; }
	
	/**
	 Return the pageNumber
	 */
	final public String getPageNumber()			{ return m_pageNumber; }
	
	final public java.lang.String formatArg(int i)
	{
		String result = null;
		// Indexes 0 to 4 map to the ARG_NAMES order; nulls print as "null" and any other index
		// throws.
		switch(i) {
			case 0 : result = String.valueOf(m_tableName);
				break;
			case 1 : result = String.valueOf(m_rowIndex);
				break;
			case 2 : result = String.valueOf(m_columnNumber);
				break;
			case 3 : result = String.valueOf(m_exceptionMessage);
				break;
			case 4 : result = String.valueOf(m_pageNumber);
				break;
			default: throw new IndexOutOfBoundsException(String.valueOf(i));
		}
		return result;
	}
	
	final public int getArgCount()
	{
		return ARG_NAMES.length;
	}
	
	@Override
	final public String getId()
	{
		return ID;
	}
	
	@Override
	final public com.selverix.framework.util.message.Severity getSeverity()
	{
		return SEVERITY;
	}
	
	@Override
	final public boolean isEnabledFor(com.selverix.framework.util.message.ISelverixLogger selverixLogger)
	{
		// Warning level, not error, because SEVERITY is WARNING.
		return selverixLogger.isWarningEnabled(ID);
	}
	
	final public String getName()
	{
		return NAME;
	}
	
	final public String getPartOf()
	{
		return PART_OF;
	}
	
	final public String getArgName(int i)
	{
		return ARG_NAMES[i];
	}
	
	@Override
	final public String formatShortMessage()
	{
		if (m_shortMessageResult == null) {
			// The short message is cached after the first call; e.g.
			// "TableProcessingException(Xft), tableName=T, rowIndex=3, columnNumber=2,
			// exceptionMessage=x, pageNumber=1".
			m_shortMessageResult = new StringBuilder().append(ID).append(", ")
				.append("tableName").append("=").append(m_tableName).append(", ")
				.append("rowIndex").append("=").append(m_rowIndex).append(", ")
				.append("columnNumber").append("=").append(m_columnNumber).append(", ")
				.append("exceptionMessage").append("=").append(m_exceptionMessage).append(", ")
				.append("pageNumber").append("=").append(m_pageNumber).toString();
		}
		return m_shortMessageResult;
	}
	
	@Override
	final public String formatLocalizedMessage()
	{						
		// The arguments are passed in ARG_NAMES order; reordering them here would swap
		// placeholders in the output.
		super.m_localizedMessage = format(m_tableName, m_rowIndex, m_columnNumber, m_exceptionMessage, m_pageNumber);
		return super.m_localizedMessage;
	}
	
	/**
	 Return localized message. <p>
	 */
	static public String format(final String tableName, final String rowIndex, final String columnNumber, final String exceptionMessage, final String pageNumber)
	{
		return java.text.MessageFormat.format(com.selverix.d2e.transform.common.xft.i18n.XftMessageResources.getLocalizedTableProcessingExceptionMessageText(), tableName, rowIndex, columnNumber, exceptionMessage, pageNumber)	;	
	}
	
	final public String getLocalizedHelp()
	{
		return getHelp();
	}
					
	/**
	 Returns the localized help text, which does not depend on the arguments of this message.
	 */
	final public static String getHelp()
	{ 
		return com.selverix.d2e.transform.common.xft.i18n.XftMessageResources.getLocalizedTableProcessingExceptionMessageHelp();
	}
					
} // end class TableProcessingExceptionMessage
