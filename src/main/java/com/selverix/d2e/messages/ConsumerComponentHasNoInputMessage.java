/*
 * Error-severity message object for a consumer component listed in a job without any input,
 * carrying only the component name. The name is exposed by position through formatArg and
 * argNames, as a short id-plus-name text cached on first use, and as a localized sentence that
 * MessageFormat builds from the JobMessageResources pattern. isEnabledFor defers to the logger's
 * error switch for this id, and help text comes from the same resource class.
 */
package com.selverix.d2e.messages;

import com.selverix.d2e.i18n.JobMessageResources;
import com.selverix.framework.util.message.BaseMessage;
import com.selverix.framework.util.message.ISelverixLogger;
import com.selverix.framework.util.message.Severity;

import java.text.MessageFormat;

/**
 * A consumer component in a job is listed with no input.
 */
public class ConsumerComponentHasNoInputMessage extends BaseMessage {
    public final static String messageName = "ConsumerComponentHasNoInput";
    
    public final static String partOf = "Job";
    
    /**
     * Combines messageName and partOf as "name(partOf)"; isEnabledFor passes this string to the
     * logger.
     */
    public final static String messageId = "ConsumerComponentHasNoInput(Job)";
    
    public final static Severity severity = Severity.ERROR;
    
    //Constructor
    
    public ConsumerComponentHasNoInputMessage(String componentName) {
        
        this.componentName = componentName;
    }
    private final String componentName;
    
    public final String getComponentName() {
        return componentName;
    }
    
    /**
     * Only position 0 is defined; null prints as "null", and other positions throw
     * IndexOutOfBoundsException with the requested number.
     */
    public final String formatArg(int argNo) {
        switch (argNo) {
            case 0:
                return String.valueOf(componentName);
            
            default:
                throw new IndexOutOfBoundsException(String.valueOf(argNo));
        }
    }
    
    /**
     * Taken from argNames, so it stays one until an argument is added there and in formatArg.
     */
    public final int getArgCount() {
        return argNames.length;
    }
    private static String[] argNames = {
        "componentName",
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
     * Unchecked access: index 1 fails with ArrayIndexOutOfBoundsException.
     */
    public final String getArgName(int argIndex) {
        return argNames[argIndex];
    }
    
    /**
     * Cache for the short text; null means not built yet.
     */
    private String shortMessage = null;
    
    @Override
    public final String formatShortMessage() {
        if (shortMessage == null) {
            // For name "c9" the text is "ConsumerComponentHasNoInput(Job), componentName=c9".
            shortMessage = messageId + ", componentName=" + String.valueOf(componentName);
        }
        
        return shortMessage;
    }
    
    @Override
    public final String formatLocalizedMessage() {
        // Rebuilt on each call and left in the inherited m_localizedMessage field.
        super.m_localizedMessage = format(componentName);
        return super.m_localizedMessage;
    }
    
    /**
     * The component name fills {0} of the resource pattern.
     */
    public static String format(String componentName) {
        return MessageFormat.format(JobMessageResources.getConsumerComponentHasNoInputText(),
                componentName );
    }
    
    public final String getLocalizedHelp() {
        return getHelp();
    }
    
    public static final String getHelp() {
        return JobMessageResources.getConsumerComponentHasNoInputHelp();
    }
    
    
}
