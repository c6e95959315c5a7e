package com.selverix.d2e.messages;

import com.selverix.d2e.i18n.JobManagerMessageResources;
import com.selverix.framework.util.message.BaseMessage;
import com.selverix.framework.util.message.ISelverixLogger;
import com.selverix.framework.util.message.Severity;

/**
 * Generated when a job start failed.
 * 
 */
public class JobStartFailedMessage extends BaseMessage {

    public static final String messageName = "JobStartFailed";            //$NON-NLS-1$
    public static final String partOf = "JobManager";                     //$NON-NLS-1$
    /**
     * The part is JobManager, not Job, so the text and help come from JobManagerMessageResources.
     */
    public static final String messageId = "JobStartFailed(JobManager)"; //$NON-NLS-1$
    /**
     * isEnabledFor checks the info level, so it must change along with this severity.
     */
    public static final Severity severity = Severity.INFO;
    private final String jobIdentifier;                                   // property jobIdentifier
    private final String reason;                                          // property reason
    /**
     * Index 0 is jobIdentifier and 1 is reason; formatArg and the array in format depend on this
     * order.
     */
    private static String[] argNames = {"jobIdentifier","reason" };       //$NON-NLS-1$ //$NON-NLS-2$
    /**
     * Built once and reused; this is valid because both fields are final.
     */
    private String shortMessage = null;                                 // cached short message

    public JobStartFailedMessage(String jobIdentifier, String reason) {
        this.jobIdentifier = jobIdentifier;
        this.reason = reason;
    }

    /**
     * Accessor for property jobIdentifier.
     */
    public final String getJobIdentifier() {
        return this.jobIdentifier;
    }

    /**
     * Accessor for property reason.
     */
    public final String getReason() {
        return this.reason;
    }

    /**
     * Format an argument by ordinal position.
     * @param ord The ordinal position of the argument to be formatted.
     * @throws IndexOutOfBoundsException if ord not in range 0 to getArgCount()-1.
     */
    public final String formatArg(int ord) {
        String arg = null;
        switch (ord) {
            // String.valueOf writes a null field as "null" rather than throwing.
            case 0: arg = String.valueOf(jobIdentifier); break;
            case 1: arg = String.valueOf(reason); break;
            // Only 0 and 1 are valid, matching the two argNames.
            default:throw new IndexOutOfBoundsException(String.valueOf(ord));
        }
        return arg;
    }

    /**
     * Get the argument count.
     */
    public final int getArgCount() {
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
        // The logger is asked by the id "JobStartFailed(JobManager)", so this message can be
        // switched by itself.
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
        // An index outside 0 to 1 throws ArrayIndexOutOfBoundsException.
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
            // A null reason gives "JobStartFailed(JobManager), jobIdentifier=x, reason=null".
            shortMessage = messageId+
                ", jobIdentifier="+jobIdentifier+ //$NON-NLS-1$
                ", reason="+reason; //$NON-NLS-1$
        }
        return shortMessage;
    }

    /**
     * Format the localized text of the message.
     */
    @Override
    public final String formatLocalizedMessage() {
        // This is formatted again on every call, overwriting the inherited field.
        m_localizedMessage = format(jobIdentifier, reason);
        return m_localizedMessage;
    }

    /**
     * Format the localized text associated with this message.
     */
    public static String format(String jobIdentifier, String reason) {
        // {0} is jobIdentifier and {1} is reason; single quotes in the pattern act as escapes.
        return java.text.MessageFormat.format(JobManagerMessageResources.getJobStartFailedText(), 
            new Object[] { jobIdentifier,reason } );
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
        return JobManagerMessageResources.getJobStartFailedHelp();
    }

}
