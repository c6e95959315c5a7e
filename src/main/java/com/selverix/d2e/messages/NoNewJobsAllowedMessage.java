package com.selverix.d2e.messages;

import com.selverix.d2e.i18n.JobMessageResources;
import com.selverix.framework.util.message.BaseMessage;
import com.selverix.framework.util.message.ISelverixLogger;
import com.selverix.framework.util.message.Severity;

import java.text.MessageFormat;

/**
 * Indicates that new jobs will not be allowed.
 *          
 * The default severity level is INFO.
 */
public class NoNewJobsAllowedMessage extends BaseMessage {

	/**
	 * The name and partOf together make up id, so changing either should change id to match.
	 */
	public static final String name = "NoNewJobsAllowed";
	public static final String partOf = "Job";
	public static final String id = "NoNewJobsAllowed(Job)";
	public static final Severity severity = Severity.INFO;

    private final String details;
	private String shortMessage = null;
			
	/**
	 * Index i here must line up with formatArg(i) and with placeholder {i} in the localized
	 * pattern.
	 */
	private static String[] argNames = {
		"details"
	};
					
	/**
	 * Constructs a NoNewJobsAllowed message.
	 *
     * @param details contains details about why jobs are not allowed
	 */
    public NoNewJobsAllowedMessage(String details) {
		this.details = details;
	}
						
    public final String getDetails() {
        return this.details;
    }
        				
	/**
	 * Only index 0 is valid; anything else throws IndexOutOfBoundsException.
	 */
	public final String formatArg(int index) {
		String arg = null;
		switch (index) {
					
			case 0:
				arg = String.valueOf(this.details);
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
		return NoNewJobsAllowedMessage.id;
	}
				
	@Override
	public final Severity getSeverity() {
		return NoNewJobsAllowedMessage.severity;
	}
				
	@Override
	public final boolean isEnabledFor(ISelverixLogger logger) {
		// This message is at INFO, so it is checked with isInfoEnabled rather than the warning
		// check used elsewhere.
		return logger.isInfoEnabled(NoNewJobsAllowedMessage.id);
	}
				
	public final String getName() {
		return NoNewJobsAllowedMessage.name;
	}
				
	public final String getPartOf() {
		return NoNewJobsAllowedMessage.partOf;
	}
				
	public final String getArgName(int index) {
		return argNames[index];
	}
				
	@Override
	public final String formatShortMessage() {
		// Built once and cached; the field is final, so the cached text stays correct.
		if (this.shortMessage == null) {
			StringBuilder shortMessageBuilder = new StringBuilder(128);
						
			shortMessageBuilder.append(NoNewJobsAllowedMessage.id);
						
			shortMessageBuilder.append(", ");
			shortMessageBuilder.append("details=");
			shortMessageBuilder.append(this.details);
						
			this.shortMessage = shortMessageBuilder.toString();
		}
		return this.shortMessage;
	}
	
	@Override
	public final String formatLocalizedMessage() {
            // Reformatted on each call from the current resource pattern.
            this.m_localizedMessage = NoNewJobsAllowedMessage.format(this.details);
            return this.m_localizedMessage;
	}
	
	/**
	 * Formats a localized message given the arguments.
	 * @param details contains details about why jobs are not allowed
	 * @return the formatted message
	 */
	public static String format(String details) {
		// The details text is inserted as given, with no number formatting.
		MessageFormat details_mf = new MessageFormat(JobMessageResources.getNoNewJobsAllowedText());
		return details_mf.format(new Object[] {
			details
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
            return JobMessageResources.getNoNewJobsAllowedHelp();
	}
}
