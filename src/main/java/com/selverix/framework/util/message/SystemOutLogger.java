package com.selverix.framework.util.message;

import java.io.PrintStream;

/**
 * A logger that writes every message to standard output (or another print stream): one line
 * "SEVERITY id: localized text" a message, followed by the stack trace of its related
 * exception. Used by tools and drivers that run outside a job.
 */
public class SystemOutLogger implements ISelverixLogger
{
    private final PrintStream m_out;
    private boolean m_debugEnabled;

    /** Writes to standard output, debug text included. */
    public SystemOutLogger()
    {
        // Debug text is on by default.
        this(System.out, true);
    }

    /**
     * @param out the stream written to
     * @param debugEnabled true to write debug text too
     */
    public SystemOutLogger(PrintStream out, boolean debugEnabled)
    {
        m_out = out;
        m_debugEnabled = debugEnabled;
    }

    public boolean isDebugEnabled()
    {
        return m_debugEnabled;
    }

    public boolean isConfigEnabled(String id)
    {
        // Every id of every severity is wanted; only debug text can be switched off.
        return true;
    }

    public boolean isErrorEnabled(String id)
    {
        return true;
    }

    public boolean isFatalEnabled(String id)
    {
        return true;
    }

    public boolean isInfoEnabled(String id)
    {
        return true;
    }

    public boolean isSummaryEnabled(String id)
    {
        return true;
    }

    public boolean isWarningEnabled(String id)
    {
        return true;
    }

    public void log(String msg)
    {
        if (m_debugEnabled) {
            // Debug text is dropped when switched off, even when log is called directly.
            m_out.println("DEBUG: " + msg);
        }
    }

    public void log(BaseMessage msg)
    {
        String text;
        try {
            // BaseMessage.getLocalizedMessage does not catch formatting failures, so the short
            // form stands in and the line is still written.
            text = msg.getLocalizedMessage();
        }
        catch (RuntimeException e) {
            text = msg.formatShortMessage();
        }
        // For example "WARNING JobStarted(Job): text".
        m_out.println(msg.getSeverity().getName() + " " + msg.getId() + ": " + text);
        Throwable t = msg.getRelatedException();
        if (t != null) {
            // The stack trace goes to the same stream, right after the message line.
            t.printStackTrace(m_out);
        }
    }

    public void log(Throwable t)
    {
        t.printStackTrace(m_out);
    }

    public void forceMessage(String category, String msg)
    {
        m_out.println(category + ": " + msg);
    }
}
