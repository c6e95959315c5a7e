/*
 * Builds an ERROR message in the Job group naming one component whose name is not unique. The name
 * is set once in the constructor and then reaches output by index through formatArg and
 * getArgName, in a cached key=value line from formatShortMessage, and inside a localized sentence
 * made by the static format method from a Job resource pattern. formatLocalizedMessage calls
 * format and keeps the result in the inherited m_localizedMessage field. Help comes from the same
 * resource class through getHelp, which getLocalizedHelp simply calls.
 */
package com.selverix.d2e.messages;

import com.selverix.d2e.i18n.JobMessageResources;
import com.selverix.framework.util.message.BaseMessage;
import com.selverix.framework.util.message.ISelverixLogger;
import com.selverix.framework.util.message.Severity;

import java.text.MessageFormat;

/**
 * Indicates that a component name that is not unique has been specified.
 *          
 * The default severity level is ERROR.
 */
public class NonUniqueComponentNameMessage extends BaseMessage {

	public static final String name = "NonUniqueComponentName";
	public static final String partOf = "Job";
	/**
	 * Joins name and partOf as "Name(Part)"; it is returned by getId and is the key isEnabledFor
	 * passes to the logger's error-level check.
	 */
	public static final String id = "NonUniqueComponentName(Job)";
	public static final Severity severity = Severity.ERROR;

    private final String componentName;
	private String shortMessage = null;
			
	/**
	 * The single entry lines up with index 0 in formatArg and with {0} in the pattern filled by
	 * format.
	 */
	private static String[] argNames = {
		"componentName"
	};
					
	/**
	 * Constructs a NonUniqueComponentName message.
	 *
     * @param componentName the non-unique component name
	 */
    public NonUniqueComponentNameMessage(String componentName) {
		this.componentName = componentName;
	}
						
    public final String getComponentName() {
        return this.componentName;
    }
        				
	public final String formatArg(int index) {
		String arg = null;
		switch (index) {
					
			case 0:
				arg = String.valueOf(this.componentName);
				break;
								
			default:
				// Only index 0 is valid; the rejected index becomes the exception message.
				throw new IndexOutOfBoundsException(String.valueOf(index));
		}
		return arg;
	}
	
	public final int getArgCount() {
		return argNames.length;
	}
				
	@Override
	public final String getId() {
		return NonUniqueComponentNameMessage.id;
	}
				
	@Override
	public final Severity getSeverity() {
		return NonUniqueComponentNameMessage.severity;
	}
				
	@Override
	public final boolean isEnabledFor(ISelverixLogger logger) {
		return logger.isErrorEnabled(NonUniqueComponentNameMessage.id);
	}
				
	public final String getName() {
		return NonUniqueComponentNameMessage.name;
	}
				
	public final String getPartOf() {
		return NonUniqueComponentNameMessage.partOf;
	}
				
	public final String getArgName(int index) {
		return argNames[index];
	}
				
	@Override
	public final String formatShortMessage() {
		// Computed on first use only; componentName is final, so the cached text never goes stale.
		// For "reader" the result is "NonUniqueComponentName(Job), componentName=reader".
		if (this.shortMessage == null) {
			StringBuilder shortMessageBuilder = new StringBuilder(128);
						
			shortMessageBuilder.append(NonUniqueComponentNameMessage.id);
						
			shortMessageBuilder.append(", ");
			shortMessageBuilder.append("componentName=");
			shortMessageBuilder.append(this.componentName);
						
			this.shortMessage = shortMessageBuilder.toString();
		}
		return this.shortMessage;
	}
	
	@Override
	public final String formatLocalizedMessage() {
            this.m_localizedMessage = NonUniqueComponentNameMessage.format(this.componentName);
            return this.m_localizedMessage;
	}
	
	/**
	 * Formats a localized message given the arguments.
	 * @param componentName the non-unique component name
	 * @return the formatted message
	 */
	public static String format(String componentName) {
		// Rebuilt on every call from the current pattern; componentName fills {0} and a null name
		// shows as "null".
		MessageFormat componentName_mf = new MessageFormat(JobMessageResources.getNonUniqueComponentNameText());
		return componentName_mf.format(new Object[] {
			componentName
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
            return JobMessageResources.getNonUniqueComponentNameHelp();
	}
}
