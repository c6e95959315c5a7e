package com.selverix.d2e.transform.common.mfct.messages;

import com.selverix.d2e.transform.common.mfct.i18n.MfctMessageResources;
import com.selverix.framework.util.message.BaseMessage;
import com.selverix.framework.util.message.ISelverixLogger;
import com.selverix.framework.util.message.Severity;

import java.text.MessageFormat;

/**
 * Error-level message carrying an exception text and its stack trace as two string arguments, both
 * rendered through the localized Mfct exception template.
 */
public class ExceptionMessage extends BaseMessage
{

	public final static String NAME             = "Exception";
	public final static String PART_OF          = "Mfct";
	/**
	 * Evaluates to "Exception(Mfct)"; this same string is the key passed to the logger's level
	 * check.
	 */
	public final static String ID               = NAME + "(" + PART_OF + ")";
	public final static Severity SEVERITY       = Severity.ERROR;

	private final String m_exception;
	private final String m_stackTrace;
	/**
	 * Order must match formatArg and the placeholders of the localized template: index 0 is the
	 * exception, index 1 the stack trace.
	 */
	private static String[] ARG_NAMES = { "exception", 
                                         "stackTrace", 
                                         };

    public ExceptionMessage( String p_exception, String p_stackTrace )
    {
        m_exception = p_exception;
        m_stackTrace = p_stackTrace;
    }

    public final String getException()
    {
        return m_exception;
    }

    public final String getStackTrace()
    {
        return m_stackTrace;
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
				// String.valueOf turns a null field into the text "null" rather than returning
				// null.
				l_return = String.valueOf( m_exception);
				break;
			case 1:
				l_return = String.valueOf( m_stackTrace);
				break;
			default:
				// Any index other than 0 or 1 is rejected, matching getArgCount of 2.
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
		// Must stay in step with SEVERITY; if the severity changes, the level check has to change
		// with it.
		return p_logger.isErrorEnabled( ID);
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
		// No range check here, so an index outside 0..1 throws ArrayIndexOutOfBoundsException.
		return ARG_NAMES[ p_index];
	}

	/**
	 * Cache for formatShortMessage; it stays valid only because the argument fields are final.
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
		// Built once on first call; unsynchronized, so concurrent first calls may each build an
		// equal string.
		if (m_shortMessageResult == null)
		{
			StringBuilder l_work = new StringBuilder();
			l_work.append( getId());

			// StringBuilder appends a null field as "null", e.g. "Exception(Mfct), exception=null,
			// stackTrace=null".
			l_work.append( ", ").append( ARG_NAMES[ 0]).append( "=").append( m_exception);
			l_work.append( ", ").append( ARG_NAMES[ 1]).append( "=").append( m_stackTrace);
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
		// Unlike the short form this is recomputed on every call, so a change of locale resources
		// is picked up.
		m_localizedMessage = format( m_exception, m_stackTrace);
		return m_localizedMessage;
	}

	/**
	 * Returns the Localized version of the message text.
	 * 
	 * @return the localized version of ExceptionMessage.
	 */
	public static String format(  String p_exception, String p_stackTrace)
	{
		// Placeholder {0} receives the exception and {1} the stack trace; quotes in the template
		// follow MessageFormat rules.
		return MessageFormat.format(MfctMessageResources.getLocalizedExceptionMessageText(), 
			 p_exception, 
			 p_stackTrace );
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
		return MfctMessageResources.getLocalizedExceptionMessageHelp();
	}

}
