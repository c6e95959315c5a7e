/*
 * Signals a failure during transformation, carrying a text, a job message or a base message, and
 * an optional cause. The String-only and Message-only constructors pass a null cause.
 */
package com.selverix.d2e.transform.common;

import com.selverix.d2e.exceptions.SelverixException;
import com.selverix.d2e.mail.messages.Message;
import com.selverix.framework.util.message.BaseMessage;

public class TransformException extends SelverixException
{
    public TransformException(String msg)
    {
        super(null, msg);
    }
	public TransformException(Exception ex, String msg)
	{
		super(ex, msg);
	}

	public TransformException(Exception ex, Message jobManagerMessage)
	{
		super(ex, jobManagerMessage);
	}

    public TransformException(Throwable throwable, BaseMessage jobMessage)
    {
        super(throwable, jobMessage);
    }
                

	public TransformException(Message msg)
	{
		super(null, msg);
	}
                

}
