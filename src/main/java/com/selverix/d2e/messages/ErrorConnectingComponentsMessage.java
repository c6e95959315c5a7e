/*
 * Error-severity message object that carries the reason connecting job components failed. The
 * reason is exposed by position through formatArg and argNames, as a short id-plus-reason text
 * cached on first use, and as a localized sentence that MessageFormat fills from the
 * JobMessageResources pattern. isEnabledFor checks the logger's error switch for this id, and help
 * text comes from the same resource class.
 */
package com.selverix.d2e.messages;

import com.selverix.d2e.i18n.JobMessageResources;
import com.selverix.framework.util.message.BaseMessage;
import com.selverix.framework.util.message.ISelverixLogger;
import com.selverix.framework.util.message.Severity;

import java.text.MessageFormat;

/**
 * Job definition problem.  Connecting components in a job failed for the
 * given reason.
 */
public class ErrorConnectingComponentsMessage extends BaseMessage {
    public final static String messageName = "ErrorConnectingComponents";
    
    public final static String partOf = "Job";
    
    /**
     * Built as "name(partOf)"; this is the key isEnabledFor hands to the logger.
     */
    public final static String messageId = "ErrorConnectingComponents(Job)";
    
    public final static Severity severity = Severity.ERROR;
    
    //Constructor
    
    public ErrorConnectingComponentsMessage(String reason) {
        
        this.reason = reason;
    }
    private final String reason;
    
    public final String getReason() {
        return reason;
    }
    
    /**
     * Position 0 returns the reason, shown as "null" when null; any other position throws
     * IndexOutOfBoundsException.
     */
    public final String formatArg(int argNo) {
        switch (argNo) {
            case 0:
                return String.valueOf(reason);
            
            default:
                throw new IndexOutOfBoundsException(String.valueOf(argNo));
        }
    }
    
    /**
     * One, the length of argNames; formatArg and argNames must grow together.
     */
    public final int getArgCount() {
        return argNames.length;
    }
    private static String[] argNames = {
        "reason",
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
        return log.isErrorEnabled(messageId);
    }
    
    public final String getName() {
        return messageName;
    }
    
    public final String getPartOf() {
        return partOf;
    }
    
    /**
     * Index 1 or a negative index fails with ArrayIndexOutOfBoundsException from the array.
     */
    public final String getArgName(int argIndex) {
        return argNames[argIndex];
    }
    
    /**
     * Null until formatShortMessage first builds it; then reused.
     */
    private String shortMessage = null;
    
    @Override
    public final String formatShortMessage() {
        if (shortMessage == null) {
            // For reason "port busy" the text is "ErrorConnectingComponents(Job), reason=port
            // busy".
            shortMessage = messageId + ", reason=" + String.valueOf(reason);
        }
        
        return shortMessage;
    }
    
    @Override
    public final String formatLocalizedMessage() {
        // Recomputed each call, unlike the short text, and written to the inherited
        // m_localizedMessage.
        super.m_localizedMessage = format(reason);
        return super.m_localizedMessage;
    }
    
    /**
     * The reason fills {0} of the resource pattern.
     */
    public static String format(String reason) {
        return MessageFormat.format(JobMessageResources.getErrorConnectingComponentsText(),
                reason );
    }
    
    public final String getLocalizedHelp() {
        return getHelp();
    }
    
    public static final String getHelp() {
        return JobMessageResources.getErrorConnectingComponentsHelp();
    }
    
    
}
