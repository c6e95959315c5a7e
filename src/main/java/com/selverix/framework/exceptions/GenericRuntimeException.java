package com.selverix.framework.exceptions;

/**
 * An unchecked exception with a text and, optionally, the exception that caused it.
 */
public class GenericRuntimeException extends RuntimeException
{
    /**
     * The class adds no fields, so the fixed serial version keeps serialized instances compatible.
     */
    private static final long serialVersionUID = 1L;

    /**
     * @param message text of the exception
     */
    public GenericRuntimeException(String message)
    {
        super(message);
    }

    /**
     * @param message text of the exception
     * @param cause the exception that caused this one
     */
    public GenericRuntimeException(String message, Throwable cause)
    {
        // The cause is kept so its stack trace is printed after this one's under "Caused by".
        super(message, cause);
    }
}
