package com.selverix.d2e.transform.common.xft.messages;

/**
  SetColumnLocatorError is an error message carrying a class name and details of a failure to set a column locator.
  <p>It is a framework class used to associate
  identifiers with messages in an efficient and type-safe manner.
  <p>@see XftMessageResources
 */
public class SetColumnLocatorErrorMessage extends com.selverix.framework.util.message.BaseMessage
{				
	public  static final  	String NAME         = "SetColumnLocatorError";
	public  static final  	String PART_OF      = "Xft";
	/**
	 * ID is "SetColumnLocatorError(Xft)", the key for the logger check.
	 */
	public  static final  	String ID           = NAME + "(" + PART_OF + ")";
	public  static final  	com.selverix.framework.util.message.Severity SEVERITY = com.selverix.framework.util.message.Severity.ERROR;

	private final String m_className;
	private final String m_details;
	
	/**
	 * className is {0} and details is {1}; this order is shared by formatArg, format and the short
	 * message.
	 */
	private static String[] ARG_NAMES = { "className", "details" };
	private String m_shortMessageResult = null;
	
	/**
	 Construct a SetColumnLocatorErrorMessage. <p>
	 */
	public SetColumnLocatorErrorMessage(
		String className,
		String details)
	{
		m_className = className;
		m_details = details;
	}
	
	/**
	 Return the className
	 */
	final public String getClassName()			{ return m_className; }
	
	/**
	 Return the details
	 */
	final public String getDetails()			{ return m_details; }
	
	final public java.lang.String formatArg(int i)
	{
		String result = null;
		switch(i) {
			// Nulls print as "null"; indexes other than 0 and 1 throw IndexOutOfBoundsException.
			case 0 : result = String.valueOf(m_className);
				break;
			case 1 : result = String.valueOf(m_details);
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
		// This stays at error level to match SEVERITY.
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
			// The short message is built once, e.g. "SetColumnLocatorError(Xft), className=A,
			// details=B".
			m_shortMessageResult = new StringBuilder().append(ID).append(", ")
				.append("className").append("=").append(m_className).append(", ")
				.append("details").append("=").append(m_details).toString();
		}
		return m_shortMessageResult;
	}
	
	@Override
	final public String formatLocalizedMessage()
	{						
		// The message is formatted again on every call and written to the base class field.
		super.m_localizedMessage = format(m_className, m_details);
		return super.m_localizedMessage;
	}
	
	/**
	 Return localized message. <p>
	 */
	static public String format(final String className, final String details)
	{
		return java.text.MessageFormat.format(com.selverix.d2e.transform.common.xft.i18n.XftMessageResources.getLocalizedSetColumnLocatorErrorMessageText(), className, details)	;	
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
		return com.selverix.d2e.transform.common.xft.i18n.XftMessageResources.getLocalizedSetColumnLocatorErrorMessageHelp();
	}
					
} // end class SetColumnLocatorErrorMessage
