package com.selverix.d2e.transform.common.mfct.messages;

import com.selverix.d2e.transform.common.mfct.i18n.MfctMessageResources;
import com.selverix.framework.util.message.BaseMessage;
import com.selverix.framework.util.message.ISelverixLogger;
import com.selverix.framework.util.message.Severity;

import java.text.MessageFormat;

/**
 * Warning about a translation table name for a given output font name and type.
 */
public class InvalidTrantabMessage extends BaseMessage
{

	public final static String NAME             = "InvalidTrantab";
	public final static String PART_OF          = "Mfct";
	/**
	 * Evaluates to "InvalidTrantab(Mfct)".
	 */
	public final static String ID               = NAME + "(" + PART_OF + ")";
	public final static Severity SEVERITY       = Severity.WARNING;

	private final String m_translationTableName;
	private final String m_outputFontName;
	private final String m_outputFontType;
	/**
	 * Three arguments in the order table name, output font name, output font type; formatArg and
	 * the template depend on this order.
	 */
	private static String[] ARG_NAMES = { "translationTableName", 
                                         "outputFontName", 
                                         "outputFontType", 
                                         };

    public InvalidTrantabMessage( String p_translationTableName, String p_outputFontName, String p_outputFontType )
    {
        m_translationTableName = p_translationTableName;
        m_outputFontName = p_outputFontName;
        m_outputFontType = p_outputFontType;
    }

    public final String getTranslationTableName()
    {
        return m_translationTableName;
    }

    public final String getOutputFontName()
    {
        return m_outputFontName;
    }

    public final String getOutputFontType()
    {
        return m_outputFontType;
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
				l_return = String.valueOf( m_translationTableName);
				break;
			case 1:
				l_return = String.valueOf( m_outputFontName);
				break;
			case 2:
				l_return = String.valueOf( m_outputFontType);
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
	 * Cached short text, reused because the fields are final.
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
		// Unsynchronized lazy build; a race yields equal strings.
		if (m_shortMessageResult == null)
		{
			StringBuilder l_work = new StringBuilder();
			l_work.append( getId());

			// Null values print as "null".
			l_work.append( ", ").append( ARG_NAMES[ 0]).append( "=").append( m_translationTableName);
			l_work.append( ", ").append( ARG_NAMES[ 1]).append( "=").append( m_outputFontName);
			l_work.append( ", ").append( ARG_NAMES[ 2]).append( "=").append( m_outputFontType);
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
		// Recomputed each call and stored in the inherited field.
		m_localizedMessage = format( m_translationTableName, m_outputFontName, m_outputFontType);
		return m_localizedMessage;
	}

	/**
	 * Returns the Localized version of the message text.
	 * 
	 * @return the localized version of InvalidTrantabMessage.
	 */
	public static String format(  String p_translationTableName, String p_outputFontName, String p_outputFontType)
	{
		// {0} is the table name, {1} the output font name, {2} the output font type.
		return MessageFormat.format(MfctMessageResources.getLocalizedInvalidTrantabMessageText(), 
			 p_translationTableName, 
			 p_outputFontName, 
			 p_outputFontType );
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
		return MfctMessageResources.getLocalizedInvalidTrantabMessageHelp();
	}

}
