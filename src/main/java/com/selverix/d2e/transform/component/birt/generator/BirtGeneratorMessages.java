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
     * @param     genname    genname
     * @param     condition    condition
     */
    public static void issueSummaryEnd(ISelverixLogger logger, String genname,
        String condition) {
            // Passes null for the exception, so no related exception is attached.
            issueSummaryEnd(logger, genname, condition, null);
    }

    /**
     * Issue severity 1 SummaryEnd message.
     *
     * @param     logger    Selverix logging facade ISelverixLogger
     * @param     genname    genname
     * @param     condition    condition
     */
    public static void issueSummaryEnd(ISelverixLogger logger, String genname,
        String condition, Throwable throwable) {
        // The message object is built only when the level is enabled, so disabled messages create
        // nothing.
        if (testSummaryEnd(logger)) {
            SummaryEndMessage m = new SummaryEndMessage(genname, condition);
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
     * @param     genname    genname
     * @param     condition    condition
     * @return    formatted message of severity 1 SummaryEnd.
     */
    public static String formatSummaryEnd(String genname, String condition) {
        // Produces the message text without needing a logger or checking its level.
        return SummaryEndMessage.format(genname, condition);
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
     * @param     procname    procname
     * @param     docsProcessed    docs processed
     */
    public static void issueSummaryThread(ISelverixLogger logger, String procname,
        int docsProcessed, long processTime) {
            // Delegates with a null exception; waittime is passed through unchanged.
            issueSummaryThread(logger, procname, docsProcessed, processTime, null);
    }

    /**
     * Issue severity 1 SummaryThread message.
     *
     * @param     logger    Selverix logging facade ISelverixLogger
     * @param     procname    procname
     * @param     docsProcessed    docs processed
     */
    public static void issueSummaryThread(ISelverixLogger logger, String procname,
        int docsProcessed, long processTime, Throwable throwable) {
        // Skips building the message when this info-level key is disabled.
        if (testSummaryThread(logger)) {
            SummaryThreadMessage m = new SummaryThreadMessage(procname, docsProcessed,
                    processTime);
            if (throwable != null) {
                m.setRelatedException(throwable);
            }

            logger.log(m);
        }
    }

    /**
     * Format severity 1 SummaryThread message.
     *
     * @param     procname    procname
     * @param     docsProcessed    docs processed
     * @return    formatted message of severity 1 SummaryThread.
     */
    public static String formatSummaryThread(String procname, int docsProcessed,
        long processTime) {
        return SummaryThreadMessage.format(procname, docsProcessed, processTime);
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
     * @param     docCount    number of Documents
     * @param     pageCount    number of Pages
     */
    public static void issueSummaryCounts(ISelverixLogger logger, int docCount,
        int pageCount) {
            // Delegates with a null exception, so the count message carries no related exception.
            issueSummaryCounts(logger, docCount, pageCount, null);
    }

    /**
     * Issue severity 1 SummaryCounts message.
     *
     * @param     logger    Selverix logging facade ISelverixLogger
     * @param     docCount    number of Documents
     * @param     pageCount    number of Pages
     */
    public static void issueSummaryCounts(ISelverixLogger logger, int docCount,
        int pageCount, Throwable throwable) {
        // Document and page counts are passed as given, with no checks on range or sign.
        if (testSummaryCounts(logger)) {
            SummaryCountsMessage m = new SummaryCountsMessage(docCount, pageCount);
            if (throwable != null) {
                m.setRelatedException(throwable);
            }

            logger.log(m);
        }
    }

    /**
     * Format severity 1 SummaryCounts message.
     *
     * @param     docCount    number of Documents
     * @param     pageCount    number of Pages
     * @return    formatted message of severity 1 SummaryCounts.
     */
    public static String formatSummaryCounts(int docCount, int pageCount) {
        return SummaryCountsMessage.format(docCount, pageCount);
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
     * @param     translationTime    time spent on report creation
     * @param     odIndexingTime    time spent on rendering
     * @param     openReportDesign    open report design
     * @param     createReportDesign    create report design
     */
    public static void issueSummaryTimes(ISelverixLogger logger, long parseTime,
        long translationTime, long odIndexingTime, long openReportDesign, long createReportDesign) {
            // Delegates with a null exception; the five timing values keep the same order.
            issueSummaryTimes(logger, parseTime, translationTime, odIndexingTime,
                openReportDesign, createReportDesign, null);
    }

    /**
     * Issue severity 1 SummaryTimes message.
     *
     * @param     logger    Selverix logging facade ISelverixLogger
     * @param     parseTime    time spent on parse
     * @param     translationTime    time spent on report creation
     * @param     odIndexingTime    time spent on rendering
     * @param     openReportDesign    open report design
     * @param     createReportDesign    create report design
     */
    public static void issueSummaryTimes(ISelverixLogger logger, long parseTime,
        long translationTime, long odIndexingTime, long openReportDesign, long createReportDesign,
        Throwable throwable) {
        // All five times are long values and go to the message constructor in parameter order.
        if (testSummaryTimes(logger)) {
            SummaryTimesMessage m = new SummaryTimesMessage(parseTime,
                    translationTime, odIndexingTime, openReportDesign, createReportDesign);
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
     * @param     translationTime    time spent on report creation
     * @param     odIndexingTime    time spent on rendering
     * @param     openReportDesign    open report design
     * @param     createReportDesign    create report design
     * @return    formatted message of severity 1 SummaryTimes.
     */
    public static String formatSummaryTimes(long parseTime,
        long translationTime, long odIndexingTime, long openReportDesign, long createReportDesign) {
        return SummaryTimesMessage.format(parseTime, translationTime,
                odIndexingTime, openReportDesign, createReportDesign);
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
     * @param     exceptionDesc    Exception description
     */
    public static void issuePdfaResourceError(ISelverixLogger logger,
        String exceptionDesc) {
            // Delegates with a null exception; the description text is logged alone.
            issuePdfaResourceError(logger, exceptionDesc, null);
    }

    /**
     * Issue severity 3 PdfaResourceError message.
     *
     * @param     logger    Selverix logging facade ISelverixLogger
     * @param     exceptionDesc    Exception description
     */
    public static void issuePdfaResourceError(ISelverixLogger logger,
        String exceptionDesc, Throwable throwable) {
        // Nothing is logged when the error level is disabled for this key, even if an exception is
        // supplied.
        if (testPdfaResourceError(logger)) {
            PdfaResourceErrorMessage m = new PdfaResourceErrorMessage(exceptionDesc);
            if (throwable != null) {
                m.setRelatedException(throwable);
            }

            logger.log(m);
        }
    }

    /**
     * Format severity 3 PdfaResourceError message.
     *
     * @param     exceptionDesc    Exception description
     * @return    formatted message of severity 3 PdfaResourceError.
     */
    public static String formatPdfaResourceError(String exceptionDesc) {
        // Formats the text without a logger, so callers can use it whatever the log level.
        return PdfaResourceErrorMessage.format(exceptionDesc);
    }
}
