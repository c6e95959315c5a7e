package com.selverix.d2e.parm;

import com.selverix.d2e.mail.messages.MessageID;
import com.selverix.d2e.mail.messages.MessageType;

/**
 * The MessageID objects of the messages a parm handler issues when a parameter value
 * cannot be taken (ParmMessage, carried by ParmException).
 * Each message has two arguments: the name of the parameter and the rejected value
 * (UNKNOWN_ELEMENT has one: the text describing what was not understood).
 **/
public class ParmMessageID extends MessageID
{
	/**
	 * Both constructors are private, so the only ids are the constants declared in this class.
	 */
	private ParmMessageID()
	{
	}

	/**
	 * Every parm id is built here with the "Parm" group.
	 **/
	private ParmMessageID( int n, MessageType type, String name, String text )
	{
		// Every id is built with the "Parm" group, and each constant below has its own number
		// between 4001 and 4006.
		super( n, type, name, "Parm" );
		m_text = text;
	}

	/** English pattern of the message, {0} the parameter name and {1} the value. */
	private String m_text;

	/**
	 * @return the English pattern of this message: {0} stands for the parameter name, {1} for the value.
	 **/
	public String getText()
	{
		return m_text;
	}

	/**
	 * The patterns quote the value with double quotes. A single quote in a pattern is doubled by
	 * ParmMessage.getText, so it prints as a literal quote.
	 */
	public static final ParmMessageID INVALID_ENUM = new ParmMessageID( 4001,
		MessageType.ERROR, "INVALID_ENUM", "Invalid value for parameter {0}: \"{1}\" is not one of its allowed values." );

	public static final ParmMessageID INVALID_BOOLEAN = new ParmMessageID( 4002,
		MessageType.ERROR, "INVALID_BOOLEAN", "Invalid value for parameter {0}: \"{1}\" is not a boolean (true or false)." );

	public static final ParmMessageID INVALID_INT = new ParmMessageID( 4003,
		MessageType.ERROR, "INVALID_INT", "Invalid value for parameter {0}: \"{1}\" is not an integer." );

	public static final ParmMessageID INVALID_FLOAT = new ParmMessageID( 4004,
		MessageType.ERROR, "INVALID_FLOAT", "Invalid value for parameter {0}: \"{1}\" is not a number." );

	public static final ParmMessageID VALUE_OUT_OF_RANGE = new ParmMessageID( 4005,
		MessageType.ERROR, "VALUE_OUT_OF_RANGE", "Invalid value for parameter {0}: \"{1}\" is out of its allowed range." );

	/**
	 * {1} follows a space. When the one-argument ParmMessage is used, the value is "", so the text
	 * ends in a space, as in "Unknown or invalid parameter: Foo ".
	 */
	public static final ParmMessageID UNKNOWN_ELEMENT = new ParmMessageID( 4006,
		MessageType.ERROR, "UNKNOWN_ELEMENT", "Unknown or invalid parameter: {0} {1}" );
}
