package com.selverix.framework.util.message;

/**
 * A logger that wants nothing and drops everything given to it.
 */
public class NullLogger implements ISelverixLogger
{
    /** One shared instance; the logger has no state. */
    public static final NullLogger INSTANCE = new NullLogger();

    /** @return the shared instance */
    public static NullLogger getInstance()
    {
        return INSTANCE;
    }

    public boolean isDebugEnabled()
    {
        // Every switch answers false, so BaseMessage.logTo never reaches log(BaseMessage) here.
        return false;
    }

    public boolean isConfigEnabled(String id)
    {
        return false;
    }

    public boolean isErrorEnabled(String id)
    {
        return false;
    }

    public boolean isFatalEnabled(String id)
    {
        return false;
    }

    public boolean isInfoEnabled(String id)
    {
        return false;
    }

    public boolean isSummaryEnabled(String id)
    {
        return false;
    }

    public boolean isWarningEnabled(String id)
    {
        return false;
    }

    /**
     * Calls made directly, without asking the switches first, are dropped too.
     */
    public void log(String msg)
    {
    }

    public void log(BaseMessage msg)
    {
    }

    public void log(Throwable t)
    {
    }

    /**
     * Forced text is dropped as well.
     */
    public void forceMessage(String category, String msg)
    {
    }
}
