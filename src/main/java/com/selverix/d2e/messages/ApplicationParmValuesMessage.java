/*
 * Info-severity message object for the logging framework's BaseMessage that carries one string,
 * the application parameters of a job. The value reaches a logger in three forms: positionally
 * through formatArg, getArgName and getArgCount; as a short text built from the id and the value
 * and cached on first use; and as a localized sentence made by filling the JobMessageResources
 * pattern with MessageFormat. isEnabledFor asks the logger whether info output is on for this id,
 * and the help text is read from the same resource class.
 */
package com.selverix.d2e.messages;

import com.selverix.d2e.i18n.JobMessageResources;
import com.selverix.framework.util.message.BaseMessage;
import com.selverix.framework.util.message.ISelverixLogger;
import com.selverix.framework.util.message.Severity;

import java.text.MessageFormat;

/**
 * Info message that reports the application parameter values of a job.
 */
public class ApplicationParmValuesMessage extends BaseMessage {
    public final static String messageName = "ApplicationParmValues";
    
    public final static String partOf = "Job";
    
    /**
     * The id joins messageName and partOf as "name(partOf)", and isEnabledFor hands this exact
     * string to the logger.
     */
    public final static String messageId = "ApplicationParmValues(Job)";
    
    public final static Severity severity = Severity.INFO;
    
    //Constructor
    
    public ApplicationParmValuesMessage(String applicationParameters) {
        
        this.applicationParameters = applicationParameters;
    }
    private final String applicationParameters;
    
    public final String getApplicationParameters() {
        return applicationParameters;
    }
    
    /**
     * Only position 0 exists; String.valueOf renders a null value as "null" instead of failing,
     * and any other position throws IndexOutOfBoundsException with that number.
     */
    public final String formatArg(int argNo) {
        switch (argNo) {
            case 0:
                return String.valueOf(applicationParameters);
            
            default:
                throw new IndexOutOfBoundsException(String.valueOf(argNo));
        }
    }
    
    /**
     * The count is the length of argNames, one here, so adding an argument needs both an argNames
     * entry and a formatArg case.
     */
    public final int getArgCount() {
        return argNames.length;
    }
    private static String[] argNames = {
        "applicationParameters",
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
     * No range check of its own: index 1 or a negative index fails with
     * ArrayIndexOutOfBoundsException from the array access.
     */
    public final String getArgName(int argIndex) {
        return argNames[argIndex];
    }
    
    /**
     * Null until formatShortMessage first runs; the argument is final, so the cached text stays
     * correct for the object's life.
     */
    private String shortMessage = null;
    
    @Override
    public final String formatShortMessage() {
        if (shortMessage == null) {
            // With parameters "a=1" the text is "ApplicationParmValues(Job),
            // applicationParameters=a=1".
            shortMessage = messageId + ", applicationParameters=" + String.valueOf(applicationParameters);
        }
        
        return shortMessage;
    }
    
    @Override
    public final String formatLocalizedMessage() {
        // Rebuilt on every call, unlike the short text, and stored in the inherited
        // m_localizedMessage before being returned.
        super.m_localizedMessage = format(applicationParameters);
        return super.m_localizedMessage;
    }
    
    /**
     * Static so callers can produce the text without an instance; the value fills placeholder {0}
     * of the resource pattern.
     */
    public static String format(String applicationParameters) {
        return MessageFormat.format(JobMessageResources.getApplicationParmValuesText(),
                applicationParameters );
    }
    
    public final String getLocalizedHelp() {
        return getHelp();
    }
    
    public static final String getHelp() {
        return JobMessageResources.getApplicationParmValuesHelp();
    }
    
    
}
