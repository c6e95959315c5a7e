package com.selverix.d2e.messages;

import com.selverix.d2e.i18n.JobMessageResources;
import com.selverix.framework.util.message.BaseMessage;
import com.selverix.framework.util.message.ISelverixLogger;
import com.selverix.framework.util.message.Severity;

import java.text.MessageFormat;

/**
 * Indicates that a component is shutting down but more than one component with same name exists.
 *          
 * The default severity level is WARNING.
 */
public class MultipleComponentShutdownNotificationMessage extends BaseMessage {

	/**
	 * The name and partOf together make up id, so changing either should change id to match.
	 */
	public static final String name = "MultipleComponentShutdownNotification";
	public static final String partOf = "Job";
	public static final String id = "MultipleComponentShutdownNotification(Job)";
	public static final Severity severity = Severity.WARNING;

    private final String componentName;
    private final String componentClass;
	private String shortMessage = null;
			
	/**
	 * Order matters: componentName is {0} and componentClass is {1}, both here and in formatArg.
	 */
	private static String[] argNames = {
		"componentName",
		"componentClass"
	};
					
	/**
	 * Constructs a MultipleComponentShutdownNotification message.
	 *
     * @param componentName the name of the component that is shutting down.
     * @param componentClass the component's java class name.
	 */
    public MultipleComponentShutdownNotificationMessage(String componentName, String componentClass) {
		this.componentName = componentName;
		this.componentClass = componentClass;
	}
						
    public final String getComponentName() {
        return this.componentName;
    }
	
    public final String getComponentClass() {
        return this.componentClass;
    }
        				
	/**
	 * Index 0 is the component name and 1 the class name; any other index throws
	 * IndexOutOfBoundsException.
	 */
	public final String formatArg(int index) {
		String arg = null;
		switch (index) {
					
			case 0:
				arg = String.valueOf(this.componentName);
				break;
								
			case 1:
				// String.valueOf turns a null class name into "null" instead of throwing.
				arg = String.valueOf(this.componentClass);
				break;
								
			default:
				throw new IndexOutOfBoundsException(String.valueOf(index));
		}
		return arg;
	}
	
	public final int getArgCount() {
		return argNames.length;
	}
				
	@Override
	public final String getId() {
		return MultipleComponentShutdownNotificationMessage.id;
	}
				
	@Override
	public final Severity getSeverity() {
		return MultipleComponentShutdownNotificationMessage.severity;
	}
				
	@Override
	public final boolean isEnabledFor(ISelverixLogger logger) {
		// Enabling is checked by this message's id at warning level.
		return logger.isWarningEnabled(MultipleComponentShutdownNotificationMessage.id);
	}
				
	public final String getName() {
		return MultipleComponentShutdownNotificationMessage.name;
	}
				
	public final String getPartOf() {
		return MultipleComponentShutdownNotificationMessage.partOf;
	}
				
	public final String getArgName(int index) {
		return argNames[index];
	}
				
	@Override
	public final String formatShortMessage() {
		// Built once and cached; both fields are final, so the cached text stays correct.
		if (this.shortMessage == null) {
			StringBuilder shortMessageBuilder = new StringBuilder(128);
						
			shortMessageBuilder.append(MultipleComponentShutdownNotificationMessage.id);
						
			shortMessageBuilder.append(", ");
			shortMessageBuilder.append("componentName=");
			shortMessageBuilder.append(this.componentName);
						
			shortMessageBuilder.append(", ");
			shortMessageBuilder.append("componentClass=");
			shortMessageBuilder.append(this.componentClass);
						
			this.shortMessage = shortMessageBuilder.toString();
		}
		return this.shortMessage;
	}
	
	@Override
	public final String formatLocalizedMessage() {
            // Reformatted on each call so it follows the current resource pattern.
            this.m_localizedMessage = MultipleComponentShutdownNotificationMessage.format(this.componentName, this.componentClass);
            return this.m_localizedMessage;
	}
	
	/**
	 * Formats a localized message given the arguments.
	 * @param componentName the name of the component that is shutting down.
     * @param componentClass the component's java class name.
	 * @return the formatted message
	 */
	public static String format(String componentName, String componentClass) {
		// Arguments go in the same order as argNames; swapping them would swap {0} and {1} in the
		// output.
		MessageFormat componentName_mf = new MessageFormat(JobMessageResources.getMultipleComponentShutdownNotificationText());
		return componentName_mf.format(new Object[] {
			componentName
			, componentClass
		});		
	}
    				
	public final String getLocalizedHelp() {
            return getHelp();
	}
	
	/**
	 * Gets the locale-specific help for the message.
	 * @return the message help
	 */
	public final static String getHelp() {
            return JobMessageResources.getMultipleComponentShutdownNotificationHelp();
	}
}
