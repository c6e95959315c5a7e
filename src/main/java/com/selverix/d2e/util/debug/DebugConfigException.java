package com.selverix.d2e.util.debug;

/**
 * Thrown when a debug configuration file cannot be read or holds a line that
 * cannot be understood.
 */
public class DebugConfigException extends Exception
{
    private static final long serialVersionUID = 1L;

    /**
     * @param message what is wrong with the configuration
     */
    public DebugConfigException(String message)
    {
        super(message);
    }

    /**
     * @param message what is wrong with the configuration
     * @param cause the underlying error
     */
    public DebugConfigException(String message, Throwable cause)
    {
        // Keeps the underlying error as the cause so its stack trace is not lost.
        super(message, cause);
    }
}
