package com.selverix.d2e.transform.common.mfct.messages;

import com.selverix.d2e.transform.common.mfct.i18n.MfctMessageResources;
import com.selverix.framework.util.message.BaseMessage;
import com.selverix.framework.util.message.ISelverixLogger;
import com.selverix.framework.util.message.Severity;

import java.text.MessageFormat;

/**
 * Warning raised for a color name, reported together with an AFP color table name.
 */
public class InvalidColornameMessage extends BaseMessage
{

	public final static String NAME             = "InvalidColorname";
	public final static String PART_OF          = "Mfct";
	/**
	 * Evaluates to "InvalidColorname(Mfct)".
	 */
	public final static String ID               = NAME + "(" + PART_OF + ")";
	public final static Severity SEVERITY       = Severity.WARNING;

	private final String m_colorName;
	private final String m_afpColorTable;
	/**
	 * Index 0 is the color name, 1 the color table; this order must match formatArg and the
	 * template.
	 */
	private static String[] ARG_NAMES = { "colorName", 
                                         "afpColorTable", 
                                         };

    public InvalidColornameMessage( String p_colorName, String p_afpColorTable )
    {
        m_colorName = p_colorName;
        m_afpColorTable = p_afpColorTable;
    }

    public final String getColorName()
    {
        return m_colorName;
    }

    public final String getAfpColorTable()
    {
        return m_afpColorTable;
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
				l_return = String.valueOf( m_colorName);
				break;
			case 1:
				l_return = String.valueOf( m_afpColorTable);
				break;
			default:
				// Indexes other than 0 and 1 throw.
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
		// Throws ArrayIndexOutOfBoundsException outside 0..1.
		return ARG_NAMES[ p_index];
	}

	/**
	 * Cached short text; valid because the fields never change.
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
		// Unsynchronized lazy build; concurrent callers get equal strings.
		if (m_shortMessageResult == null)
		{
			StringBuilder l_work = new StringBuilder();
			l_work.append( getId());

			// Null values print as "null".
			l_work.append( ", ").append( ARG_NAMES[ 0]).append( "=").append( m_colorName);
			l_work.append( ", ").append( ARG_NAMES[ 1]).append( "=").append( m_afpColorTable);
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
		// Recomputed each call rather than cached like the short form.
		m_localizedMessage = format( m_colorName, m_afpColorTable);
		return m_localizedMessage;
	}

	/**
	 * Returns the Localized version of the message text.
	 * 
	 * @return the localized version of InvalidColornameMessage.
	 */
	public static String format(  String p_colorName, String p_afpColorTable)
	{
		// {0} is the color name, {1} the color table.
		return MessageFormat.format(MfctMessageResources.getLocalizedInvalidColornameMessageText(), 
			 p_colorName, 
			 p_afpColorTable );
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
		return MfctMessageResources.getLocalizedInvalidColornameMessageHelp();
	}

}
