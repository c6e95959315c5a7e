package com.selverix.framework.util.message;

import java.io.Serializable;

/**
 * Base of the program's messages. A message class has an id ("Name(PartOf)"), a severity,
 * its arguments, a short form (the id and the arguments, not localized) and a localized text
 * built from a resource bundle. A message is handed to an {@link ISelverixLogger}, which it
 * asks first through {@link #isEnabledFor(ISelverixLogger)}.
 */
public abstract class BaseMessage implements Serializable
{
    private static final long serialVersionUID = 1L;

    /** The localized text, set by {@link #formatLocalizedMessage()}. */
    protected String m_localizedMessage = null;

    /** Exception that caused the message, or null. */
    private Throwable m_relatedException = null;

    /** Time the message was made. */
    private final long m_timestamp;

    protected BaseMessage()
    {
        // Taken when the message is made, not when it is logged.
        m_timestamp = System.currentTimeMillis();
    }

    /** @return the message id, "Name(PartOf)" */
    public abstract String getId();

    /** @return the severity */
    public abstract Severity getSeverity();

    /** @return the id and the argument values, not localized */
    public abstract String formatShortMessage();

    /** @return the localized text; also stored in {@link #m_localizedMessage} */
    public abstract String formatLocalizedMessage();

    /**
     * Tells whether the logger wants this message: asks the logger's isXxxEnabled method of
     * the message's severity with the message id. Message classes normally answer this
     * themselves.
     *
     * @param logger the logger
     * @return true when the logger wants this message
     */
    public boolean isEnabledFor(ISelverixLogger logger)
    {
        // Subclasses may override this. The default passes the message's own severity and id.
        return isEnabledFor(logger, getSeverity(), getId());
    }

    /**
     * Asks a logger whether it wants a message of the given severity and id.
     *
     * @param logger the logger
     * @param severity severity of the message
     * @param id id of the message
     * @return the logger's answer
     */
    public static boolean isEnabledFor(ISelverixLogger logger, Severity severity, String id)
    {
        // A null logger wants nothing, so logTo(null) logs nothing and returns false.
        if (logger == null) return false;
        if (severity == Severity.FATAL) return logger.isFatalEnabled(id);
        // EXCEPTION shares the error switch; the logger has none of its own for it.
        if (severity == Severity.ERROR || severity == Severity.EXCEPTION) return logger.isErrorEnabled(id);
        if (severity == Severity.WARNING) return logger.isWarningEnabled(id);
        if (severity == Severity.SUMMARY) return logger.isSummaryEnabled(id);
        if (severity == Severity.CONFIG) return logger.isConfigEnabled(id);
        // Debug has no switch per id, so the id is not passed.
        if (severity == Severity.DEBUG) return logger.isDebugEnabled();
        // Every other severity, INFO and null included, goes to the info switch.
        return logger.isInfoEnabled(id);
    }

    /**
     * @return the localized text, formatted on first use
     */
    public String getLocalizedMessage()
    {
        if (m_localizedMessage == null) {
            // A formatting failure is not caught here and reaches the caller, unlike in the
            // exception classes.
            formatLocalizedMessage();
        }
        return m_localizedMessage;
    }

    /**
     * @param t exception that caused the message
     */
    public void setRelatedException(Throwable t)
    {
        m_relatedException = t;
    }

    /** @return the exception that caused the message, or null */
    public Throwable getRelatedException()
    {
        return m_relatedException;
    }

    /** @return the time the message was made, in milliseconds */
    public long getTimeStamp()
    {
        return m_timestamp;
    }

    /**
     * Logs this message to a logger when the logger wants it.
     *
     * @param logger the logger
     * @return true when it was logged
     */
    public boolean logTo(ISelverixLogger logger)
    {
        if (isEnabledFor(logger)) {
            // The logger has already said it wants the message and is not asked again.
            logger.log(this);
            return true;
        }
        return false;
    }

    public String toString()
    {
        // The short form, so toString never needs the resource bundle.
        return formatShortMessage();
    }
}
