package com.selverix.framework.util.message;

/**
 * Base of the program's checked exceptions that carry a message: like a {@link BaseMessage}
 * it has an id ("Name(PartOf)"), a severity, a short form and a localized text from a resource
 * bundle. {@link #getMessage()} gives the localized text.
 */
public abstract class BaseException extends Exception
{
    private static final long serialVersionUID = 1L;

    /** The localized text, set by {@link #formatLocalizedMessage()}. */
    protected String m_localizedMessage = null;

    protected BaseException()
    {
        super();
    }

    /**
     * @param cause the exception that caused this one
     */
    protected BaseException(Throwable cause)
    {
        super(cause);
    }

    /** @return the id, "Name(PartOf)" */
    public abstract String getId();

    /** @return the severity */
    public abstract Severity getSeverity();

    /** @return the id and the argument values, not localized */
    public abstract String formatShortMessage();

    /** @return the localized text; also stored in {@link #m_localizedMessage} */
    public abstract String formatLocalizedMessage();

    /**
     * @return the localized text, formatted on first use; the short form when the text
     *         cannot be formatted
     */
    public String getLocalizedMessage()
    {
        // Formatted once; later calls return the stored text.
        if (m_localizedMessage == null) {
            try {
                // formatLocalizedMessage must set m_localizedMessage; its return value is not used
                // here.
                formatLocalizedMessage();
            }
            catch (RuntimeException e) {
                // A runtime failure while formatting falls back to the short form. Nothing is
                // stored, so the next call tries again.
                return formatShortMessage();
            }
        }
        return m_localizedMessage;
    }

    public String getMessage()
    {
        // getMessage gives the localized text, so stack traces and other loggers show it.
        return getLocalizedMessage();
    }

    /** @return the exception that caused this one, or null */
    public Throwable getRelatedException()
    {
        // The cause given to the constructor, or null.
        return getCause();
    }
}
