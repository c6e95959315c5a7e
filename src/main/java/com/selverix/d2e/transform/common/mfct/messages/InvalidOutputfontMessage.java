package com.selverix.d2e.transform.common.mfct.messages;

import com.selverix.d2e.transform.common.mfct.i18n.MfctMessageResources;
import com.selverix.framework.util.message.BaseMessage;
import com.selverix.framework.util.message.ISelverixLogger;
import com.selverix.framework.util.message.Severity;

import java.text.MessageFormat;

/**
 * Warning with three arguments: an output font name plus the input font type and name.
 */
public class InvalidOutputfontMessage extends BaseMessage
{

	public final static String NAME             = "InvalidOutputfont";
	public final static String PART_OF          = "Mfct";
	/**
	 * Evaluates to "InvalidOutputfont(Mfct)".
	 */
	public final static String ID               = NAME + "(" + PART_OF + ")";
	public final static Severity SEVERITY       = Severity.WARNING;

	private final String m_outputFontName;
	private final String m_inputFontType;
	private final String m_inputFontName;
	/**
	 * Three entries, so getArgCount returns 3; the order outputFontName, inputFontType,
	 * inputFontName must match formatArg and the template.
	 */
	private static String[] ARG_NAMES = { "outputFontName", 
                                         "inputFontType", 
                                         "inputFontName", 
                                         };

    public InvalidOutputfontMessage( String p_outputFontName, String p_inputFontType, String p_inputFontName )
    {
        m_outputFontName = p_outputFontName;
        m_inputFontType = p_inputFontType;
        m_inputFontName = p_inputFontName;
    }

    public final String getOutputFontName()
    {
        return m_outputFontName;
    }

    public final String getInputFontType()
    {
        return m_inputFontType;
    }

    public final String getInputFontName()
    {
        return m_inputFontName;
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
				l_return = String.valueOf( m_outputFontName);
				break;
			case 1:
				l_return = String.valueOf( m_inputFontType);
				break;
			case 2:
				l_return = String.valueOf( m_inputFontName);
				break;
			default:
				// Valid indexes are 0..2; anything else throws.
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
		// Warning check pairs with Severity.WARNING.
		return p_logger.isWarningEnabled( ID);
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
		// Throws ArrayIndexOutOfBoundsException outside 0..2.
		return ARG_NAMES[ p_index];
	}

	/**
	 * Cached short text; safe to reuse because the fields are final.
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
		// Built once; concurrent first calls only duplicate the work.
		if (m_shortMessageResult == null)
		{
			StringBuilder l_work = new StringBuilder();
			l_work.append( getId());

			// Nulls print as "null", e.g. "InvalidOutputfont(Mfct), outputFontName=null, ...".
			l_work.append( ", ").append( ARG_NAMES[ 0]).append( "=").append( m_outputFontName);
			l_work.append( ", ").append( ARG_NAMES[ 1]).append( "=").append( m_inputFontType);
			l_work.append( ", ").append( ARG_NAMES[ 2]).append( "=").append( m_inputFontName);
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
		// Argument order must match the placeholders in format.
		m_localizedMessage = format( m_outputFontName, m_inputFontType, m_inputFontName);
		return m_localizedMessage;
	}

	/**
	 * Returns the Localized version of the message text.
	 * 
	 * @return the localized version of InvalidOutputfontMessage.
	 */
	public static String format(  String p_outputFontName, String p_inputFontType, String p_inputFontName)
	{
		// {0} is the output font name, {1} the input font type, {2} the input font name.
		return MessageFormat.format(MfctMessageResources.getLocalizedInvalidOutputfontMessageText(), 
			 p_outputFontName, 
			 p_inputFontType, 
			 p_inputFontName );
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
		return MfctMessageResources.getLocalizedInvalidOutputfontMessageHelp();
	}

}
