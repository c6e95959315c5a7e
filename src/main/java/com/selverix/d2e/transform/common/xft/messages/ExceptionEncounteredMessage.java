package com.selverix.d2e.transform.common.xft.messages;

/**
  ExceptionEncountered is an error message carrying the message of an exception that was encountered.
  <p>It is a framework class used to associate
  identifiers with messages in an efficient and type-safe manner.
  <p>@see XftMessageResources
 */
public class ExceptionEncounteredMessage extends com.selverix.framework.util.message.BaseMessage
{				
	public  static final  	String NAME         = "ExceptionEncountered";
	public  static final  	String PART_OF      = "Xft";
	/**
	 * ID is "ExceptionEncountered(Xft)"; logging is enabled and disabled by this string.
	 */
	public  static final  	String ID           = NAME + "(" + PART_OF + ")";
	public  static final  	com.selverix.framework.util.message.Severity SEVERITY = com.selverix.framework.util.message.Severity.ERROR;

	private final String m_exceptionMessage;
	
	/**
	 * One argument only, so formatArg and getArgName accept just index 0.
	 */
	private static String[] ARG_NAMES = { "exceptionMessage" };
	private String m_shortMessageResult = null;
	
	/**
	 Construct a ExceptionEncounteredMessage. <p>
	 */
	public ExceptionEncounteredMessage(
		String exceptionMessage)
	{
		m_exceptionMessage = exceptionMessage;
	}
	
	/**
	 Return the exceptionMessage
	 */
	final public String getExceptionMessage()			{ return m_exceptionMessage; }
	
	final public java.lang.String formatArg(int i)
	{
		String result = null;
		switch(i) {
			// String.valueOf keeps a null exception message printable as "null".
			case 0 : result = String.valueOf(m_exceptionMessage);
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
		// This is the error-level check, matching SEVERITY.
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
			// The short form is built once and reused, e.g. "ExceptionEncountered(Xft),
			// exceptionMessage=boom".
			m_shortMessageResult = new StringBuilder().append(ID).append(", ")
				.append("exceptionMessage").append("=").append(m_exceptionMessage).toString();
		}
		return m_shortMessageResult;
	}
	
	@Override
	final public String formatLocalizedMessage()
	{						
		super.m_localizedMessage = format(m_exceptionMessage);
		return super.m_localizedMessage;
	}
	
	/**
	 Return localized message. <p>
	 */
	static public String format(final String exceptionMessage)
	{
		// A quote or brace in the resource text is interpreted by MessageFormat; the argument
		// value itself is inserted literally.
		return java.text.MessageFormat.format(com.selverix.d2e.transform.common.xft.i18n.XftMessageResources.getLocalizedExceptionEncounteredMessageText(), exceptionMessage)	;	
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
		return com.selverix.d2e.transform.common.xft.i18n.XftMessageResources.getLocalizedExceptionEncounteredMessageHelp();
	}
					
} // end class ExceptionEncounteredMessage
