package com.selverix.d2e.transform.common.mfct.messages;

import com.selverix.d2e.transform.common.mfct.i18n.MfctMessageResources;
import com.selverix.framework.util.message.BaseMessage;
import com.selverix.framework.util.message.ISelverixLogger;
import com.selverix.framework.util.message.Severity;

import java.text.MessageFormat;

/**
 * Info-level message reporting how an input font description was mapped.
 */
public class FontMappingMessage extends BaseMessage
{

	public final static String NAME             = "FontMapping";
	public final static String PART_OF          = "Mfct";
	/**
	 * Evaluates to "FontMapping(Mfct)" and is used as the logger key.
	 */
	public final static String ID               = NAME + "(" + PART_OF + ")";
	public final static Severity SEVERITY       = Severity.INFO;

	private final String m_inputFontDescription;
	private final String m_fontMappingDescription;
	/**
	 * Order must match formatArg and the localized template: index 0 is the input font
	 * description, index 1 the mapping description.
	 */
	private static String[] ARG_NAMES = { "inputFontDescription", 
                                         "fontMappingDescription", 
                                         };

    public FontMappingMessage( String p_inputFontDescription, String p_fontMappingDescription )
    {
        m_inputFontDescription = p_inputFontDescription;
        m_fontMappingDescription = p_fontMappingDescription;
    }

    public final String getInputFontDescription()
    {
        return m_inputFontDescription;
    }

    public final String getFontMappingDescription()
    {
        return m_fontMappingDescription;
    }
    
	/**
	 * Returns the argument at the given index as a String.
	 */
	public final String formatArg( int p_index)
	{
		String l_return = null;
		switch( p_index )
		{
			case 0:
				// A null field yields the text "null".
				l_return = String.valueOf( m_inputFontDescription);
				break;
			case 1:
				l_return = String.valueOf( m_fontMappingDescription);
				break;
			default:
				// Only indexes 0 and 1 exist; any other index throws.
				throw new IndexOutOfBoundsException( String.valueOf( p_index));
		}

		return l_return;
	}

	public final int getArgCount()
	{
		return ARG_NAMES.length;
	}

	/**
	 * Returns the MessageId as a String.
	 * 
	 * @return the MessageId as a String
	 */
	@Override
	public final String getId()
	{
		return ID;
	}
	
	/* (non-Javadoc)
	 * @see com.selverix.framework.util.message.BaseMessage#getSeverity()
	 */
	@Override
	public final Severity getSeverity()
	{
		return SEVERITY;
	}

	/**
	 * Returns true if a message of this type gets to the intended recipient ,depending
	 * on its severity.
	 * @param p_logger logger to check against
	 * @return true if a message of this type will go to the loggers output device; false otherwise.
	 */
	@Override
	public final boolean isEnabledFor( ISelverixLogger p_logger)
	{
		// Checks INFO to match SEVERITY; if the severity changes, this check has to change with
		// it.
		return p_logger.isInfoEnabled( ID);
	}

	/**
	 * Returns the MessageNumber name without the message category
	 * 
	 * @return the MessageName name without the message category
	 */
	public final String getName()
	{
		return NAME;
	}
	
	/**
	 * Returns the component that this Message belongs to.
	 * @return the short component name this Message belongs to.
	 */
	public final String getPartOf()
	{
		return PART_OF;
	}

	public final String getArgName( int p_index)
	{
		// An index outside 0..1 throws ArrayIndexOutOfBoundsException.
		return ARG_NAMES[ p_index];
	}

	/**
	 * Lazily built short text; caching is sound because the fields are final.
	 */
	private String m_shortMessageResult = null;

	/**
	 * Returns the Short (untranslated) version of the Message.
	 * 
	 * @return the short untranslated version of the Message.
	 */
	@Override
	public final String formatShortMessage()
	{
		// Unsynchronized lazy build; a race only repeats identical work.
		if (m_shortMessageResult == null)
		{
			StringBuilder l_work = new StringBuilder();
			l_work.append( getId());

			// A null value appears as "null", e.g. "FontMapping(Mfct), inputFontDescription=null,
			// ...".
			l_work.append( ", ").append( ARG_NAMES[ 0]).append( "=").append( m_inputFontDescription);
			l_work.append( ", ").append( ARG_NAMES[ 1]).append( "=").append( m_fontMappingDescription);
			m_shortMessageResult = l_work.toString();
		}
		return m_shortMessageResult;
	}

	/**
	 * Returns the Localized version of the message text.
	 * 
	 * @return the localized version of the Message.
	 */
	@Override
	public final String formatLocalizedMessage()
	{
		// Re-formatted on every call and also stored in the inherited field.
		m_localizedMessage = format( m_inputFontDescription, m_fontMappingDescription);
		return m_localizedMessage;
	}

	/**
	 * Returns the Localized version of the message text.
	 * 
	 * @return the localized version of FontMappingMessage.
	 */
	public static String format(  String p_inputFontDescription, String p_fontMappingDescription)
	{
		// {0} is the input font description, {1} the mapping description.
		return MessageFormat.format(MfctMessageResources.getLocalizedFontMappingMessageText(), 
			 p_inputFontDescription, 
			 p_fontMappingDescription );
	}

	/**
	 * Returns the localized help text.
	 * @return the localized help text
	 */
	public final String getLocalizedHelp()
	{
		return getHelp();
	}
	
	/**
	 * Returns the localized help text.
	 * @return the localized help text
	 */
	public static final String getHelp()
	{
		return MfctMessageResources.getLocalizedFontMappingMessageHelp();
	}

}
