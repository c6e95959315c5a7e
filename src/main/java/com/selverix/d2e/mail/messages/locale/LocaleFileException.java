package com.selverix.d2e.mail.messages.locale;

/**
 * Thrown when the localized message file cannot be read or parsed.
 */
public class LocaleFileException extends Exception
{
    private static final long serialVersionUID = 1L;

    /**
     * @param message what went wrong
     */
    public LocaleFileException(String message)
    {
        super(message);
    }

    /**
     * @param message what went wrong
     * @param cause the underlying error
     */
    public LocaleFileException(String message, Throwable cause)
    {
        // The cause is kept so the parser's own error stays in the stack trace. parse wraps every
        // failure this way.
        super(message, cause);
    }
}
