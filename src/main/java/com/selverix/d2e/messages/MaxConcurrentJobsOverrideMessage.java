/*
 * Wraps one string, the value that overrides the configured maximum number of concurrent jobs, as
 * a WARNING message in the JobManager group. The value is fixed at construction and read back
 * three ways: by index through formatArg and getArgName, inside a key=value line cached by
 * formatShortMessage, and substituted into a resource pattern by the static format method.
 * formatLocalizedMessage calls format and keeps its result in the inherited m_localizedMessage
 * field. The help text comes from the same resource class as the pattern.
 */
package com.selverix.d2e.messages;

import com.selverix.d2e.i18n.JobManagerMessageResources;
import com.selverix.framework.util.message.BaseMessage;
import com.selverix.framework.util.message.ISelverixLogger;
import com.selverix.framework.util.message.Severity;

import java.text.MessageFormat;

/**
 * The configured value for maximum number of concurrent jobs has been overridden.
 *          
 * The default severity level is WARNING.
 */
public class MaxConcurrentJobsOverrideMessage extends BaseMessage {

	public static final String name = "MaxConcurrentJobsOverride";
	public static final String partOf = "JobManager";
	/**
	 * Built from name and partOf in the form "Name(Part)"; this string is both what getId returns
	 * and the key the logger checks in isEnabledFor.
	 */
	public static final String id = "MaxConcurrentJobsOverride(JobManager)";
	public static final Severity severity = Severity.WARNING;

    private final String overrideValue;
	private String shortMessage = null;
			
	/**
	 * A position in this array is the argument index shared by formatArg, getArgName and the {0}
	 * placeholder filled by format, so their order must stay matched.
	 */
	private static String[] argNames = {
		"overrideValue"
	};
					
	/**
	 * Constructs a MaxConcurrentJobsOverride message.
	 *
     * @param overrideValue The new max-concurrent-jobs value
	 */
    public MaxConcurrentJobsOverrideMessage(String overrideValue) {
		this.overrideValue = overrideValue;
	}
						
    public final String getOverrideValue() {
        return this.overrideValue;
    }
        				
	public final String formatArg(int index) {
		String arg = null;
		switch (index) {
					
			case 0:
				// String.valueOf turns a null overrideValue into the text "null" instead of
				// failing.
				arg = String.valueOf(this.overrideValue);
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
		return MaxConcurrentJobsOverrideMessage.id;
	}
				
	@Override
	public final Severity getSeverity() {
		return MaxConcurrentJobsOverrideMessage.severity;
	}
				
	@Override
	public final boolean isEnabledFor(ISelverixLogger logger) {
		return logger.isWarningEnabled(MaxConcurrentJobsOverrideMessage.id);
	}
				
	public final String getName() {
		return MaxConcurrentJobsOverrideMessage.name;
	}
				
	public final String getPartOf() {
		return MaxConcurrentJobsOverrideMessage.partOf;
	}
				
	public final String getArgName(int index) {
		return argNames[index];
	}
				
	@Override
	public final String formatShortMessage() {
		// Built only on the first call and reused afterwards, which stays correct because
		// overrideValue is final. For overrideValue "8" the result is
		// "MaxConcurrentJobsOverride(JobManager), overrideValue=8".
		if (this.shortMessage == null) {
			StringBuilder shortMessageBuilder = new StringBuilder(128);
						
			shortMessageBuilder.append(MaxConcurrentJobsOverrideMessage.id);
						
			shortMessageBuilder.append(", ");
			shortMessageBuilder.append("overrideValue=");
			shortMessageBuilder.append(this.overrideValue);
						
			this.shortMessage = shortMessageBuilder.toString();
		}
		return this.shortMessage;
	}
	
	@Override
	public final String formatLocalizedMessage() {
            this.m_localizedMessage = MaxConcurrentJobsOverrideMessage.format(this.overrideValue);
            return this.m_localizedMessage;
	}
	
	/**
	 * Formats a localized message given the arguments.
	 * @param overrideValue The new max-concurrent-jobs value
	 * @return the formatted message
	 */
	public static String format(String overrideValue) {
		// Not cached: each call reads the pattern again and builds a new MessageFormat whose {0}
		// receives overrideValue; a null value prints as "null", and single quotes in the pattern
		// act as MessageFormat quoting.
		MessageFormat overrideValue_mf = new MessageFormat(JobManagerMessageResources.getMaxConcurrentJobsOverrideText());
		return overrideValue_mf.format(new Object[] {
			overrideValue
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
            return JobManagerMessageResources.getMaxConcurrentJobsOverrideHelp();
	}
}
