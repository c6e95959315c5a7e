package com.selverix.d2e.transform.common.xft.messages;

/**
  AddEventHandlerException is an error message carrying the name of an event handler class and the message of the exception raised for it.
  <p>It is a framework class used to associate
  identifiers with messages in an efficient and type-safe manner.
  <p>@see XftMessageResources
 */
public class AddEventHandlerExceptionMessage extends com.selverix.framework.util.message.BaseMessage
{				
	/**
	 * ID joins NAME and PART_OF, giving "AddEventHandlerException(Xft)"; loggers are checked and
	 * enabled by this exact string.
	 */
	public  static final  	String NAME         = "AddEventHandlerException";
	public  static final  	String PART_OF      = "Xft";
	public  static final  	String ID           = NAME + "(" + PART_OF + ")";
	public  static final  	com.selverix.framework.util.message.Severity SEVERITY = com.selverix.framework.util.message.Severity.ERROR;

	private final String m_className;
	private final String m_exceptionMessage;
	
	/**
	 * The order of ARG_NAMES must match the cases in formatArg and the argument order passed to
	 * MessageFormat in format.
	 */
	private static String[] ARG_NAMES = { "className", "exceptionMessage" };
	/**
	 * This caches the short message the first time formatShortMessage runs; later calls return the
	 * same string.
	 */
	private String m_shortMessageResult = null;
	
	/**
	 Construct a AddEventHandlerExceptionMessage. <p>
	 */
	public AddEventHandlerExceptionMessage(
		String className,
		String exceptionMessage)
	{
		m_className = className;
		m_exceptionMessage = exceptionMessage;
	}
	
	/**
	 Return the className
	 */
	final public String getClassName()			{ return m_className; }
	
	/**
	 Return the exceptionMessage
	 */
	final public String getExceptionMessage()			{ return m_exceptionMessage; }
	
	/**
	 * String.valueOf turns a null argument into "null" instead of throwing; any index other than 0
	 * or 1 throws IndexOutOfBoundsException.
	 */
	final public java.lang.String formatArg(int i)
	{
		String result = null;
		switch(i) {
			case 0 : result = String.valueOf(m_className);
				break;
			case 1 : result = String.valueOf(m_exceptionMessage);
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
		// This is checked at error level because SEVERITY is ERROR; if the severity changes, this
		// call must change with it.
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
		// An index outside 0..1 throws ArrayIndexOutOfBoundsException, not the
		// IndexOutOfBoundsException thrown by formatArg.
		return ARG_NAMES[i];
	}
	
	@Override
	final public String formatShortMessage()
	{
		if (m_shortMessageResult == null) {
			m_shortMessageResult = new StringBuilder().append(ID).append(", ")
				.append("className").append("=").append(m_className).append(", ")
				.append("exceptionMessage").append("=").append(m_exceptionMessage).toString();
		}
		return m_shortMessageResult;
	}
	
	@Override
	final public String formatLocalizedMessage()
	{						
		// This is formatted again on every call, so a change of locale or resources is picked up;
		// the result is also stored in the base class field.
		super.m_localizedMessage = format(m_className, m_exceptionMessage);
		return super.m_localizedMessage;
	}
	
	/**
	 Return localized message. <p>
	 */
	static public String format(final String className, final String exceptionMessage)
	{
		return java.text.MessageFormat.format(com.selverix.d2e.transform.common.xft.i18n.XftMessageResources.getLocalizedAddEventHandlerExceptionMessageText(), className, exceptionMessage)	;	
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
		return com.selverix.d2e.transform.common.xft.i18n.XftMessageResources.getLocalizedAddEventHandlerExceptionMessageHelp();
	}
					
} // end class AddEventHandlerExceptionMessage
