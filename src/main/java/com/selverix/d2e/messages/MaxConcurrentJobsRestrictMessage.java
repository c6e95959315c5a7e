/*
 * Reports, at WARNING level in the JobManager group, a string limit on how many jobs may run at
 * once. The limit is stored once by the constructor and exposed by index through formatArg and
 * getArgName, as a cached key=value line by formatShortMessage, and inside a localized sentence
 * built by the static format method from a JobManager resource pattern. formatLocalizedMessage
 * calls format and stores the result in the inherited m_localizedMessage field. getLocalizedHelp
 * and getHelp both return the help text for this message from the same resource class.
 */
package com.selverix.d2e.messages;

import com.selverix.d2e.i18n.JobManagerMessageResources;
import com.selverix.framework.util.message.BaseMessage;
import com.selverix.framework.util.message.ISelverixLogger;
import com.selverix.framework.util.message.Severity;

import java.text.MessageFormat;

/**
 * The maximum number of concurrent jobs setting is being limited.
 *          
 * The default severity level is WARNING.
 */
public class MaxConcurrentJobsRestrictMessage extends BaseMessage {

	public static final String name = "MaxConcurrentJobsRestrict";
	public static final String partOf = "JobManager";
	/**
	 * Combines name and partOf as "Name(Part)"; getId returns it, and isEnabledFor passes it to
	 * the logger so warnings can be switched on or off for this message alone.
	 */
	public static final String id = "MaxConcurrentJobsRestrict(JobManager)";
	public static final Severity severity = Severity.WARNING;

    private final String limitValue;
	private String shortMessage = null;
			
	/**
	 * Index 0 here is the same argument that formatArg returns for 0 and that format places in
	 * {0}; getArgCount reports this array's length, 1.
	 */
	private static String[] argNames = {
		"limitValue"
	};
					
	/**
	 * Constructs a MaxConcurrentJobsRestrict message.
	 *
     * @param limitValue The new maximum number of concurrently running jobs
	 */
    public MaxConcurrentJobsRestrictMessage(String limitValue) {
		this.limitValue = limitValue;
	}
						
    public final String getLimitValue() {
        return this.limitValue;
    }
        				
	public final String formatArg(int index) {
		String arg = null;
		switch (index) {
					
			case 0:
				arg = String.valueOf(this.limitValue);
				break;
								
			default:
				// Any index except 0 ends here, with the index itself as the exception text.
				throw new IndexOutOfBoundsException(String.valueOf(index));
		}
		return arg;
	}
	
	public final int getArgCount() {
		return argNames.length;
	}
				
	@Override
	public final String getId() {
		return MaxConcurrentJobsRestrictMessage.id;
	}
				
	@Override
	public final Severity getSeverity() {
		return MaxConcurrentJobsRestrictMessage.severity;
	}
				
	@Override
	public final boolean isEnabledFor(ISelverixLogger logger) {
		return logger.isWarningEnabled(MaxConcurrentJobsRestrictMessage.id);
	}
				
	public final String getName() {
		return MaxConcurrentJobsRestrictMessage.name;
	}
				
	public final String getPartOf() {
		return MaxConcurrentJobsRestrictMessage.partOf;
	}
				
	public final String getArgName(int index) {
		return argNames[index];
	}
				
	@Override
	public final String formatShortMessage() {
		// Filled on first use and reused, since limitValue cannot change. For limitValue "4" the
		// text is "MaxConcurrentJobsRestrict(JobManager), limitValue=4".
		if (this.shortMessage == null) {
			StringBuilder shortMessageBuilder = new StringBuilder(128);
						
			shortMessageBuilder.append(MaxConcurrentJobsRestrictMessage.id);
						
			shortMessageBuilder.append(", ");
			shortMessageBuilder.append("limitValue=");
			shortMessageBuilder.append(this.limitValue);
						
			this.shortMessage = shortMessageBuilder.toString();
		}
		return this.shortMessage;
	}
	
	@Override
	public final String formatLocalizedMessage() {
            this.m_localizedMessage = MaxConcurrentJobsRestrictMessage.format(this.limitValue);
            return this.m_localizedMessage;
	}
	
	/**
	 * Formats a localized message given the arguments.
	 * @param limitValue The new maximum number of concurrently running jobs
	 * @return the formatted message
	 */
	public static String format(String limitValue) {
		// A fresh MessageFormat is built from the resource pattern on every call and limitValue
		// fills {0}; a null limit prints as "null".
		MessageFormat limitValue_mf = new MessageFormat(JobManagerMessageResources.getMaxConcurrentJobsRestrictText());
		return limitValue_mf.format(new Object[] {
			limitValue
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
            return JobManagerMessageResources.getMaxConcurrentJobsRestrictHelp();
	}
}
