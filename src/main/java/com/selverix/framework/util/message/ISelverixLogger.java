package com.selverix.framework.util.message;

/**
 * A destination of the program's messages (a report, a log handler, the console). A message
 * asks the logger, through {@link BaseMessage#isEnabledFor(ISelverixLogger)}, whether its
 * severity and id are wanted; the id (for example "JobStarted(Job)") is passed to the
 * isXxxEnabled methods so that single messages can be switched on or off.
 */
public interface ISelverixLogger
{
    /** @return true when debug text ({@link #log(String)}) is wanted */
    boolean isDebugEnabled();

    /**
     * @param id message id
     * @return true when configuration messages of this id are wanted
     */
    boolean isConfigEnabled(String id);

    /**
     * @param id message id
     * @return true when error messages of this id are wanted
     */
    boolean isErrorEnabled(String id);

    /**
     * @param id message id
     * @return true when fatal messages of this id are wanted
     */
    boolean isFatalEnabled(String id);

    /**
     * @param id message id
     * @return true when information messages of this id are wanted
     */
    boolean isInfoEnabled(String id);

    /**
     * @param id message id
     * @return true when summary messages of this id are wanted
     */
    boolean isSummaryEnabled(String id);

    /**
     * @param id message id
     * @return true when warning messages of this id are wanted
     */
    boolean isWarningEnabled(String id);

    /**
     * Logs debug text.
     *
     * @param msg the text
     */
    void log(String msg);

    /**
     * Logs a message.
     *
     * @param msg the message
     */
    void log(BaseMessage msg);

    /**
     * Logs an exception with its stack trace.
     *
     * @param t the exception
     */
    void log(Throwable t);

    /**
     * Logs a text whatever the filter settings.
     *
     * @param category category (severity name or other label) of the text
     * @param msg the text
     */
    void forceMessage(String category, String msg);
}
