/*
 * Error-severity message object that carries a single component name for the job logging
 * framework. The name is exposed positionally through formatArg and argNames, as a short
 * id-plus-name text cached on first use, and as a localized sentence that MessageFormat builds
 * from the JobMessageResources pattern. isEnabledFor defers to the logger's error switch for this
 * message id, and help text comes from the same resource class.
 */
package com.selverix.d2e.messages;

import com.selverix.d2e.i18n.JobMessageResources;
import com.selverix.framework.util.message.BaseMessage;
import com.selverix.framework.util.message.ISelverixLogger;
import com.selverix.framework.util.message.Severity;

import java.text.MessageFormat;

/**
 * Error message for a job component that consumes itself.
 */
public class ComponentConsumeSelfMessage extends BaseMessage {
    public final static String messageName = "ComponentConsumeSelf";
    
    public final static String partOf = "Job";
    
    /**
     * Built as "name(partOf)" from the two constants above; isEnabledFor passes it to the logger
     * as the key.
     */
    public final static String messageId = "ComponentConsumeSelf(Job)";
    
    public final static Severity severity = Severity.ERROR;
    
    //Constructor
    
    public ComponentConsumeSelfMessage(String componentName) {
        
        this.componentName = componentName;
    }
    private final String componentName;
    
    public final String getComponentName() {
        return componentName;
    }
    
    /**
     * Position 0 is the only valid one; a null name prints as "null" and any other position throws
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
     * Derived from argNames rather than hard-coded, so argNames and the formatArg cases must be
     * kept in step.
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
    
    public final String getArgName(int argIndex) {
        return argNames[argIndex];
    }
    
    /**
     * Cache for formatShortMessage; null means the text has not been built yet.
     */
    private String shortMessage = null;
    
    @Override
    public final String formatShortMessage() {
        if (shortMessage == null) {
            // With name "c1" the cached text reads "ComponentConsumeSelf(Job), componentName=c1".
            shortMessage = messageId + ", componentName=" + String.valueOf(componentName);
        }
        
        return shortMessage;
    }
    
    @Override
    public final String formatLocalizedMessage() {
        // Recomputed on each call and written to the inherited m_localizedMessage, so that field
        // holds the latest rendering.
        super.m_localizedMessage = format(componentName);
        return super.m_localizedMessage;
    }
    
    /**
     * The component name fills {0} in the resource pattern.
     */
    public static String format(String componentName) {
        return MessageFormat.format(JobMessageResources.getComponentConsumeSelfText(),
                componentName );
    }
    
    public final String getLocalizedHelp() {
        return getHelp();
    }
    
    public static final String getHelp() {
        return JobMessageResources.getComponentConsumeSelfHelp();
    }
    
    
}
