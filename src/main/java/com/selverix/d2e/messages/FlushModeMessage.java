/*
 * Info-severity message object for the job manager about flush mode for a named job, carrying only
 * the job name. Unlike the job messages, its text and help come from JobManagerMessageResources.
 * The name is exposed by position through formatArg and argNames, as a short id-plus-name text
 * cached on first use, and as a localized sentence made by MessageFormat. isEnabledFor asks the
 * logger whether info output is on for this id.
 */
package com.selverix.d2e.messages;

import com.selverix.d2e.i18n.JobManagerMessageResources;
import com.selverix.framework.util.message.BaseMessage;
import com.selverix.framework.util.message.ISelverixLogger;
import com.selverix.framework.util.message.Severity;

import java.text.MessageFormat;

/**
 * Info message from the JobManager about flush mode for the named job.
 */
public class FlushModeMessage extends BaseMessage {
    public final static String messageName = "FlushMode";
    
    public final static String partOf = "JobManager";
    
    /**
     * Formed as "name(partOf)", giving "FlushMode(JobManager)", and passed to the logger by
     * isEnabledFor.
     */
    public final static String messageId = "FlushMode(JobManager)";
    
    public final static Severity severity = Severity.INFO;
    
    //Constructor
    
    public FlushModeMessage(String jobName) {
        
        this.jobName = jobName;
    }
    private final String jobName;
    
    public final String getJobName() {
        return jobName;
    }
    
    /**
     * Only position 0 is valid; a null job name renders as "null", and other positions throw
     * IndexOutOfBoundsException.
     */
    public final String formatArg(int argNo) {
        switch (argNo) {
            case 0:
                return String.valueOf(jobName);
            
            default:
                throw new IndexOutOfBoundsException(String.valueOf(argNo));
        }
    }
    
    /**
     * One, from argNames, so getArgName accepts only index 0.
     */
    public final int getArgCount() {
        return argNames.length;
    }
    private static String[] argNames = {
        "jobName",
    };
    
    @Override
    public final String getId() {
        return messageId;
    }
    
    @Override
    public final Severity getSeverity() {
        return severity;
    }
    
    @Override
    public final boolean isEnabledFor(ISelverixLogger log) {
        return log.isInfoEnabled(messageId);
    }
    
    public final String getName() {
        return messageName;
    }
    
    public final String getPartOf() {
        return partOf;
    }
    
    /**
     * No range check: index 1 fails with ArrayIndexOutOfBoundsException.
     */
    public final String getArgName(int argIndex) {
        return argNames[argIndex];
    }
    
    private String shortMessage = null;
    
    @Override
    public final String formatShortMessage() {
        if (shortMessage == null) {
            // For job "nightly" the text is "FlushMode(JobManager), jobName=nightly".
            shortMessage = messageId + ", jobName=" + String.valueOf(jobName);
        }
        
        return shortMessage;
    }
    
    @Override
    public final String formatLocalizedMessage() {
        // Reformatted on every call and stored in the inherited m_localizedMessage.
        super.m_localizedMessage = format(jobName);
        return super.m_localizedMessage;
    }
    
    /**
     * The job name fills {0} of the JobManagerMessageResources pattern.
     */
    public static String format(String jobName) {
        return MessageFormat.format(JobManagerMessageResources.getFlushModeText(),
                jobName );
    }
    
    public final String getLocalizedHelp() {
        return getHelp();
    }
    
    public static final String getHelp() {
        return JobManagerMessageResources.getFlushModeHelp();
    }
    
    
}
