package com.selverix.d2e.transform.component.birt.generator;

import com.selverix.d2e.transform.component.birt.generator.messages.PdfaResourceErrorMessage;
import com.selverix.d2e.transform.component.birt.generator.messages.SummaryCountsMessage;
import com.selverix.d2e.transform.component.birt.generator.messages.SummaryEndMessage;
import com.selverix.d2e.transform.component.birt.generator.messages.SummaryThreadMessage;
import com.selverix.d2e.transform.component.birt.generator.messages.SummaryTimesMessage;
import com.selverix.framework.util.message.ISelverixLogger;

/**
 * Wrapper class for all bundled messages
 *
 */
public final class BirtGeneratorMessages {

    /**
     * Test whether severity 1 SummaryEnd message is enabled.
     *
     * @param     logger    Selverix logging facade ISelverixLogger
     * @return    true if severity 1 SummaryEnd is enabled, false otherwise
     */
    public static boolean testSummaryEnd(ISelverixLogger logger) {
        // The key combines the message name with the component name, so each message can be
        // switched on or off by itself.
        return logger.isInfoEnabled("SummaryEnd(BirtGenerator)");
    }

    /**
     * Issue severity 1 SummaryEnd message.
     *
     * @param     logger    Selverix logging facade ISelverixLogger
     * @param     genName    generator name
     * @param     procName    process Name
     */
    public static void issueSummaryEnd(ISelverixLogger logger, String genName,
        String procName) {
            // Passes null for the exception, so no related exception is attached.
            issueSummaryEnd(logger, genName, procName, null);
    }

    /**
     * Issue severity 1 SummaryEnd message.
     *
     * @param     logger    Selverix logging facade ISelverixLogger
     * @param     genName    generator name
     * @param     procName    process Name
     */
    public static void issueSummaryEnd(ISelverixLogger logger, String genName,
        String procName, Throwable throwable) {
        // The message object is built only when the level is enabled, so disabled messages create
        // nothing.
        if (testSummaryEnd(logger)) {
            SummaryEndMessage m = new SummaryEndMessage(genName, procName);
            // Null means no exception is attached; the message is logged either way.
            if (throwable != null) {
                m.setRelatedException(throwable);
            }

            logger.log(m);
        }
    }

    /**
     * Format severity 1 SummaryEnd message.
     *
     * @param     genName    generator name
     * @param     procName    process Name
     * @return    formatted message of severity 1 SummaryEnd.
     */
    public static String formatSummaryEnd(String genName, String procName) {
        // Produces the message text without needing a logger or checking its level.
        return SummaryEndMessage.format(genName, procName);
    }

    /**
     * Test whether severity 1 SummaryThread message is enabled.
     *
     * @param     logger    Selverix logging facade ISelverixLogger
     * @return    true if severity 1 SummaryThread is enabled, false otherwise
     */
    public static boolean testSummaryThread(ISelverixLogger logger) {
        // Same key pattern as the other messages: message name, then the component name.
        return logger.isInfoEnabled("SummaryThread(BirtGenerator)");
    }

    /**
     * Issue severity 1 SummaryThread message.
     *
     * @param     logger    Selverix logging facade ISelverixLogger
     * @param     procName    process Name
     * @param     threadId    thread number
     */
    public static void issueSummaryThread(ISelverixLogger logger, String procName,
        int threadId, long waittime) {
            // Delegates with a null exception; waittime is passed through unchanged.
            issueSummaryThread(logger, procName, threadId, waittime, null);
    }

    /**
     * Issue severity 1 SummaryThread message.
     *
     * @param     logger    Selverix logging facade ISelverixLogger
     * @param     procName    process Name
     * @param     threadId    thread number
     */
    public static void issueSummaryThread(ISelverixLogger logger, String procName,
        int threadId, long waittime, Throwable throwable) {
        // Skips building the message when this info-level key is disabled.
        if (testSummaryThread(logger)) {
            SummaryThreadMessage m = new SummaryThreadMessage(procName, threadId,
                    waittime);
            if (throwable != null) {
                m.setRelatedException(throwable);
            }

            logger.log(m);
        }
    }

    /**
     * Format severity 1 SummaryThread message.
     *
     * @param     procName    process Name
     * @param     threadId    thread number
     * @return    formatted message of severity 1 SummaryThread.
     */
    public static String formatSummaryThread(String procName, int threadId,
        long waittime) {
        return SummaryThreadMessage.format(procName, threadId, waittime);
    }

    /**
     * Test whether severity 1 SummaryCounts message is enabled.
     *
     * @param     logger    Selverix logging facade ISelverixLogger
     * @return    true if severity 1 SummaryCounts is enabled, false otherwise
     */
    public static boolean testSummaryCounts(ISelverixLogger logger) {
        // Enabled state is checked per message key at info level.
        return logger.isInfoEnabled("SummaryCounts(BirtGenerator)");
    }

    /**
     * Issue severity 1 SummaryCounts message.
     *
     * @param     logger    Selverix logging facade ISelverixLogger
     * @param     DocCount    number of Documents
     * @param     PageCount    number of Pages
     */
    public static void issueSummaryCounts(ISelverixLogger logger, int DocCount,
        int PageCount) {
            // Delegates with a null exception, so the count message carries no related exception.
            issueSummaryCounts(logger, DocCount, PageCount, null);
    }

    /**
     * Issue severity 1 SummaryCounts message.
     *
     * @param     logger    Selverix logging facade ISelverixLogger
     * @param     DocCount    number of Documents
     * @param     PageCount    number of Pages
     */
    public static void issueSummaryCounts(ISelverixLogger logger, int DocCount,
        int PageCount, Throwable throwable) {
        // Document and page counts are passed as given, with no checks on range or sign.
        if (testSummaryCounts(logger)) {
            SummaryCountsMessage m = new SummaryCountsMessage(DocCount, PageCount);
            if (throwable != null) {
                m.setRelatedException(throwable);
            }

            logger.log(m);
        }
    }

    /**
     * Format severity 1 SummaryCounts message.
     *
     * @param     DocCount    number of Documents
     * @param     PageCount    number of Pages
     * @return    formatted message of severity 1 SummaryCounts.
     */
    public static String formatSummaryCounts(int DocCount, int PageCount) {
        return SummaryCountsMessage.format(DocCount, PageCount);
    }

    /**
     * Test whether severity 1 SummaryTimes message is enabled.
     *
     * @param     logger    Selverix logging facade ISelverixLogger
     * @return    true if severity 1 SummaryTimes is enabled, false otherwise
     */
    public static boolean testSummaryTimes(ISelverixLogger logger) {
        // Info-level check for the timing summary key.
        return logger.isInfoEnabled("SummaryTimes(BirtGenerator)");
    }

    /**
     * Issue severity 1 SummaryTimes message.
     *
     * @param     logger    Selverix logging facade ISelverixLogger
     * @param     parseTime    time spent on parse
     * @param     createReportTime    time spent on report creation
     * @param     renderTime    time spent on rendering
     * @param     totalTime    time spent on total
     * @param     pageTime    time spent on pages
     */
    public static void issueSummaryTimes(ISelverixLogger logger, long parseTime,
        long createReportTime, long renderTime, long totalTime, long pageTime) {
            // Delegates with a null exception; the five timing values keep the same order.
            issueSummaryTimes(logger, parseTime, createReportTime, renderTime,
                totalTime, pageTime, null);
    }

    /**
     * Issue severity 1 SummaryTimes message.
     *
     * @param     logger    Selverix logging facade ISelverixLogger
     * @param     parseTime    time spent on parse
     * @param     createReportTime    time spent on report creation
     * @param     renderTime    time spent on rendering
     * @param     totalTime    time spent on total
     * @param     pageTime    time spent on pages
     */
    public static void issueSummaryTimes(ISelverixLogger logger, long parseTime,
        long createReportTime, long renderTime, long totalTime, long pageTime,
        Throwable throwable) {
        // All five times are long values and go to the message constructor in parameter order.
        if (testSummaryTimes(logger)) {
            SummaryTimesMessage m = new SummaryTimesMessage(parseTime,
                    createReportTime, renderTime, totalTime, pageTime);
            if (throwable != null) {
                m.setRelatedException(throwable);
            }

            logger.log(m);
        }
    }

    /**
     * Format severity 1 SummaryTimes message.
     *
     * @param     parseTime    time spent on parse
     * @param     createReportTime    time spent on report creation
     * @param     renderTime    time spent on rendering
     * @param     totalTime    time spent on total
     * @param     pageTime    time spent on pages
     * @return    formatted message of severity 1 SummaryTimes.
     */
    public static String formatSummaryTimes(long parseTime,
        long createReportTime, long renderTime, long totalTime, long pageTime) {
        return SummaryTimesMessage.format(parseTime, createReportTime,
                renderTime, totalTime, pageTime);
    }

    /**
     * Test whether severity 3 PdfaResourceError message is enabled.
     *
     * @param     logger    Selverix logging facade ISelverixLogger
     * @return    true if severity 3 PdfaResourceError is enabled, false otherwise
     */
    public static boolean testPdfaResourceError(ISelverixLogger logger) {
        // Unlike the summary messages, this one is checked at error level.
        return logger.isErrorEnabled("PdfaResourceError(BirtGenerator)");
    }

    /**
     * Issue severity 3 PdfaResourceError message.
     *
     * @param     logger    Selverix logging facade ISelverixLogger
     * @param     ExceptionDesc    Exception description
     */
    public static void issuePdfaResourceError(ISelverixLogger logger,
        String ExceptionDesc) {
            // Delegates with a null exception; the description text is logged alone.
            issuePdfaResourceError(logger, ExceptionDesc, null);
    }

    /**
     * Issue severity 3 PdfaResourceError message.
     *
     * @param     logger    Selverix logging facade ISelverixLogger
     * @param     ExceptionDesc    Exception description
     */
    public static void issuePdfaResourceError(ISelverixLogger logger,
        String ExceptionDesc, Throwable throwable) {
        // Nothing is logged when the error level is disabled for this key, even if an exception is
        // supplied.
        if (testPdfaResourceError(logger)) {
            PdfaResourceErrorMessage m = new PdfaResourceErrorMessage(ExceptionDesc);
            if (throwable != null) {
                m.setRelatedException(throwable);
            }

            logger.log(m);
        }
    }

    /**
     * Format severity 3 PdfaResourceError message.
     *
     * @param     ExceptionDesc    Exception description
     * @return    formatted message of severity 3 PdfaResourceError.
     */
    public static String formatPdfaResourceError(String ExceptionDesc) {
        // Formats the text without a logger, so callers can use it whatever the log level.
        return PdfaResourceErrorMessage.format(ExceptionDesc);
    }
}
