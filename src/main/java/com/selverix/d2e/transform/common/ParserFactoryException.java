/*
 * Signals that a parser or its parameter object could not be created; the cause-only constructor
 * passes a null text message.
 */
package com.selverix.d2e.transform.common;

import com.selverix.d2e.exceptions.SelverixException;
import com.selverix.d2e.mail.messages.Message;

public class ParserFactoryException extends SelverixException
{
	public ParserFactoryException(Exception ex)
	{
		super(ex, (String) null);
	}

	public ParserFactoryException(Exception ex, Message msg)
	{
		super(ex, msg);
	}

	public ParserFactoryException(Message msg)
	{
		super(msg);
	}
}
