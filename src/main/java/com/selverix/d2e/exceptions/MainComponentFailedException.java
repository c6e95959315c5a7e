package com.selverix.d2e.exceptions;

/**
 * Thrown when a main component of the system (job manager, output controller, input monitor...) fails to start.
 */
public class MainComponentFailedException extends SelverixException
{
    private static final long serialVersionUID = 1L;

    public MainComponentFailedException()
    {
        // Stored as the plain text with no cause, so getDetails returns only this sentence,
        // without a root cause part.
        super((Throwable) null, "a main component failed to start");
    }

    /**
     * @param msg text of the exception
     */
    public MainComponentFailedException(String msg)
    {
        super((Throwable) null, msg);
    }

    /**
     * @param cause the exception that caused this one
     * @param msg text of the exception
     */
    public MainComponentFailedException(Throwable cause, String msg)
    {
        super(cause, msg);
    }
}
