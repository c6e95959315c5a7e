package com.selverix.d2e.transform.common.xft.messages;

/**
  SectionAlreadyExists is an error message carrying the name of a section that already exists.
  <p>It is a framework class used to associate
  identifiers with messages in an efficient and type-safe manner.
  <p>@see XftMessageResources
 */
public class SectionAlreadyExistsMessage extends com.selverix.framework.util.message.BaseMessage
{				
	public  static final  	String NAME         = "SectionAlreadyExists";
	public  static final  	String PART_OF      = "Xft";
	/**
	 * ID is "SectionAlreadyExists(Xft)", the key for the logger check.
	 */
	public  static final  	String ID           = NAME + "(" + PART_OF + ")";
	public  static final  	com.selverix.framework.util.message.Severity SEVERITY = com.selverix.framework.util.message.Severity.ERROR;

	private final String m_sectionName;
	
	/**
	 * The order here must match formatArg and placeholder {0}.
	 */
	private static String[] ARG_NAMES = { "sectionName" };
	private String m_shortMessageResult = null;
	
	/**
	 Construct a SectionAlreadyExistsMessage. <p>
	 */
	public SectionAlreadyExistsMessage(
		String sectionName)
	{
		m_sectionName = sectionName;
	}
	
	/**
	 Return the sectionName
	 */
	final public String getSectionName()			{ return m_sectionName; }
	
	final public java.lang.String formatArg(int i)
	{
		String result = null;
		switch(i) {
			// A null section name becomes "null"; any other index throws.
			case 0 : result = String.valueOf(m_sectionName);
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
			// The short message is cached after the first call and not rebuilt.
			m_shortMessageResult = new StringBuilder().append(ID).append(", ")
				.append("sectionName").append("=").append(m_sectionName).toString();
		}
		return m_shortMessageResult;
	}
	
	@Override
	final public String formatLocalizedMessage()
	{						
		// The localized text is rebuilt on every call and stored in the base class field.
		super.m_localizedMessage = format(m_sectionName);
		return super.m_localizedMessage;
	}
	
	/**
	 Return localized message. <p>
	 */
	static public String format(final String sectionName)
	{
		return java.text.MessageFormat.format(com.selverix.d2e.transform.common.xft.i18n.XftMessageResources.getLocalizedSectionAlreadyExistsMessageText(), sectionName)	;	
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
		return com.selverix.d2e.transform.common.xft.i18n.XftMessageResources.getLocalizedSectionAlreadyExistsMessageHelp();
	}
					
} // end class SectionAlreadyExistsMessage
