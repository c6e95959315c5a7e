package com.selverix.framework.exceptions;

/**
 * An unchecked exception that records no stack trace: thrown where the place of the failure
 * must not be shown (the licence checks), and cheap to make.
 */
public class NoStackTraceException extends RuntimeException
{
    private static final long serialVersionUID = 1L;

    public NoStackTraceException()
    {
        super();
    }

    /**
     * @param message text of the exception
     */
    public NoStackTraceException(String message)
    {
        super(message);
    }

    /**
     * Records no stack trace.
     *
     * @return this exception
     */
    public synchronized Throwable fillInStackTrace()
    {
        // The Throwable constructors call this method; returning this without calling super means
        // no stack frames are ever captured.
        return this;
    }
}
