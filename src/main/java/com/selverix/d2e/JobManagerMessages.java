package com.selverix.d2e;

import com.selverix.d2e.messages.FlushModeMessage;
import com.selverix.d2e.messages.JobManagerExceptionMessage;
import com.selverix.d2e.messages.JobProfilingStatsMessage;
import com.selverix.d2e.messages.JobStartFailedMessage;
import com.selverix.d2e.messages.MaxConcurrentJobsOverrideMessage;
import com.selverix.d2e.messages.MaxConcurrentJobsRestrictMessage;
import com.selverix.d2e.messages.NotEnoughThreadsYetMessage;
import com.selverix.d2e.messages.ReportFooterMessage;
import com.selverix.d2e.messages.ReportHeaderMessage;
import com.selverix.d2e.messages.ReportJobWaitingMessage;
import com.selverix.d2e.messages.ReportQueueEntryMessage;
import com.selverix.d2e.messages.ReportQueueHeaderMessage;
import com.selverix.d2e.messages.ReportRunningEntryMessage;
import com.selverix.d2e.messages.ReportRunningHeaderMessage;
import com.selverix.d2e.messages.RequestTooManyThreadsMessage;
import com.selverix.framework.util.message.ISelverixLogger;

/**
 * Provides static methods to test, issue and format the JobManager messages.
 */
public final class JobManagerMessages
{

   /* F L U S H . M O D E */

    /**
     * Returns true if the 'Flush Mode' message will issue a record to the specified logger.
     *
     * Message          : FlushMode(JobManager)
     * Category         : Information
     * @param logger the message logger
     * @return true if issuing the message can result in the message being recorded in the log
     * @see #issueFlushMode(ISelverixLogger,String)
     * @see #formatFlushMode(String)
     */
    public static boolean testFlushMode(ISelverixLogger logger)
    {
        // The enabled state is asked for by message key and Information level together. The key
        // string must stay in the "Name(JobManager)" form the other messages use.
        return logger.isInfoEnabled("FlushMode(JobManager)");
    }

    /**
     * Issues the 'Flush Mode' message.
     *
     *@see #testFlushMode(ISelverixLogger)
     *@see #formatFlushMode(String)
     *@param logger the message logger
     *@param jobName the value of the first substitution variable
     */
    public static void issueFlushMode(ISelverixLogger logger, String jobName)
    {
        // Passing null routes through the overload below, which skips setRelatedException for a
        // null exception.
        issueFlushMode(logger, jobName, null);
    }

    /**
     * Issues the 'Flush Mode' message with an optional related exception.
     *
     *@see #testFlushMode(ISelverixLogger)
     *@see #formatFlushMode(String)
     *@param logger the message logger
     *@param jobName the value of the first substitution variable
     *@param e a related exception to be included with the message
     */
    public static void issueFlushMode(ISelverixLogger logger, String jobName, Throwable e)
    {
        // Testing first avoids building the message object when the logger would not record it.
        if (testFlushMode(logger))
        {
            final FlushModeMessage message = new FlushModeMessage(jobName);
            if (e != null)
            {
                message.setRelatedException(e);
            }
            logger.log(message);
        }
    }

    /**
     * Returns a string formatted based on the associated text for the 'Flush Mode' message.
     * @see #testFlushMode(ISelverixLogger)
     * @see #issueFlushMode(ISelverixLogger,String)
     * @param jobName the value of the first substitution variable
     * @return the formatted message
     */
    public static String formatFlushMode(String jobName)
    {
        // Formatting consults no logger, so the text can be produced even when the message is
        // disabled.
        return FlushModeMessage.format(jobName);
    }

   /* R E P O R T . H E A D E R */

    /**
     * Returns true if the 'Report Header' message will issue a record to the specified logger.
     *
     * Message          : ReportHeader(JobManager)
     * Category         : Information
     * @param logger the message logger
     * @return true if issuing the message can result in the message being recorded in the log
     * @see #issueReportHeader(ISelverixLogger,String)
     * @see #formatReportHeader(String)
     */
    public static boolean testReportHeader(ISelverixLogger logger)
    {
        // Same key pattern and Information level as the other report messages.
        return logger.isInfoEnabled("ReportHeader(JobManager)");
    }

    /**
     * Issues the 'Report Header' message.
     *
     *@see #testReportHeader(ISelverixLogger)
     *@see #formatReportHeader(String)
     *@param logger the message logger
     *@param reportDate the value of the first substitution variable
     */
    public static void issueReportHeader(ISelverixLogger logger, String reportDate)
    {
        // A null exception here means the message carries no related exception.
        issueReportHeader(logger, reportDate, null);
    }

    /**
     * Issues the 'Report Header' message with an optional related exception.
     *
     *@see #testReportHeader(ISelverixLogger)
     *@see #formatReportHeader(String)
     *@param logger the message logger
     *@param reportDate the value of the first substitution variable
     *@param e a related exception to be included with the message
     */
    public static void issueReportHeader(ISelverixLogger logger, String reportDate, Throwable e)
    {
        // The message is built only when the logger would record it.
        if (testReportHeader(logger))
        {
            final ReportHeaderMessage message = new ReportHeaderMessage(reportDate);
            if (e != null)
            {
                message.setRelatedException(e);
            }
            logger.log(message);
        }
    }

    /**
     * Returns a string formatted based on the associated text for the 'Report Header' message.
     * @see #testReportHeader(ISelverixLogger)
     * @see #issueReportHeader(ISelverixLogger,String)
     * @param reportDate the value of the first substitution variable
     * @return the formatted message
     */
    public static String formatReportHeader(String reportDate)
    {
        // Independent of any logger; the report date is substituted as the caller formatted it.
        return ReportHeaderMessage.format(reportDate);
    }

   /* R E P O R T . Q U E U E . H E A D E R */

    /**
     * Returns true if the 'Report Queue Header' message will issue a record to the specified logger.
     *
     * Message          : ReportQueueHeader(JobManager)
     * Category         : Information
     * @param logger the message logger
     * @return true if issuing the message can result in the message being recorded in the log
     * @see #issueReportQueueHeader(ISelverixLogger)
     * @see #formatReportQueueHeader()
     */
    public static boolean testReportQueueHeader(ISelverixLogger logger)
    {
        // Information level, keyed by this message's own name.
        return logger.isInfoEnabled("ReportQueueHeader(JobManager)");
    }

    /**
     * Issues the 'Report Queue Header' message.
     *
     *@see #testReportQueueHeader(ISelverixLogger)
     *@see #formatReportQueueHeader()
     *@param logger the message logger
     */
    public static void issueReportQueueHeader(ISelverixLogger logger)
    {
        if (testReportQueueHeader(logger))
        {
           // This overload sets no related exception at all.
           logger.log(new ReportQueueHeaderMessage());
        }
    }

    /**
     * Issues the 'Report Queue Header' message with a related exception.
     *
     *@see #testReportQueueHeader(ISelverixLogger)
     *@see #formatReportQueueHeader()
     *@param logger the message logger
     *@param e a related exception to be included with the message
     */
    public static void issueReportQueueHeader(ISelverixLogger logger, Throwable e)
    {
        if (testReportQueueHeader(logger))
        {
            final ReportQueueHeaderMessage message = new ReportQueueHeaderMessage();
            // Unlike the overloads with substitution variables, e is passed to setRelatedException
            // even when it is null.
            message.setRelatedException(e);
            logger.log(message);
        }
    }

    /**
     * Returns a string formatted based on the associated text for the 'Report Queue Header' message.
     * @see #testReportQueueHeader(ISelverixLogger)
     * @see #issueReportQueueHeader(ISelverixLogger)
     * @return the formatted message
     */
    public static String formatReportQueueHeader()
    {
        // Takes no substitution variables, so the result depends only on the message text.
        return ReportQueueHeaderMessage.format();
    }

   /* R E P O R T . Q U E U E . E N T R Y */

    /**
     * Returns true if the 'Report Queue Entry' message will issue a record to the specified logger.
     *
     * Message          : ReportQueueEntry(JobManager)
     * Category         : Information
     * @param logger the message logger
     * @return true if issuing the message can result in the message being recorded in the log
     * @see #issueReportQueueEntry(ISelverixLogger,String,String,String,String,String)
     * @see #formatReportQueueEntry(String,String,String,String,String)
     */
    public static boolean testReportQueueEntry(ISelverixLogger logger)
    {
        // Information level, keyed by this message's own name.
        return logger.isInfoEnabled("ReportQueueEntry(JobManager)");
    }

    /**
     * Issues the 'Report Queue Entry' message.
     *
     *@see #testReportQueueEntry(ISelverixLogger)
     *@see #formatReportQueueEntry(String,String,String,String,String)
     *@param logger the message logger
     *@param queuePosition the value of the first substitution variable
     *@param jobName the value of the second substitution variable
     *@param queued the value of the third substitution variable
     *@param requestor the value of the fourth substitution variable
     *@param status the value of the fifth substitution variable
     */
    public static void issueReportQueueEntry(ISelverixLogger logger, String queuePosition, String jobName, String queued, String requestor, String status)
    {
        // The null exception is filtered out by the overload below.
        issueReportQueueEntry(logger, queuePosition, jobName, queued, requestor, status, null);
    }

    /**
     * Issues the 'Report Queue Entry' message with an optional related exception.
     *
     *@see #testReportQueueEntry(ISelverixLogger)
     *@see #formatReportQueueEntry(String,String,String,String,String)
     *@param logger the message logger
     *@param queuePosition the value of the first substitution variable
     *@param jobName the value of the second substitution variable
     *@param queued the value of the third substitution variable
     *@param requestor the value of the fourth substitution variable
     *@param status the value of the fifth substitution variable
     *@param e a related exception to be included with the message
     */
    public static void issueReportQueueEntry(ISelverixLogger logger, String queuePosition, String jobName, String queued, String requestor, String status, Throwable e)
    {
        if (testReportQueueEntry(logger))
        {
            // Arguments follow the order of the substitution variables. All are Strings, so a
            // numeric queue position must be converted by the caller.
            final ReportQueueEntryMessage message = new ReportQueueEntryMessage(queuePosition, jobName, queued, requestor, status);
            if (e != null)
            {
                message.setRelatedException(e);
            }
            logger.log(message);
        }
    }

    /**
     * Returns a string formatted based on the associated text for the 'Report Queue Entry' message.
     * @see #testReportQueueEntry(ISelverixLogger)
     * @see #issueReportQueueEntry(ISelverixLogger,String,String,String,String,String)
     * @param queuePosition the value of the first substitution variable
     * @param jobName the value of the second substitution variable
     * @param queued the value of the third substitution variable
     * @param requestor the value of the fourth substitution variable
     * @param status the value of the fifth substitution variable
     * @return the formatted message
     */
    public static String formatReportQueueEntry(String queuePosition, String jobName, String queued, String requestor, String status)
    {
        // Argument order must match the constructor call in the issue method, or the variables
        // land in the wrong places.
        return ReportQueueEntryMessage.format(queuePosition, jobName, queued, requestor, status);
    }

   /* R E P O R T . J O B . W A I T I N G */

    /**
     * Returns true if the 'Report Job Waiting' message will issue a record to the specified logger.
     *
     * Message          : ReportJobWaiting(JobManager)
     * Category         : Information
     * @param logger the message logger
     * @return true if issuing the message can result in the message being recorded in the log
     * @see #issueReportJobWaiting(ISelverixLogger,String,String,String,String)
     * @see #formatReportJobWaiting(String,String,String,String)
     */
    public static boolean testReportJobWaiting(ISelverixLogger logger)
    {
        // Information level, keyed by this message's own name.
        return logger.isInfoEnabled("ReportJobWaiting(JobManager)");
    }

    /**
     * Issues the 'Report Job Waiting' message.
     *
     *@see #testReportJobWaiting(ISelverixLogger)
     *@see #formatReportJobWaiting(String,String,String,String)
     *@param logger the message logger
     *@param jobName the value of the first substitution variable
     *@param requestorName the value of the second substitution variable
     *@param dateQueued the value of the third substitution variable
     *@param threadsNeeded the value of the fourth substitution variable
     */
    public static void issueReportJobWaiting(ISelverixLogger logger, String jobName, String requestorName, String dateQueued, String threadsNeeded)
    {
        // The null exception is filtered out by the overload below.
        issueReportJobWaiting(logger, jobName, requestorName, dateQueued, threadsNeeded, null);
    }

    /**
     * Issues the 'Report Job Waiting' message with an optional related exception.
     *
     *@see #testReportJobWaiting(ISelverixLogger)
     *@see #formatReportJobWaiting(String,String,String,String)
     *@param logger the message logger
     *@param jobName the value of the first substitution variable
     *@param requestorName the value of the second substitution variable
     *@param dateQueued the value of the third substitution variable
     *@param threadsNeeded the value of the fourth substitution variable
     *@param e a related exception to be included with the message
     */
    public static void issueReportJobWaiting(ISelverixLogger logger, String jobName, String requestorName, String dateQueued, String threadsNeeded, Throwable e)
    {
        if (testReportJobWaiting(logger))
        {
            // threadsNeeded arrives as a String; any number is converted before this call.
            final ReportJobWaitingMessage message = new ReportJobWaitingMessage(jobName, requestorName, dateQueued, threadsNeeded);
            if (e != null)
            {
                message.setRelatedException(e);
            }
            logger.log(message);
        }
    }

    /**
     * Returns a string formatted based on the associated text for the 'Report Job Waiting' message.
     * @see #testReportJobWaiting(ISelverixLogger)
     * @see #issueReportJobWaiting(ISelverixLogger,String,String,String,String)
     * @param jobName the value of the first substitution variable
     * @param requestorName the value of the second substitution variable
     * @param dateQueued the value of the third substitution variable
     * @param threadsNeeded the value of the fourth substitution variable
     * @return the formatted message
     */
    public static String formatReportJobWaiting(String jobName, String requestorName, String dateQueued, String threadsNeeded)
    {
        // Same argument order as the issue method: job, requestor, date queued, threads needed.
        return ReportJobWaitingMessage.format(jobName, requestorName, dateQueued, threadsNeeded);
    }

   /* R E P O R T . R U N N I N G . H E A D E R */

    /**
     * Returns true if the 'Report Running Header' message will issue a record to the specified logger.
     *
     * Message          : ReportRunningHeader(JobManager)
     * Category         : Information
     * @param logger the message logger
     * @return true if issuing the message can result in the message being recorded in the log
     * @see #issueReportRunningHeader(ISelverixLogger)
     * @see #formatReportRunningHeader()
     */
    public static boolean testReportRunningHeader(ISelverixLogger logger)
    {
        // Information level, keyed by this message's own name.
        return logger.isInfoEnabled("ReportRunningHeader(JobManager)");
    }

    /**
     * Issues the 'Report Running Header' message.
     *
     *@see #testReportRunningHeader(ISelverixLogger)
     *@see #formatReportRunningHeader()
     *@param logger the message logger
     */
    public static void issueReportRunningHeader(ISelverixLogger logger)
    {
        if (testReportRunningHeader(logger))
        {
           // No related exception is attached on this path.
           logger.log(new ReportRunningHeaderMessage());
        }
    }

    /**
     * Issues the 'Report Running Header' message with a related exception.
     *
     *@see #testReportRunningHeader(ISelverixLogger)
     *@see #formatReportRunningHeader()
     *@param logger the message logger
     *@param e a related exception to be included with the message
     */
    public static void issueReportRunningHeader(ISelverixLogger logger, Throwable e)
    {
        if (testReportRunningHeader(logger))
        {
            final ReportRunningHeaderMessage message = new ReportRunningHeaderMessage();
            // e is attached even when null, unlike the overloads with substitution variables.
            message.setRelatedException(e);
            logger.log(message);
        }
    }

    /**
     * Returns a string formatted based on the associated text for the 'Report Running Header' message.
     * @see #testReportRunningHeader(ISelverixLogger)
     * @see #issueReportRunningHeader(ISelverixLogger)
     * @return the formatted message
     */
    public static String formatReportRunningHeader()
    {
        // Takes no substitution variables.
        return ReportRunningHeaderMessage.format();
    }

   /* R E P O R T . R U N N I N G . E N T R Y */

    /**
     * Returns true if the 'Report Running Entry' message will issue a record to the specified logger.
     *
     * Message          : ReportRunningEntry(JobManager)
     * Category         : Information
     * @param logger the message logger
     * @return true if issuing the message can result in the message being recorded in the log
     * @see #issueReportRunningEntry(ISelverixLogger,String,String,String,String,String,String,String)
     * @see #formatReportRunningEntry(String,String,String,String,String,String,String)
     */
    public static boolean testReportRunningEntry(ISelverixLogger logger)
    {
        // Information level, keyed by this message's own name.
        return logger.isInfoEnabled("ReportRunningEntry(JobManager)");
    }

    /**
     * Issues the 'Report Running Entry' message.
     *
     *@see #testReportRunningEntry(ISelverixLogger)
     *@see #formatReportRunningEntry(String,String,String,String,String,String,String)
     *@param logger the message logger
     *@param jobName the value of the first substitution variable
     *@param threads the value of the second substitution variable
     *@param requestor the value of the third substitution variable
     *@param pagesIn the value of the fourth substitution variable
     *@param pagesOut the value of the fifth substitution variable
     *@param dateStarted the value of the sixth substitution variable
     *@param isPaused the value of the seventh substitution variable
     */
    public static void issueReportRunningEntry(ISelverixLogger logger, String jobName, String threads, String requestor, String pagesIn, String pagesOut, String dateStarted, String isPaused)
    {
        // The null exception is filtered out by the overload below.
        issueReportRunningEntry(logger, jobName, threads, requestor, pagesIn, pagesOut, dateStarted, isPaused, null);
    }

    /**
     * Issues the 'Report Running Entry' message with an optional related exception.
     *
     *@see #testReportRunningEntry(ISelverixLogger)
     *@see #formatReportRunningEntry(String,String,String,String,String,String,String)
     *@param logger the message logger
     *@param jobName the value of the first substitution variable
     *@param threads the value of the second substitution variable
     *@param requestor the value of the third substitution variable
     *@param pagesIn the value of the fourth substitution variable
     *@param pagesOut the value of the fifth substitution variable
     *@param dateStarted the value of the sixth substitution variable
     *@param isPaused the value of the seventh substitution variable
     *@param e a related exception to be included with the message
     */
    public static void issueReportRunningEntry(ISelverixLogger logger, String jobName, String threads, String requestor, String pagesIn, String pagesOut, String dateStarted, String isPaused, Throwable e)
    {
        if (testReportRunningEntry(logger))
        {
            // Seven substitution variables in fixed order. isPaused is a String here, so the
            // caller decides how a boolean is rendered.
            final ReportRunningEntryMessage message = new ReportRunningEntryMessage(jobName, threads, requestor, pagesIn, pagesOut, dateStarted, isPaused);
            if (e != null)
            {
                message.setRelatedException(e);
            }
            logger.log(message);
        }
    }

    /**
     * Returns a string formatted based on the associated text for the 'Report Running Entry' message.
     * @see #testReportRunningEntry(ISelverixLogger)
     * @see #issueReportRunningEntry(ISelverixLogger,String,String,String,String,String,String,String)
     * @param jobName the value of the first substitution variable
     * @param threads the value of the second substitution variable
     * @param requestor the value of the third substitution variable
     * @param pagesIn the value of the fourth substitution variable
     * @param pagesOut the value of the fifth substitution variable
     * @param dateStarted the value of the sixth substitution variable
     * @param isPaused the value of the seventh substitution variable
     * @return the formatted message
     */
    public static String formatReportRunningEntry(String jobName, String threads, String requestor, String pagesIn, String pagesOut, String dateStarted, String isPaused)
    {
        // Argument order must match the issue method's constructor call.
        return ReportRunningEntryMessage.format(jobName, threads, requestor, pagesIn, pagesOut, dateStarted, isPaused);
    }

   /* R E P O R T . F O O T E R */

    /**
     * Returns true if the 'Report Footer' message will issue a record to the specified logger.
     *
     * Message          : ReportFooter(JobManager)
     * Category         : Information
     * @param logger the message logger
     * @return true if issuing the message can result in the message being recorded in the log
     * @see #issueReportFooter(ISelverixLogger)
     * @see #formatReportFooter()
     */
    public static boolean testReportFooter(ISelverixLogger logger)
    {
        // Information level, keyed by this message's own name.
        return logger.isInfoEnabled("ReportFooter(JobManager)");
    }

    /**
     * Issues the 'Report Footer' message.
     *
     *@see #testReportFooter(ISelverixLogger)
     *@see #formatReportFooter()
     *@param logger the message logger
     */
    public static void issueReportFooter(ISelverixLogger logger)
    {
        if (testReportFooter(logger))
        {
           // No related exception is attached on this path.
           logger.log(new ReportFooterMessage());
        }
    }

    /**
     * Issues the 'Report Footer' message with a related exception.
     *
     *@see #testReportFooter(ISelverixLogger)
     *@see #formatReportFooter()
     *@param logger the message logger
     *@param e a related exception to be included with the message
     */
    public static void issueReportFooter(ISelverixLogger logger, Throwable e)
    {
        if (testReportFooter(logger))
        {
            final ReportFooterMessage message = new ReportFooterMessage();
            // e is attached even when null, unlike the overloads with substitution variables.
            message.setRelatedException(e);
            logger.log(message);
        }
    }

    /**
     * Returns a string formatted based on the associated text for the 'Report Footer' message.
     * @see #testReportFooter(ISelverixLogger)
     * @see #issueReportFooter(ISelverixLogger)
     * @return the formatted message
     */
    public static String formatReportFooter()
    {
        // Takes no substitution variables.
        return ReportFooterMessage.format();
    }

   /* R E Q U E S T . T O O . M A N Y . T H R E A D S */

    /**
     * Returns true if the 'Request Too Many Threads' message will issue a record to the specified logger.
     *
     * Message          : RequestTooManyThreads(JobManager)
     * Category         : Information
     * @param logger the message logger
     * @return true if issuing the message can result in the message being recorded in the log
     * @see #issueRequestTooManyThreads(ISelverixLogger,String,String,String)
     * @see #formatRequestTooManyThreads(String,String,String)
     */
    public static boolean testRequestTooManyThreads(ISelverixLogger logger)
    {
        // Logged at Information level although it reports a request the thread count cannot meet.
        return logger.isInfoEnabled("RequestTooManyThreads(JobManager)");
    }

    /**
     * Issues the 'Request Too Many Threads' message.
     *
     *@see #testRequestTooManyThreads(ISelverixLogger)
     *@see #formatRequestTooManyThreads(String,String,String)
     *@param logger the message logger
     *@param jobName the value of the first substitution variable
     *@param threadsRequested the value of the second substitution variable
     *@param threadsAvailable the value of the third substitution variable
     */
    public static void issueRequestTooManyThreads(ISelverixLogger logger, String jobName, String threadsRequested, String threadsAvailable)
    {
        // The null exception is filtered out by the overload below.
        issueRequestTooManyThreads(logger, jobName, threadsRequested, threadsAvailable, null);
    }

    /**
     * Issues the 'Request Too Many Threads' message with an optional related exception.
     *
     *@see #testRequestTooManyThreads(ISelverixLogger)
     *@see #formatRequestTooManyThreads(String,String,String)
     *@param logger the message logger
     *@param jobName the value of the first substitution variable
     *@param threadsRequested the value of the second substitution variable
     *@param threadsAvailable the value of the third substitution variable
     *@param e a related exception to be included with the message
     */
    public static void issueRequestTooManyThreads(ISelverixLogger logger, String jobName, String threadsRequested, String threadsAvailable, Throwable e)
    {
        if (testRequestTooManyThreads(logger))
        {
            // threadsRequested and threadsAvailable are preformatted Strings. No comparison
            // between them happens here.
            final RequestTooManyThreadsMessage message = new RequestTooManyThreadsMessage(jobName, threadsRequested, threadsAvailable);
            if (e != null)
            {
                message.setRelatedException(e);
            }
            logger.log(message);
        }
    }

    /**
     * Returns a string formatted based on the associated text for the 'Request Too Many Threads' message.
     * @see #testRequestTooManyThreads(ISelverixLogger)
     * @see #issueRequestTooManyThreads(ISelverixLogger,String,String,String)
     * @param jobName the value of the first substitution variable
     * @param threadsRequested the value of the second substitution variable
     * @param threadsAvailable the value of the third substitution variable
     * @return the formatted message
     */
    public static String formatRequestTooManyThreads(String jobName, String threadsRequested, String threadsAvailable)
    {
        // Same argument order as the issue method.
        return RequestTooManyThreadsMessage.format(jobName, threadsRequested, threadsAvailable);
    }

   /* N O T . E N O U G H . T H R E A D S . Y E T */

    /**
     * Returns true if the 'Not Enough Threads Yet' message will issue a record to the specified logger.
     *
     * Message          : NotEnoughThreadsYet(JobManager)
     * Category         : Information
     * @param logger the message logger
     * @return true if issuing the message can result in the message being recorded in the log
     * @see #issueNotEnoughThreadsYet(ISelverixLogger,String,String,String)
     * @see #formatNotEnoughThreadsYet(String,String,String)
     */
    public static boolean testNotEnoughThreadsYet(ISelverixLogger logger)
    {
        // Information level, keyed by this message's own name.
        return logger.isInfoEnabled("NotEnoughThreadsYet(JobManager)");
    }

    /**
     * Issues the 'Not Enough Threads Yet' message.
     *
     *@see #testNotEnoughThreadsYet(ISelverixLogger)
     *@see #formatNotEnoughThreadsYet(String,String,String)
     *@param logger the message logger
     *@param jobName the name of the job in question
     *@param threadsRequired thread count required to run the job
     *@param threadsAvailable current thread availability
     */
    public static void issueNotEnoughThreadsYet(ISelverixLogger logger, String jobName, String threadsRequired, String threadsAvailable)
    {
        // The null exception is filtered out by the overload below.
        issueNotEnoughThreadsYet(logger, jobName, threadsRequired, threadsAvailable, null);
    }

    /**
     * Issues the 'Not Enough Threads Yet' message with an optional related exception.
     *
     *@see #testNotEnoughThreadsYet(ISelverixLogger)
     *@see #formatNotEnoughThreadsYet(String,String,String)
     *@param logger the message logger
     *@param jobName the name of the job in question
     *@param threadsRequired thread count required to run the job
     *@param threadsAvailable current thread availability
     *@param e a related exception to be included with the message
     */
    public static void issueNotEnoughThreadsYet(ISelverixLogger logger, String jobName, String threadsRequired, String threadsAvailable, Throwable e)
    {
        if (testNotEnoughThreadsYet(logger))
        {
            // Counts are passed as Strings in the order job, required, available.
            final NotEnoughThreadsYetMessage message = new NotEnoughThreadsYetMessage(jobName, threadsRequired, threadsAvailable);
            if (e != null)
            {
                message.setRelatedException(e);
            }
            logger.log(message);
        }
    }

    /**
     * Returns a string formatted based on the associated text for the 'Not Enough Threads Yet' message.
     * @see #testNotEnoughThreadsYet(ISelverixLogger)
     * @see #issueNotEnoughThreadsYet(ISelverixLogger,String,String,String)
     * @param jobName the name of the job in question
     * @param threadsRequired thread count required to run the job
     * @param threadsAvailable current thread availability
     * @return the formatted message
     */
    public static String formatNotEnoughThreadsYet(String jobName, String threadsRequired, String threadsAvailable)
    {
        // Same argument order as the issue method.
        return NotEnoughThreadsYetMessage.format(jobName, threadsRequired, threadsAvailable);
    }

   /* J O B . S T A R T . F A I L E D */

    /**
     * Returns true if the 'Job Start Failed' message will issue a record to the specified logger.
     *
     * Message          : JobStartFailed(JobManager)
     * Category         : Information
     * @param logger the message logger
     * @return true if issuing the message can result in the message being recorded in the log
     * @see #issueJobStartFailed(ISelverixLogger,String,String)
     * @see #formatJobStartFailed(String,String)
     */
    public static boolean testJobStartFailed(ISelverixLogger logger)
    {
        // Logged at Information level even though it reports a failure.
        return logger.isInfoEnabled("JobStartFailed(JobManager)");
    }

    /**
     * Issues the 'Job Start Failed' message.
     *
     *@see #testJobStartFailed(ISelverixLogger)
     *@see #formatJobStartFailed(String,String)
     *@param logger the message logger
     *@param jobIdentifier the value of the first substitution variable
     *@param reason the value of the second substitution variable
     */
    public static void issueJobStartFailed(ISelverixLogger logger, String jobIdentifier, String reason)
    {
        // The null exception is filtered out by the overload below.
        issueJobStartFailed(logger, jobIdentifier, reason, null);
    }

    /**
     * Issues the 'Job Start Failed' message with an optional related exception.
     *
     *@see #testJobStartFailed(ISelverixLogger)
     *@see #formatJobStartFailed(String,String)
     *@param logger the message logger
     *@param jobIdentifier the value of the first substitution variable
     *@param reason the value of the second substitution variable
     *@param e a related exception to be included with the message
     */
    public static void issueJobStartFailed(ISelverixLogger logger, String jobIdentifier, String reason, Throwable e)
    {
        if (testJobStartFailed(logger))
        {
            // The related exception, when given, travels with the message rather than replacing
            // the reason text.
            final JobStartFailedMessage message = new JobStartFailedMessage(jobIdentifier, reason);
            if (e != null)
            {
                message.setRelatedException(e);
            }
            logger.log(message);
        }
    }

    /**
     * Returns a string formatted based on the associated text for the 'Job Start Failed' message.
     * @see #testJobStartFailed(ISelverixLogger)
     * @see #issueJobStartFailed(ISelverixLogger,String,String)
     * @param jobIdentifier the value of the first substitution variable
     * @param reason the value of the second substitution variable
     * @return the formatted message
     */
    public static String formatJobStartFailed(String jobIdentifier, String reason)
    {
        // Same argument order as the issue method: identifier, then reason.
        return JobStartFailedMessage.format(jobIdentifier, reason);
    }

   /* J O B . P R O F I L I N G . S T A T S */

    /**
     * Returns true if the 'Job Profiling Stats' message will issue a record to the specified logger.
     *
     * Message          : JobProfilingStats(JobManager)
     * Category         : Information
     * @param logger the message logger
     * @return true if issuing the message can result in the message being recorded in the log
     * @see #issueJobProfilingStats(ISelverixLogger,String,String,String)
     * @see #formatJobProfilingStats(String,String,String)
     */
    public static boolean testJobProfilingStats(ISelverixLogger logger)
    {
        // Information level, keyed by this message's own name.
        return logger.isInfoEnabled("JobProfilingStats(JobManager)");
    }

    /**
     * Issues the 'Job Profiling Stats' message.
     *
     *@see #testJobProfilingStats(ISelverixLogger)
     *@see #formatJobProfilingStats(String,String,String)
     *@param logger the message logger
     *@param initialEngineSize the value of the first substitution variable
     *@param postProfilingEngineSize the value of the second substitution variable
     *@param maximumJobSize the value of the third substitution variable
     */
    public static void issueJobProfilingStats(ISelverixLogger logger, String initialEngineSize, String postProfilingEngineSize, String maximumJobSize)
    {
        // The null exception is filtered out by the overload below.
        issueJobProfilingStats(logger, initialEngineSize, postProfilingEngineSize, maximumJobSize, null);
    }

    /**
     * Issues the 'Job Profiling Stats' message with an optional related exception.
     *
     *@see #testJobProfilingStats(ISelverixLogger)
     *@see #formatJobProfilingStats(String,String,String)
     *@param logger the message logger
     *@param initialEngineSize the value of the first substitution variable
     *@param postProfilingEngineSize the value of the second substitution variable
     *@param maximumJobSize the value of the third substitution variable
     *@param e a related exception to be included with the message
     */
    public static void issueJobProfilingStats(ISelverixLogger logger, String initialEngineSize, String postProfilingEngineSize, String maximumJobSize, Throwable e)
    {
        if (testJobProfilingStats(logger))
        {
            // The three sizes are substituted as given; no unit conversion happens here.
            final JobProfilingStatsMessage message = new JobProfilingStatsMessage(initialEngineSize, postProfilingEngineSize, maximumJobSize);
            if (e != null)
            {
                message.setRelatedException(e);
            }
            logger.log(message);
        }
    }

    /**
     * Returns a string formatted based on the associated text for the 'Job Profiling Stats' message.
     * @see #testJobProfilingStats(ISelverixLogger)
     * @see #issueJobProfilingStats(ISelverixLogger,String,String,String)
     * @param initialEngineSize the value of the first substitution variable
     * @param postProfilingEngineSize the value of the second substitution variable
     * @param maximumJobSize the value of the third substitution variable
     * @return the formatted message
     */
    public static String formatJobProfilingStats(String initialEngineSize, String postProfilingEngineSize, String maximumJobSize)
    {
        // Same argument order as the issue method.
        return JobProfilingStatsMessage.format(initialEngineSize, postProfilingEngineSize, maximumJobSize);
    }

   /* M A X . C O N C U R R E N T . J O B S . O V E R R I D E */

    /**
     * Returns true if the 'Max Concurrent Jobs Override' message will issue a record to the specified logger.
     *
     * Message          : MaxConcurrentJobsOverride(JobManager)
     * Category         : Warning
     * @param logger the message logger
     * @return true if issuing the message can result in the message being recorded in the log
     * @see #issueMaxConcurrentJobsOverride(ISelverixLogger,String)
     * @see #formatMaxConcurrentJobsOverride(String)
     */
    public static boolean testMaxConcurrentJobsOverride(ISelverixLogger logger)
    {
        // Warning level, unlike the messages above, so it can be recorded while Information
        // messages are filtered out.
        return logger.isWarningEnabled("MaxConcurrentJobsOverride(JobManager)");
    }

    /**
     * Issues the 'Max Concurrent Jobs Override' message.
     *
     *@see #testMaxConcurrentJobsOverride(ISelverixLogger)
     *@see #formatMaxConcurrentJobsOverride(String)
     *@param logger the message logger
     *@param overrideValue The new max-concurrent-jobs value
     */
    public static void issueMaxConcurrentJobsOverride(ISelverixLogger logger, String overrideValue)
    {
        // The null exception is filtered out by the overload below.
        issueMaxConcurrentJobsOverride(logger, overrideValue, null);
    }

    /**
     * Issues the 'Max Concurrent Jobs Override' message with an optional related exception.
     *
     *@see #testMaxConcurrentJobsOverride(ISelverixLogger)
     *@see #formatMaxConcurrentJobsOverride(String)
     *@param logger the message logger
     *@param overrideValue The new max-concurrent-jobs value
     *@param e a related exception to be included with the message
     */
    public static void issueMaxConcurrentJobsOverride(ISelverixLogger logger, String overrideValue, Throwable e)
    {
        if (testMaxConcurrentJobsOverride(logger))
        {
            // overrideValue is the only substitution variable.
            final MaxConcurrentJobsOverrideMessage message = new MaxConcurrentJobsOverrideMessage(overrideValue);
            if (e != null)
            {
                message.setRelatedException(e);
            }
            logger.log(message);
        }
    }

    /**
     * Returns a string formatted based on the associated text for the 'Max Concurrent Jobs Override' message.
     * @see #testMaxConcurrentJobsOverride(ISelverixLogger)
     * @see #issueMaxConcurrentJobsOverride(ISelverixLogger,String)
     * @param overrideValue The new max-concurrent-jobs value
     * @return the formatted message
     */
    public static String formatMaxConcurrentJobsOverride(String overrideValue)
    {
        // Independent of any logger and of the Warning level check.
        return MaxConcurrentJobsOverrideMessage.format(overrideValue);
    }

   /* M A X . C O N C U R R E N T . J O B S . R E S T R I C T */

    /**
     * Returns true if the 'Max Concurrent Jobs Restrict' message will issue a record to the specified logger.
     *
     * Message          : MaxConcurrentJobsRestrict(JobManager)
     * Category         : Warning
     * @param logger the message logger
     * @return true if issuing the message can result in the message being recorded in the log
     * @see #issueMaxConcurrentJobsRestrict(ISelverixLogger,String)
     * @see #formatMaxConcurrentJobsRestrict(String)
     */
    public static boolean testMaxConcurrentJobsRestrict(ISelverixLogger logger)
    {
        // Warning level, keyed by this message's own name.
        return logger.isWarningEnabled("MaxConcurrentJobsRestrict(JobManager)");
    }

    /**
     * Issues the 'Max Concurrent Jobs Restrict' message.
     *
     *@see #testMaxConcurrentJobsRestrict(ISelverixLogger)
     *@see #formatMaxConcurrentJobsRestrict(String)
     *@param logger the message logger
     *@param limitValue The new maximum number of concurrently running jobs
     */
    public static void issueMaxConcurrentJobsRestrict(ISelverixLogger logger, String limitValue)
    {
        // The null exception is filtered out by the overload below.
        issueMaxConcurrentJobsRestrict(logger, limitValue, null);
    }

    /**
     * Issues the 'Max Concurrent Jobs Restrict' message with an optional related exception.
     *
     *@see #testMaxConcurrentJobsRestrict(ISelverixLogger)
     *@see #formatMaxConcurrentJobsRestrict(String)
     *@param logger the message logger
     *@param limitValue The new maximum number of concurrently running jobs
     *@param e a related exception to be included with the message
     */
    public static void issueMaxConcurrentJobsRestrict(ISelverixLogger logger, String limitValue, Throwable e)
    {
        if (testMaxConcurrentJobsRestrict(logger))
        {
            // limitValue is the only substitution variable.
            final MaxConcurrentJobsRestrictMessage message = new MaxConcurrentJobsRestrictMessage(limitValue);
            if (e != null)
            {
                message.setRelatedException(e);
            }
            logger.log(message);
        }
    }

    /**
     * Returns a string formatted based on the associated text for the 'Max Concurrent Jobs Restrict' message.
     * @see #testMaxConcurrentJobsRestrict(ISelverixLogger)
     * @see #issueMaxConcurrentJobsRestrict(ISelverixLogger,String)
     * @param limitValue The new maximum number of concurrently running jobs
     * @return the formatted message
     */
    public static String formatMaxConcurrentJobsRestrict(String limitValue)
    {
        // Independent of any logger and of the Warning level check.
        return MaxConcurrentJobsRestrictMessage.format(limitValue);
    }

   /* J O B . M A N A G E R . E X C E P T I O N */

    /**
     * Returns true if the 'Job Manager Exception' message will issue a record to the specified logger.
     *
     * Message          : JobManagerException(JobManager)
     * Category         : Error
     * @param logger the message logger
     * @return true if issuing the message can result in the message being recorded in the log
     * @see #issueJobManagerException(ISelverixLogger,String)
     * @see #formatJobManagerException(String)
     */
    public static boolean testJobManagerException(ISelverixLogger logger)
    {
        // Error level, the only message in this class checked with isErrorEnabled.
        return logger.isErrorEnabled("JobManagerException(JobManager)");
    }

    /**
     * Issues the 'Job Manager Exception' message.
     *
     *@see #testJobManagerException(ISelverixLogger)
     *@see #formatJobManagerException(String)
     *@param logger the message logger
     *@param details the value of the first substitution variable
     */
    public static void issueJobManagerException(ISelverixLogger logger, String details)
    {
        // The null exception is filtered out by the overload below.
        issueJobManagerException(logger, details, null);
    }

    /**
     * Issues the 'Job Manager Exception' message with an optional related exception.
     *
     *@see #testJobManagerException(ISelverixLogger)
     *@see #formatJobManagerException(String)
     *@param logger the message logger
     *@param details the value of the first substitution variable
     *@param e a related exception to be included with the message
     */
    public static void issueJobManagerException(ISelverixLogger logger, String details, Throwable e)
    {
        if (testJobManagerException(logger))
        {
            // details is the only substitution variable. A related exception is attached only when
            // one is given.
            final JobManagerExceptionMessage message = new JobManagerExceptionMessage(details);
            if (e != null)
            {
                message.setRelatedException(e);
            }
            logger.log(message);
        }
    }

    /**
     * Returns a string formatted based on the associated text for the 'Job Manager Exception' message.
     * @see #testJobManagerException(ISelverixLogger)
     * @see #issueJobManagerException(ISelverixLogger,String)
     * @param details the value of the first substitution variable
     * @return the formatted message
     */
    public static String formatJobManagerException(String details)
    {
        // Independent of any logger and of the Error level check.
        return JobManagerExceptionMessage.format(details);
    }

}
