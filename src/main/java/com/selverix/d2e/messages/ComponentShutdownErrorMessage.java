/*
 * Error-severity message object that names a component whose shutdown was reported as abnormal.
 * The name goes to the logger positionally through formatArg and argNames, as a short id-plus-name
 * text cached on first use, and as a localized sentence that MessageFormat fills from the
 * JobMessageResources pattern. isEnabledFor asks the logger whether error output is on for this
 * id, and help text comes from the same resource class.
 */
package com.selverix.d2e.messages;

import com.selverix.d2e.i18n.JobMessageResources;
import com.selverix.framework.util.message.BaseMessage;
import com.selverix.framework.util.message.ISelverixLogger;
import com.selverix.framework.util.message.Severity;

import java.text.MessageFormat;

/**
 * Error message for a component whose shutdown was reported as abnormal.
 */
public class ComponentShutdownErrorMessage extends BaseMessage {
    public final static String messageName = "ComponentShutdownError";
    
    public final static String partOf = "Job";
    
    /**
     * Formed as "name(partOf)" from the constants above and used as the logger's key in
     * isEnabledFor.
     */
    public final static String messageId = "ComponentShutdownError(Job)";
    
    public final static Severity severity = Severity.ERROR;
    
    //Constructor
    
    public ComponentShutdownErrorMessage(String componentName) {
        
        this.componentName = componentName;
    }
    private final String componentName;
    
    public final String getComponentName() {
        return componentName;
    }
    
    /**
     * Position 0 returns the name, or "null" when it is null; any other position throws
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
     * One, read from argNames, so getArgName accepts only index 0.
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
     * An index other than 0 fails with ArrayIndexOutOfBoundsException rather than
     * IndexOutOfBoundsException from formatArg.
     */
    public final String getArgName(int argIndex) {
        return argNames[argIndex];
    }
    
    /**
     * Null until formatShortMessage first runs; the name is final, so the text never changes
     * afterwards.
     */
    private String shortMessage = null;
    
    @Override
    public final String formatShortMessage() {
        if (shortMessage == null) {
            // For name "s1" the text is "ComponentShutdownError(Job), componentName=s1".
            shortMessage = messageId + ", componentName=" + String.valueOf(componentName);
        }
        
        return shortMessage;
    }
    
    @Override
    public final String formatLocalizedMessage() {
        // Reformatted on every call and stored in the inherited m_localizedMessage before
        // returning.
        super.m_localizedMessage = format(componentName);
        return super.m_localizedMessage;
    }
    
    /**
     * The name fills {0} of the resource pattern.
     */
    public static String format(String componentName) {
        return MessageFormat.format(JobMessageResources.getComponentShutdownErrorText(),
                componentName );
    }
    
    public final String getLocalizedHelp() {
        return getHelp();
    }
    
    public static final String getHelp() {
        return JobMessageResources.getComponentShutdownErrorHelp();
    }
    
    
}
