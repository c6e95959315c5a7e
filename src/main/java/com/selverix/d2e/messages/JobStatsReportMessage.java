package com.selverix.d2e.messages;

import com.selverix.d2e.i18n.JobMessageResources;
import com.selverix.framework.util.message.BaseMessage;
import com.selverix.framework.util.message.ISelverixLogger;
import com.selverix.framework.util.message.Severity;

/**
 * Generated to report job statistics.
 * 
 */
public class JobStatsReportMessage extends BaseMessage {

    public static final String messageName = "JobStatsReport";            //$NON-NLS-1$
    public static final String partOf = "Job";                            //$NON-NLS-1$
    /**
     * The id is the name followed by the part in parentheses, "JobStatsReport(Job)"; keep it in
     * step with messageName and partOf.
     */
    public static final String messageId = "JobStatsReport(Job)";        //$NON-NLS-1$
    /**
     * isEnabledFor checks the info level, so it must change along with this severity.
     */
    public static final Severity severity = Severity.INFO;
    private final String jobStatsReport;                                  // property jobStatsReport
    /**
     * Index 0 must stay jobStatsReport, because formatArg and format both use that position.
     */
    private static String[] argNames = {"jobStatsReport" };               //$NON-NLS-1$
    /**
     * Built once and reused; this is valid because jobStatsReport is final.
     */
    private String shortMessage = null;                                 // cached short message

    public JobStatsReportMessage(String jobStatsReport) {
        this.jobStatsReport = jobStatsReport;
    }

    /**
     * Accessor for property jobStatsReport.
     */
    public final String getJobStatsReport() {
        return this.jobStatsReport;
    }

    /**
     * Format an argument by ordinal position.
     * @param ord The ordinal position of the argument to be formatted.
     * @throws IndexOutOfBoundsException if ord not in range 0 to getArgCount()-1.
     */
    public final String formatArg(int ord) {
        String arg = null;
        switch (ord) {
            // String.valueOf writes null as "null" rather than throwing.
            case 0: arg = String.valueOf(jobStatsReport); break;
            // Any index other than 0 is rejected.
            default:throw new IndexOutOfBoundsException(String.valueOf(ord));
        }
        return arg;
    }

    /**
     * Get the argument count.
     */
    public final int getArgCount() {
        // This is always 1, the length of argNames.
        return argNames.length;
    }

    /**
     * Get the message id.
     */
    @Override
    public final String getId() {
        return messageId;
    }

    /**
     * Get the severity of the message.
     */
    @Override
    public final Severity getSeverity() {
        return severity;
    }

    /**
     * Return true if the message will be logged to the given logger.
     */
    @Override
    public final boolean isEnabledFor(ISelverixLogger logger) {
        // The logger is asked by message id, so this message can be switched on or off by itself.
        return logger.isInfoEnabled(messageId);
    }

    /**
     * Get the name part of the message id.
     */
    public final String getName() {
        return messageName;
    }

    /**
     * Get the part of name of message id.
     */
    public final String getPartOf() {
        return partOf;
    }

    /**
     * Get the name of the given argument.
     * @param i The index of the argument.
     */
    public final String getArgName(int i) {
        // Any index other than 0 throws ArrayIndexOutOfBoundsException.
        return argNames[i];
    }

    /**
     * Format a short description of the message
     * consisting of the message id followed by the 
     * value of each argument in order the order it
     * was provided.
     */
    @Override
    public final String formatShortMessage() {
        if (shortMessage == null) {
            // A null report gives "JobStatsReport(Job), jobStatsReport=null".
            shortMessage = messageId+
                ", jobStatsReport="+jobStatsReport; //$NON-NLS-1$
        }
        return shortMessage;
    }

    /**
     * Format the localized text of the message.
     */
    @Override
    public final String formatLocalizedMessage() {
        // This is formatted again on every call, overwriting the inherited field.
        m_localizedMessage = format(jobStatsReport);
        return m_localizedMessage;
    }

    /**
     * Format the localized text associated with this message.
     */
    public static String format(String jobStatsReport) {
        // {0} is the report. It is inserted as-is, so braces inside it are not read as
        // placeholders, but quotes in the pattern itself act as escapes.
        return java.text.MessageFormat.format(JobMessageResources.getJobStatsReportText(), 
            new Object[] { jobStatsReport } );
    }

    /**
     * Format the help text for the message.
     */
    public final String getLocalizedHelp() {
        return getHelp();
    }

    /**
     * Format the help text for the message.
     */
    public final static String getHelp() {
        return JobMessageResources.getJobStatsReportHelp();
    }

}
