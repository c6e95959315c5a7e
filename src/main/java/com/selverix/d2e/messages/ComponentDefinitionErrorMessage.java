/*
 * Error-severity message object naming a job component and its class when the component's
 * definition is rejected. The two values are exposed by position (0 for the name, 1 for the class)
 * through formatArg, getArgName and getArgCount, as a short "id, name=…, class=…" text cached on
 * first use, and as a localized sentence that MessageFormat fills from the JobMessageResources
 * pattern. isEnabledFor asks the logger whether error output is on for this id, and help text
 * comes from the same resource class.
 */
package com.selverix.d2e.messages;

import com.selverix.d2e.i18n.JobMessageResources;
import com.selverix.framework.util.message.BaseMessage;
import com.selverix.framework.util.message.ISelverixLogger;
import com.selverix.framework.util.message.Severity;

import java.text.MessageFormat;

/**
 * Error message for an invalid component definition in a job, naming the
 * component and its class.
 */
public class ComponentDefinitionErrorMessage extends BaseMessage {
    public final static String messageName = "ComponentDefinitionError";
    
    public final static String partOf = "Job";
    
    public final static String messageId = "ComponentDefinitionError(Job)";
    
    public final static Severity severity = Severity.ERROR;
    
    //Constructor
    
    public ComponentDefinitionErrorMessage(String componentName, String className) {
        
        this.componentName = componentName;
        this.className = className;
    }
    private final String componentName;
    
    public final String getComponentName() {
        return componentName;
    }
    
    private final String className;
    
    public final String getClassName() {
        return className;
    }
    
    /**
     * Position 0 yields the component name and 1 the class name; nulls print as "null", and
     * position 2 or a negative one throws IndexOutOfBoundsException.
     */
    public final String formatArg(int argNo) {
        switch (argNo) {
            case 0:
                return String.valueOf(componentName);
            case 1:
                return String.valueOf(className);
            
            default:
                throw new IndexOutOfBoundsException(String.valueOf(argNo));
        }
    }
    
    public final int getArgCount() {
        return argNames.length;
    }
    /**
     * The order of these names fixes the indexes used by getArgName and must match formatArg and
     * the argument order in format.
     */
    private static String[] argNames = {
        "componentName",
        "className",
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
     * Unchecked array access: index 2 fails with ArrayIndexOutOfBoundsException rather than the
     * IndexOutOfBoundsException thrown by formatArg.
     */
    public final String getArgName(int argIndex) {
        return argNames[argIndex];
    }
    
    /**
     * Null until first use; both fields are final, so the cached text never needs rebuilding.
     */
    private String shortMessage = null;
    
    @Override
    public final String formatShortMessage() {
        if (shortMessage == null) {
            // For ("src", "a.B") the text is "ComponentDefinitionError(Job), componentName=src,
            // className=a.B".
            shortMessage = messageId + ", componentName=" + String.valueOf(componentName) + ", " + "className=" + String.valueOf(className);
        }
        
        return shortMessage;
    }
    
    @Override
    public final String formatLocalizedMessage() {
        // Rebuilt on every call and kept in the inherited m_localizedMessage field.
        super.m_localizedMessage = format(componentName, className);
        return super.m_localizedMessage;
    }
    
    /**
     * componentName fills {0} and className fills {1} of the resource pattern, so the pattern's
     * placeholders must follow this order.
     */
    public static String format(String componentName, String className) {
        return MessageFormat.format(JobMessageResources.getComponentDefinitionErrorText(),
                componentName, className );
    }
    
    public final String getLocalizedHelp() {
        return getHelp();
    }
    
    public static final String getHelp() {
        return JobMessageResources.getComponentDefinitionErrorHelp();
    }
    
    
}
