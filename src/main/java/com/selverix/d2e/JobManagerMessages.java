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
        return logger.isInfoEnabled("FlushMode(JobManager)");
    }

    /**
     * Issues the 'Flush Mode' message.
     *
     *@see #testFlushMode(ISelverixLogger)
     *@see #formatFlushMode(String)
     *@param logger the message logger
     *@param p0 the value of the first substitution variable
     */
    public static void issueFlushMode(ISelverixLogger logger, String p0)
    {
        issueFlushMode(logger, p0, null);
    }

    /**
     * Issues the 'Flush Mode' message with an optional related exception.
     *
     *@see #testFlushMode(ISelverixLogger)
     *@see #formatFlushMode(String)
     *@param logger the message logger
     *@param p0 the value of the first substitution variable
     *@param e a related exception to be included with the message
     */
    public static void issueFlushMode(ISelverixLogger logger, String p0, Throwable e)
    {
        if (testFlushMode(logger))
        {
            final FlushModeMessage message = new FlushModeMessage(p0);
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
     * @param p0 the value of the first substitution variable
     * @return the formatted message
     */
    public static String formatFlushMode(String p0)
    {
        return FlushModeMessage.format(p0);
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
        return logger.isInfoEnabled("ReportHeader(JobManager)");
    }

    /**
     * Issues the 'Report Header' message.
     *
     *@see #testReportHeader(ISelverixLogger)
     *@see #formatReportHeader(String)
     *@param logger the message logger
     *@param p0 the value of the first substitution variable
     */
    public static void issueReportHeader(ISelverixLogger logger, String p0)
    {
        issueReportHeader(logger, p0, null);
    }

    /**
     * Issues the 'Report Header' message with an optional related exception.
     *
     *@see #testReportHeader(ISelverixLogger)
     *@see #formatReportHeader(String)
     *@param logger the message logger
     *@param p0 the value of the first substitution variable
     *@param e a related exception to be included with the message
     */
    public static void issueReportHeader(ISelverixLogger logger, String p0, Throwable e)
    {
        if (testReportHeader(logger))
        {
            final ReportHeaderMessage message = new ReportHeaderMessage(p0);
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
     * @param p0 the value of the first substitution variable
     * @return the formatted message
     */
    public static String formatReportHeader(String p0)
    {
        return ReportHeaderMessage.format(p0);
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
        return logger.isInfoEnabled("ReportQueueEntry(JobManager)");
    }

    /**
     * Issues the 'Report Queue Entry' message.
     *
     *@see #testReportQueueEntry(ISelverixLogger)
     *@see #formatReportQueueEntry(String,String,String,String,String)
     *@param logger the message logger
     *@param p0 the value of the first substitution variable
     *@param p1 the value of the second substitution variable
     *@param p2 the value of the third substitution variable
     *@param p3 the value of the fourth substitution variable
     *@param p4 the value of the fifth substitution variable
     */
    public static void issueReportQueueEntry(ISelverixLogger logger, String p0, String p1, String p2, String p3, String p4)
    {
        issueReportQueueEntry(logger, p0, p1, p2, p3, p4, null);
    }

    /**
     * Issues the 'Report Queue Entry' message with an optional related exception.
     *
     *@see #testReportQueueEntry(ISelverixLogger)
     *@see #formatReportQueueEntry(String,String,String,String,String)
     *@param logger the message logger
     *@param p0 the value of the first substitution variable
     *@param p1 the value of the second substitution variable
     *@param p2 the value of the third substitution variable
     *@param p3 the value of the fourth substitution variable
     *@param p4 the value of the fifth substitution variable
     *@param e a related exception to be included with the message
     */
    public static void issueReportQueueEntry(ISelverixLogger logger, String p0, String p1, String p2, String p3, String p4, Throwable e)
    {
        if (testReportQueueEntry(logger))
        {
            final ReportQueueEntryMessage message = new ReportQueueEntryMessage(p0, p1, p2, p3, p4);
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
     * @param p0 the value of the first substitution variable
     * @param p1 the value of the second substitution variable
     * @param p2 the value of the third substitution variable
     * @param p3 the value of the fourth substitution variable
     * @param p4 the value of the fifth substitution variable
     * @return the formatted message
     */
    public static String formatReportQueueEntry(String p0, String p1, String p2, String p3, String p4)
    {
        return ReportQueueEntryMessage.format(p0, p1, p2, p3, p4);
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
        return logger.isInfoEnabled("ReportJobWaiting(JobManager)");
    }

    /**
     * Issues the 'Report Job Waiting' message.
     *
     *@see #testReportJobWaiting(ISelverixLogger)
     *@see #formatReportJobWaiting(String,String,String,String)
     *@param logger the message logger
     *@param p0 the value of the first substitution variable
     *@param p1 the value of the second substitution variable
     *@param p2 the value of the third substitution variable
     *@param p3 the value of the fourth substitution variable
     */
    public static void issueReportJobWaiting(ISelverixLogger logger, String p0, String p1, String p2, String p3)
    {
        issueReportJobWaiting(logger, p0, p1, p2, p3, null);
    }

    /**
     * Issues the 'Report Job Waiting' message with an optional related exception.
     *
     *@see #testReportJobWaiting(ISelverixLogger)
     *@see #formatReportJobWaiting(String,String,String,String)
     *@param logger the message logger
     *@param p0 the value of the first substitution variable
     *@param p1 the value of the second substitution variable
     *@param p2 the value of the third substitution variable
     *@param p3 the value of the fourth substitution variable
     *@param e a related exception to be included with the message
     */
    public static void issueReportJobWaiting(ISelverixLogger logger, String p0, String p1, String p2, String p3, Throwable e)
    {
        if (testReportJobWaiting(logger))
        {
            final ReportJobWaitingMessage message = new ReportJobWaitingMessage(p0, p1, p2, p3);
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
     * @param p0 the value of the first substitution variable
     * @param p1 the value of the second substitution variable
     * @param p2 the value of the third substitution variable
     * @param p3 the value of the fourth substitution variable
     * @return the formatted message
     */
    public static String formatReportJobWaiting(String p0, String p1, String p2, String p3)
    {
        return ReportJobWaitingMessage.format(p0, p1, p2, p3);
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
        return logger.isInfoEnabled("ReportRunningEntry(JobManager)");
    }

    /**
     * Issues the 'Report Running Entry' message.
     *
     *@see #testReportRunningEntry(ISelverixLogger)
     *@see #formatReportRunningEntry(String,String,String,String,String,String,String)
     *@param logger the message logger
     *@param p0 the value of the first substitution variable
     *@param p1 the value of the second substitution variable
     *@param p2 the value of the third substitution variable
     *@param p3 the value of the fourth substitution variable
     *@param p4 the value of the fifth substitution variable
     *@param p5 the value of the sixth substitution variable
     *@param p6 the value of the seventh substitution variable
     */
    public static void issueReportRunningEntry(ISelverixLogger logger, String p0, String p1, String p2, String p3, String p4, String p5, String p6)
    {
        issueReportRunningEntry(logger, p0, p1, p2, p3, p4, p5, p6, null);
    }

    /**
     * Issues the 'Report Running Entry' message with an optional related exception.
     *
     *@see #testReportRunningEntry(ISelverixLogger)
     *@see #formatReportRunningEntry(String,String,String,String,String,String,String)
     *@param logger the message logger
     *@param p0 the value of the first substitution variable
     *@param p1 the value of the second substitution variable
     *@param p2 the value of the third substitution variable
     *@param p3 the value of the fourth substitution variable
     *@param p4 the value of the fifth substitution variable
     *@param p5 the value of the sixth substitution variable
     *@param p6 the value of the seventh substitution variable
     *@param e a related exception to be included with the message
     */
    public static void issueReportRunningEntry(ISelverixLogger logger, String p0, String p1, String p2, String p3, String p4, String p5, String p6, Throwable e)
    {
        if (testReportRunningEntry(logger))
        {
            final ReportRunningEntryMessage message = new ReportRunningEntryMessage(p0, p1, p2, p3, p4, p5, p6);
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
     * @param p0 the value of the first substitution variable
     * @param p1 the value of the second substitution variable
     * @param p2 the value of the third substitution variable
     * @param p3 the value of the fourth substitution variable
     * @param p4 the value of the fifth substitution variable
     * @param p5 the value of the sixth substitution variable
     * @param p6 the value of the seventh substitution variable
     * @return the formatted message
     */
    public static String formatReportRunningEntry(String p0, String p1, String p2, String p3, String p4, String p5, String p6)
    {
        return ReportRunningEntryMessage.format(p0, p1, p2, p3, p4, p5, p6);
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
        return logger.isInfoEnabled("RequestTooManyThreads(JobManager)");
    }

    /**
     * Issues the 'Request Too Many Threads' message.
     *
     *@see #testRequestTooManyThreads(ISelverixLogger)
     *@see #formatRequestTooManyThreads(String,String,String)
     *@param logger the message logger
     *@param p0 the value of the first substitution variable
     *@param p1 the value of the second substitution variable
     *@param p2 the value of the third substitution variable
     */
    public static void issueRequestTooManyThreads(ISelverixLogger logger, String p0, String p1, String p2)
    {
        issueRequestTooManyThreads(logger, p0, p1, p2, null);
    }

    /**
     * Issues the 'Request Too Many Threads' message with an optional related exception.
     *
     *@see #testRequestTooManyThreads(ISelverixLogger)
     *@see #formatRequestTooManyThreads(String,String,String)
     *@param logger the message logger
     *@param p0 the value of the first substitution variable
     *@param p1 the value of the second substitution variable
     *@param p2 the value of the third substitution variable
     *@param e a related exception to be included with the message
     */
    public static void issueRequestTooManyThreads(ISelverixLogger logger, String p0, String p1, String p2, Throwable e)
    {
        if (testRequestTooManyThreads(logger))
        {
            final RequestTooManyThreadsMessage message = new RequestTooManyThreadsMessage(p0, p1, p2);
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
     * @param p0 the value of the first substitution variable
     * @param p1 the value of the second substitution variable
     * @param p2 the value of the third substitution variable
     * @return the formatted message
     */
    public static String formatRequestTooManyThreads(String p0, String p1, String p2)
    {
        return RequestTooManyThreadsMessage.format(p0, p1, p2);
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
        return logger.isInfoEnabled("NotEnoughThreadsYet(JobManager)");
    }

    /**
     * Issues the 'Not Enough Threads Yet' message.
     *
     *@see #testNotEnoughThreadsYet(ISelverixLogger)
     *@see #formatNotEnoughThreadsYet(String,String,String)
     *@param logger the message logger
     *@param p0 the value of the first substitution variable
     *@param p1 the value of the second substitution variable
     *@param p2 the value of the third substitution variable
     */
    public static void issueNotEnoughThreadsYet(ISelverixLogger logger, String p0, String p1, String p2)
    {
        issueNotEnoughThreadsYet(logger, p0, p1, p2, null);
    }

    /**
     * Issues the 'Not Enough Threads Yet' message with an optional related exception.
     *
     *@see #testNotEnoughThreadsYet(ISelverixLogger)
     *@see #formatNotEnoughThreadsYet(String,String,String)
     *@param logger the message logger
     *@param p0 the value of the first substitution variable
     *@param p1 the value of the second substitution variable
     *@param p2 the value of the third substitution variable
     *@param e a related exception to be included with the message
     */
    public static void issueNotEnoughThreadsYet(ISelverixLogger logger, String p0, String p1, String p2, Throwable e)
    {
        if (testNotEnoughThreadsYet(logger))
        {
            final NotEnoughThreadsYetMessage message = new NotEnoughThreadsYetMessage(p0, p1, p2);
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
     * @param p0 the value of the first substitution variable
     * @param p1 the value of the second substitution variable
     * @param p2 the value of the third substitution variable
     * @return the formatted message
     */
    public static String formatNotEnoughThreadsYet(String p0, String p1, String p2)
    {
        return NotEnoughThreadsYetMessage.format(p0, p1, p2);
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
        return logger.isInfoEnabled("JobStartFailed(JobManager)");
    }

    /**
     * Issues the 'Job Start Failed' message.
     *
     *@see #testJobStartFailed(ISelverixLogger)
     *@see #formatJobStartFailed(String,String)
     *@param logger the message logger
     *@param p0 the value of the first substitution variable
     *@param p1 the value of the second substitution variable
     */
    public static void issueJobStartFailed(ISelverixLogger logger, String p0, String p1)
    {
        issueJobStartFailed(logger, p0, p1, null);
    }

    /**
     * Issues the 'Job Start Failed' message with an optional related exception.
     *
     *@see #testJobStartFailed(ISelverixLogger)
     *@see #formatJobStartFailed(String,String)
     *@param logger the message logger
     *@param p0 the value of the first substitution variable
     *@param p1 the value of the second substitution variable
     *@param e a related exception to be included with the message
     */
    public static void issueJobStartFailed(ISelverixLogger logger, String p0, String p1, Throwable e)
    {
        if (testJobStartFailed(logger))
        {
            final JobStartFailedMessage message = new JobStartFailedMessage(p0, p1);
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
     * @param p0 the value of the first substitution variable
     * @param p1 the value of the second substitution variable
     * @return the formatted message
     */
    public static String formatJobStartFailed(String p0, String p1)
    {
        return JobStartFailedMessage.format(p0, p1);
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
        return logger.isInfoEnabled("JobProfilingStats(JobManager)");
    }

    /**
     * Issues the 'Job Profiling Stats' message.
     *
     *@see #testJobProfilingStats(ISelverixLogger)
     *@see #formatJobProfilingStats(String,String,String)
     *@param logger the message logger
     *@param p0 the value of the first substitution variable
     *@param p1 the value of the second substitution variable
     *@param p2 the value of the third substitution variable
     */
    public static void issueJobProfilingStats(ISelverixLogger logger, String p0, String p1, String p2)
    {
        issueJobProfilingStats(logger, p0, p1, p2, null);
    }

    /**
     * Issues the 'Job Profiling Stats' message with an optional related exception.
     *
     *@see #testJobProfilingStats(ISelverixLogger)
     *@see #formatJobProfilingStats(String,String,String)
     *@param logger the message logger
     *@param p0 the value of the first substitution variable
     *@param p1 the value of the second substitution variable
     *@param p2 the value of the third substitution variable
     *@param e a related exception to be included with the message
     */
    public static void issueJobProfilingStats(ISelverixLogger logger, String p0, String p1, String p2, Throwable e)
    {
        if (testJobProfilingStats(logger))
        {
            final JobProfilingStatsMessage message = new JobProfilingStatsMessage(p0, p1, p2);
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
     * @param p0 the value of the first substitution variable
     * @param p1 the value of the second substitution variable
     * @param p2 the value of the third substitution variable
     * @return the formatted message
     */
    public static String formatJobProfilingStats(String p0, String p1, String p2)
    {
        return JobProfilingStatsMessage.format(p0, p1, p2);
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
        return logger.isWarningEnabled("MaxConcurrentJobsOverride(JobManager)");
    }

    /**
     * Issues the 'Max Concurrent Jobs Override' message.
     *
     *@see #testMaxConcurrentJobsOverride(ISelverixLogger)
     *@see #formatMaxConcurrentJobsOverride(String)
     *@param logger the message logger
     *@param p0 the value of the first substitution variable
     */
    public static void issueMaxConcurrentJobsOverride(ISelverixLogger logger, String p0)
    {
        issueMaxConcurrentJobsOverride(logger, p0, null);
    }

    /**
     * Issues the 'Max Concurrent Jobs Override' message with an optional related exception.
     *
     *@see #testMaxConcurrentJobsOverride(ISelverixLogger)
     *@see #formatMaxConcurrentJobsOverride(String)
     *@param logger the message logger
     *@param p0 the value of the first substitution variable
     *@param e a related exception to be included with the message
     */
    public static void issueMaxConcurrentJobsOverride(ISelverixLogger logger, String p0, Throwable e)
    {
        if (testMaxConcurrentJobsOverride(logger))
        {
            final MaxConcurrentJobsOverrideMessage message = new MaxConcurrentJobsOverrideMessage(p0);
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
     * @param p0 the value of the first substitution variable
     * @return the formatted message
     */
    public static String formatMaxConcurrentJobsOverride(String p0)
    {
        return MaxConcurrentJobsOverrideMessage.format(p0);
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
        return logger.isWarningEnabled("MaxConcurrentJobsRestrict(JobManager)");
    }

    /**
     * Issues the 'Max Concurrent Jobs Restrict' message.
     *
     *@see #testMaxConcurrentJobsRestrict(ISelverixLogger)
     *@see #formatMaxConcurrentJobsRestrict(String)
     *@param logger the message logger
     *@param p0 the value of the first substitution variable
     */
    public static void issueMaxConcurrentJobsRestrict(ISelverixLogger logger, String p0)
    {
        issueMaxConcurrentJobsRestrict(logger, p0, null);
    }

    /**
     * Issues the 'Max Concurrent Jobs Restrict' message with an optional related exception.
     *
     *@see #testMaxConcurrentJobsRestrict(ISelverixLogger)
     *@see #formatMaxConcurrentJobsRestrict(String)
     *@param logger the message logger
     *@param p0 the value of the first substitution variable
     *@param e a related exception to be included with the message
     */
    public static void issueMaxConcurrentJobsRestrict(ISelverixLogger logger, String p0, Throwable e)
    {
        if (testMaxConcurrentJobsRestrict(logger))
        {
            final MaxConcurrentJobsRestrictMessage message = new MaxConcurrentJobsRestrictMessage(p0);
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
     * @param p0 the value of the first substitution variable
     * @return the formatted message
     */
    public static String formatMaxConcurrentJobsRestrict(String p0)
    {
        return MaxConcurrentJobsRestrictMessage.format(p0);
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
        return logger.isErrorEnabled("JobManagerException(JobManager)");
    }

    /**
     * Issues the 'Job Manager Exception' message.
     *
     *@see #testJobManagerException(ISelverixLogger)
     *@see #formatJobManagerException(String)
     *@param logger the message logger
     *@param p0 the value of the first substitution variable
     */
    public static void issueJobManagerException(ISelverixLogger logger, String p0)
    {
        issueJobManagerException(logger, p0, null);
    }

    /**
     * Issues the 'Job Manager Exception' message with an optional related exception.
     *
     *@see #testJobManagerException(ISelverixLogger)
     *@see #formatJobManagerException(String)
     *@param logger the message logger
     *@param p0 the value of the first substitution variable
     *@param e a related exception to be included with the message
     */
    public static void issueJobManagerException(ISelverixLogger logger, String p0, Throwable e)
    {
        if (testJobManagerException(logger))
        {
            final JobManagerExceptionMessage message = new JobManagerExceptionMessage(p0);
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
     * @param p0 the value of the first substitution variable
     * @return the formatted message
     */
    public static String formatJobManagerException(String p0)
    {
        return JobManagerExceptionMessage.format(p0);
    }

}
