package com.selverix.d2e.transform.common.xft.messages;

/**
  ColumnAlreadyExists is an error message carrying the name of a column that already exists.
  <p>It is a framework class used to associate
  identifiers with messages in an efficient and type-safe manner.
  <p>@see XftMessageResources
 */
public class ColumnAlreadyExistsMessage extends com.selverix.framework.util.message.BaseMessage
{				
	public  static final  	String NAME         = "ColumnAlreadyExists";
	public  static final  	String PART_OF      = "Xft";
	/**
	 * ID is "ColumnAlreadyExists(Xft)", the key passed to the logger's error-level check.
	 */
	public  static final  	String ID           = NAME + "(" + PART_OF + ")";
	public  static final  	com.selverix.framework.util.message.Severity SEVERITY = com.selverix.framework.util.message.Severity.ERROR;

	private final String m_columnName;
	
	/**
	 * The single name here is argument 0 in formatArg and placeholder {0} in the localized text.
	 */
	private static String[] ARG_NAMES = { "columnName" };
	/**
	 * Not synchronized: threads that race here may each build an equal string, which is harmless.
	 */
	private String m_shortMessageResult = null;
	
	/**
	 Construct a ColumnAlreadyExistsMessage. <p>
	 */
	public ColumnAlreadyExistsMessage(
		String columnName)
	{
		m_columnName = columnName;
	}
	
	/**
	 Return the columnName
	 */
	final public String getColumnName()			{ return m_columnName; }
	
	final public java.lang.String formatArg(int i)
	{
		String result = null;
		switch(i) {
			// A null column name becomes "null"; every index other than 0 throws.
			case 0 : result = String.valueOf(m_columnName);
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
		// This must stay at error level to match SEVERITY.
		return selverixLogger.isErrorEnabled(ID);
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
			m_shortMessageResult = new StringBuilder().append(ID).append(", ")
				.append("columnName").append("=").append(m_columnName).toString();
		}
		return m_shortMessageResult;
	}
	
	@Override
	final public String formatLocalizedMessage()
	{						
		// This is not cached, unlike the short message, so each call reads the current localized
		// text.
		super.m_localizedMessage = format(m_columnName);
		return super.m_localizedMessage;
	}
	
	/**
	 Return localized message. <p>
	 */
	static public String format(final String columnName)
	{
		return java.text.MessageFormat.format(com.selverix.d2e.transform.common.xft.i18n.XftMessageResources.getLocalizedColumnAlreadyExistsMessageText(), columnName)	;	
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
		return com.selverix.d2e.transform.common.xft.i18n.XftMessageResources.getLocalizedColumnAlreadyExistsMessageHelp();
	}
					
} // end class ColumnAlreadyExistsMessage
