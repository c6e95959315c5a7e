package com.selverix.d2e.parm;

import com.selverix.d2e.mail.messages.Message;

import java.text.MessageFormat;

/**
 * The message a parm handler issues when it cannot take a parameter value: a ParmMessageID
 * with the name of the parameter and the rejected value. Carried by ParmException.
 **/
public class ParmMessage extends Message
{
	/**
	 * The message id is kept here in its ParmMessageID type because getText needs the id's English
	 * pattern.
	 */
	private ParmMessageID m_parmMessageId;
	private String m_parmName;
	private String m_value;

	/**
	 * @param messageID what went wrong.
	 * @param parmName the name of the parameter (or, for UNKNOWN_ELEMENT, the description).
	 **/
	public ParmMessage( ParmMessageID messageID, String parmName )
	{
		super( messageID, parmName );
		m_parmMessageId = messageID;
		m_parmName = parmName;
		// The value is "" rather than null, so the {1} in the pattern becomes an empty string and
		// does not print as "null".
		m_value = "";
	}

	/**
	 * @param messageID what went wrong.
	 * @param parmName the name of the parameter.
	 * @param value the rejected value.
	 **/
	public ParmMessage( ParmMessageID messageID, String parmName, String value )
	{
		super( messageID, parmName, value );
		m_parmMessageId = messageID;
		m_parmName = parmName;
		m_value = value;
	}

	/**
	 * @param messageID what went wrong.
	 * @param args the name of the parameter and (optionally) the rejected value, in that order.
	 **/
	public ParmMessage( ParmMessageID messageID, Object[] args )
	{
		// arg is static because it runs before this(...), where instance methods cannot be called.
		this( messageID, arg( args, 0 ), arg( args, 1 ) );
	}

	private static String arg( Object[] args, int index )
	{
		// A null array, a short array or a null element gives "". For example, {"Width"} gives the
		// name "Width" and the value "".
		if( args == null || index >= args.length || args[index] == null )
			return "";
		return args[index].toString();
	}

	/**
	 * @return the rejected value ("" when the message has none).
	 **/
	public String getValue()
	{
		return m_value;
	}

	/**
	 * @return the English text of this message, with its arguments filled in.
	 **/
	public String getText()
	{
		// MessageFormat treats a single quote as an escape, so quotes in the values are doubled.
		String pattern = m_parmMessageId.getText().replace( "'", "''" );
		// MessageFormat inserts the arguments as they are and never reads them as pattern text.
		// {0} is the name and {1} the value.
		return MessageFormat.format( pattern, new Object[] { m_parmName, m_value } );
	}

	@Override
	public String toString()
	{
		// The filled-in text is returned, so concatenating or logging a message shows the readable
		// sentence.
		return getText();
	}
}
