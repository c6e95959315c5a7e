/*
 * Signals that a generator or its parameter object could not be created, with a message and an
 * optional cause.
 */
package com.selverix.d2e.transform.common;

import com.selverix.d2e.exceptions.SelverixException;
import com.selverix.d2e.mail.messages.Message;

public class GeneratorFactoryException extends SelverixException
{
	public GeneratorFactoryException(Exception ex, Message message)
	{
		super(ex, message);
	}
	public GeneratorFactoryException(Message msg)
	{
		super(msg);
	}
}
