/*
 * Error-severity message object reporting that a job component produces to itself, carrying only
 * the component name. The name is exposed by position through formatArg and argNames, as a short
 * id-plus-name text cached on first use, and as a localized sentence that MessageFormat builds
 * from the JobMessageResources pattern. isEnabledFor checks the logger's error switch for this id,
 * and help text comes from the same resource class.
 */
package com.selverix.d2e.messages;

import com.selverix.d2e.i18n.JobMessageResources;
import com.selverix.framework.util.message.BaseMessage;
import com.selverix.framework.util.message.ISelverixLogger;
import com.selverix.framework.util.message.Severity;

import java.text.MessageFormat;

/**
 * Error message for a job component that produces to itself.
 */
public class ComponentProduceSelfMessage extends BaseMessage {
    public final static String messageName = "ComponentProduceSelf";
    
    public final static String partOf = "Job";
    
    /**
     * Joins messageName and partOf as "name(partOf)"; this string is the key passed to the logger
     * in isEnabledFor.
     */
    public final static String messageId = "ComponentProduceSelf(Job)";
    
    public final static Severity severity = Severity.ERROR;
    
    //Constructor
    
    public ComponentProduceSelfMessage(String componentName) {
        
        this.componentName = componentName;
    }
    private final String componentName;
    
    public final String getComponentName() {
        return componentName;
    }
    
    /**
     * Accepts only position 0; a null name comes back as "null", and other positions throw
     * IndexOutOfBoundsException.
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
     * Computed from argNames, so argNames and formatArg must list the same positions.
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
     * No range check: index 1 fails with ArrayIndexOutOfBoundsException from the array access.
     */
    public final String getArgName(int argIndex) {
        return argNames[argIndex];
    }
    
    /**
     * Filled on first use by formatShortMessage and reused after that.
     */
    private String shortMessage = null;
    
    @Override
    public final String formatShortMessage() {
        if (shortMessage == null) {
            // For name "p1" the text is "ComponentProduceSelf(Job), componentName=p1".
            shortMessage = messageId + ", componentName=" + String.valueOf(componentName);
        }
        
        return shortMessage;
    }
    
    @Override
    public final String formatLocalizedMessage() {
        // Not cached: every call reformats the message and overwrites the inherited
        // m_localizedMessage.
        super.m_localizedMessage = format(componentName);
        return super.m_localizedMessage;
    }
    
    /**
     * The component name fills {0} of the resource pattern.
     */
    public static String format(String componentName) {
        return MessageFormat.format(JobMessageResources.getComponentProduceSelfText(),
                componentName );
    }
    
    public final String getLocalizedHelp() {
        return getHelp();
    }
    
    public static final String getHelp() {
        return JobMessageResources.getComponentProduceSelfHelp();
    }
    
    
}
