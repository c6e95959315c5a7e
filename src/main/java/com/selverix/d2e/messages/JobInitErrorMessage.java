package com.selverix.d2e.messages;

import com.selverix.d2e.i18n.JobMessageResources;
import com.selverix.framework.util.message.BaseMessage;
import com.selverix.framework.util.message.ISelverixLogger;
import com.selverix.framework.util.message.Severity;

/**
 * Generated when a job could not be initialized.
 * 
 */
public class JobInitErrorMessage extends BaseMessage {

    /**
     * messageName and partOf are the two halves of messageId; getName and getPartOf return them
     * unchanged.
     */
    public static final String messageName = "JobInitError";              //$NON-NLS-1$
    public static final String partOf = "Job";                            //$NON-NLS-1$
    /**
     * The id is the name followed by the part in parentheses, "JobInitError(Job)"; keep it in step
     * with messageName and partOf.
     */
    public static final String messageId = "JobInitError(Job)";           //$NON-NLS-1$
    /**
     * isEnabledFor checks the error level, so it must change along with this severity.
     */
    public static final Severity severity = Severity.ERROR;
    /**
     * Both fields may hold null; every output then shows the text "null" in its place.
     */
    private final String jobName;                                         // property jobName
    private final String reason;                                          // property reason
    /**
     * The order fixes the argument indexes: 0 jobName, 1 reason. formatArg and the array in format
     * use the same order.
     */
    private static String[] argNames = {
        "jobName","reason" };                                             //$NON-NLS-1$ //$NON-NLS-2$
    /**
     * Built once and reused; this is valid only because all the fields are final.
     */
    private String shortMessage = null;                                 // cached short message

    /**
     * Values are stored as given with no check and are never changed afterwards, which the cached
     * short message relies on.
     */
    public JobInitErrorMessage(String jobName, String reason) {
        this.jobName = jobName;
        this.reason = reason;
    }

    /**
     * Format an argument by ordinal position.
     * @param ord The ordinal position of the argument to be formatted.
     * @throws IndexOutOfBoundsException if ord not in range 0 to getArgCount()-1.
     */
    public final String formatArg(int ord) {
        // Every case assigns arg or throws, so this null start value is never returned.
        String arg = null;
        switch (ord) {
            // String.valueOf writes a null field as "null" rather than throwing.
            case 0: arg = String.valueOf(jobName); break;
            case 1: arg = String.valueOf(reason); break;
            // Only 0 to 1 are valid, matching argNames.
            default:throw new IndexOutOfBoundsException(String.valueOf(ord));
        }
        return arg;
    }

    /**
     * Get the argument count.
     */
    public final int getArgCount() {
        // Derived from argNames, so adding an argument needs a new name there, a field, a case in
        // formatArg and a slot in format, all at the same index.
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
        return logger.isErrorEnabled(messageId);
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
        // An index outside the argNames throws ArrayIndexOutOfBoundsException.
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
        // Two threads may both find it null and build it; the strings they build are equal, so
        // keeping either one matches the fields.
        if (shortMessage == null) {
            // For example "JobInitError(Job), jobName=a, reason=null" when the reason is null.
            shortMessage = messageId+
                ", jobName="+jobName+ //$NON-NLS-1$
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
        m_localizedMessage = format(jobName, reason);
        // The result is also left in m_localizedMessage for code that reads the inherited field.
        return m_localizedMessage;
    }

    /**
     * Format the localized text associated with this message.
     */
    public static String format(String jobName, String reason) {
        // Placeholders: {0} jobName, {1} reason. Single quotes in the pattern act as escapes, and
        // null arguments print as "null".
        return java.text.MessageFormat.format(JobMessageResources.getJobInitErrorText(), 
            new Object[] { jobName,reason } );
    }

    /**
     * Format the help text for the message.
     */
    public final String getLocalizedHelp() {
        // The help comes from the static resource alone, so it is the same for every instance
        // whatever its arguments.
        return getHelp();
    }

    /**
     * Format the help text for the message.
     */
    public final static String getHelp() {
        return JobMessageResources.getJobInitErrorHelp();
    }

}
