package com.selverix.d2e.parm;

import com.selverix.d2e.exceptions.SelverixException;
import com.selverix.framework.util.message.BaseMessage;

/**
 * Thrown when a parameter value cannot be taken: a value that does not parse as the
 * property's type, an enumeration value that does not exist, an unknown parameter name, or a
 * failure while reading a parameter object.
 **/
public class ParmException extends SelverixException
{
	/** the message describing the rejected value, or null when built from another exception */
	private ParmMessage m_parmMessage;

	/**
	 * @param message what was rejected, and why.
	 **/
	public ParmException( ParmMessage message )
	{
		super( message );
		m_parmMessage = message;
	}

	/**
	 * A parameter error described by another message (for example a GenericErrorMessage).
	 * @param message the message; getParmMessage() answers null.
	 **/
	public ParmException( BaseMessage message )
	{
		super( message );
		m_parmMessage = null;
	}

	/**
	 * Wraps an exception met while setting a parameter.
	 * @param ex the cause.
	 **/
	public ParmException( Throwable ex )
	{
		// m_parmMessage stays null, so getMessage() reports the cause.
		super( ex, (String)null );
	}

	/**
	 * @return the English text of the parm message, or the text of the wrapped exception.
	 **/
	@Override
	public String getMessage()
	{
		// The parm message comes first, then the cause; only without either does the superclass
		// text apply.
		if( m_parmMessage != null )
			return m_parmMessage.getText();
		Throwable cause = getCause();
		if( cause != null )
			return cause.toString();
		return super.getMessage();
	}
}
