package com.selverix.d2e.exceptions;

import com.selverix.d2e.mail.messages.Message;

/**
 * A {@link SelverixException} for input and output failures: a file or stream that cannot be
 * opened, read or written.
 */
public class SelverixIOException extends SelverixException
{
    private static final long serialVersionUID = 1L;

    /**
     * @param cause the I/O error
     */
    public SelverixIOException(Throwable cause)
    {
        // The cause's localized text becomes this exception's text, as in
        // SelverixException(Throwable).
        super(cause);
    }

    /**
     * @param cause the I/O error, may be null
     * @param msg text of the exception
     */
    public SelverixIOException(Throwable cause, String msg)
    {
        super(cause, msg);
    }

    /**
     * @param msg message of the exception
     */
    public SelverixIOException(Message msg)
    {
        // No cause is set, so getDetails returns only the formatted classic message.
        super(msg);
    }

    /**
     * @param cause the I/O error, may be null
     * @param msg message of the exception
     */
    public SelverixIOException(Throwable cause, Message msg)
    {
        super(cause, msg);
    }
}
