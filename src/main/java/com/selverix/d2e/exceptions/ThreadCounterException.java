package com.selverix.d2e.exceptions;

/**
 * Thrown when a thread count would go below zero or above the maximum of a thread counter.
 */
public class ThreadCounterException extends SelverixException
{
    private static final long serialVersionUID = 1L;

    public ThreadCounterException()
    {
        // Stored as the plain text with no cause, so getDetails returns only this sentence.
        super((Throwable) null, "the thread count is out of range");
    }

    /**
     * @param msg text of the exception
     */
    public ThreadCounterException(String msg)
    {
        super((Throwable) null, msg);
    }

    /**
     * @param cause the exception that caused this one
     * @param msg text of the exception
     */
    public ThreadCounterException(Throwable cause, String msg)
    {
        super(cause, msg);
    }
}
