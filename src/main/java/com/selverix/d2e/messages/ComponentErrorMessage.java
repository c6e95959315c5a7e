/*
 * Error-severity message object for a general component failure, carrying the component name, its
 * class and a free-text details string. The three values are exposed by position 0 to 2 through
 * formatArg and argNames, as a short text of the id followed by each name=value pair and cached on
 * first use, and as a localized sentence that MessageFormat builds from the JobMessageResources
 * pattern. isEnabledFor checks the logger's error switch for this id, and help text comes from the
 * same resource class.
 */
package com.selverix.d2e.messages;

import com.selverix.d2e.i18n.JobMessageResources;
import com.selverix.framework.util.message.BaseMessage;
import com.selverix.framework.util.message.ISelverixLogger;
import com.selverix.framework.util.message.Severity;

import java.text.MessageFormat;

/**
 * Generic component error.  Consult details for more information.
 */
public class ComponentErrorMessage extends BaseMessage {
    public final static String messageName = "ComponentError";
    
    public final static String partOf = "Job";
    
    public final static String messageId = "ComponentError(Job)";
    
    public final static Severity severity = Severity.ERROR;
    
    //Constructor
    
    public ComponentErrorMessage(String componentName, String componentClass, String details) {
        
        this.componentName = componentName;
        this.componentClass = componentClass;
        this.details = details;
    }
    private final String componentName;
    
    public final String getComponentName() {
        return componentName;
    }
    
    private final String componentClass;
    
    public final String getComponentClass() {
        return componentClass;
    }
    
    private final String details;
    
    public final String getDetails() {
        return details;
    }
    
    /**
     * Positions run 0 name, 1 class, 2 details; null values render as "null", and any position
     * outside 0..2 throws IndexOutOfBoundsException carrying that number.
     */
    public final String formatArg(int argNo) {
        switch (argNo) {
            case 0:
                return String.valueOf(componentName);
            case 1:
                return String.valueOf(componentClass);
            case 2:
                return String.valueOf(details);
            
            default:
                throw new IndexOutOfBoundsException(String.valueOf(argNo));
        }
    }
    
    /**
     * Three, taken from argNames, so every position below this count has both a name and a
     * formatArg case.
     */
    public final int getArgCount() {
        return argNames.length;
    }
    /**
     * Entry order defines argument positions and must stay aligned with formatArg,
     * formatShortMessage and the argument order in format.
     */
    private static String[] argNames = {
        "componentName",
        "componentClass",
        "details",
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
     * No bounds check here: index 3 fails with ArrayIndexOutOfBoundsException from the array
     * itself.
     */
    public final String getArgName(int argIndex) {
        return argNames[argIndex];
    }
    
    /**
     * Lazily filled by formatShortMessage; the fields it reads are final, so the cached text stays
     * valid.
     */
    private String shortMessage = null;
    
    @Override
    public final String formatShortMessage() {
        if (shortMessage == null) {
            // For ("w1", "a.W", "timeout") the text is "ComponentError(Job), componentName=w1,
            // componentClass=a.W, details=timeout".
            shortMessage = messageId + ", componentName=" + String.valueOf(componentName) + ", " + "componentClass=" + String.valueOf(componentClass) + ", " + "details=" + String.valueOf(details);
        }
        
        return shortMessage;
    }
    
    @Override
    public final String formatLocalizedMessage() {
        // Recomputed each call and written to the inherited m_localizedMessage before being
        // returned.
        super.m_localizedMessage = format(componentName, componentClass, details);
        return super.m_localizedMessage;
    }
    
    /**
     * The three values fill {0}, {1} and {2} of the resource pattern in this order.
     */
    public static String format(String componentName, String componentClass, String details) {
        return MessageFormat.format(JobMessageResources.getComponentErrorText(),
                componentName, componentClass, details );
    }
    
    public final String getLocalizedHelp() {
        return getHelp();
    }
    
    public static final String getHelp() {
        return JobMessageResources.getComponentErrorHelp();
    }
    
    
}
