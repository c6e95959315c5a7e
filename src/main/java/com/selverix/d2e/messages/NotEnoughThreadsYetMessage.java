package com.selverix.d2e.messages;

import com.selverix.d2e.i18n.JobManagerMessageResources;
import com.selverix.framework.util.message.BaseMessage;
import com.selverix.framework.util.message.ISelverixLogger;
import com.selverix.framework.util.message.Severity;

import java.text.MessageFormat;

/**
 * Indicates that a job cannot start due to lack of threads required by the job.
 *          
 * The default severity level is INFO.
 */
public class NotEnoughThreadsYetMessage extends BaseMessage {

	/**
	 * The name and partOf together make up id, so changing either should change id to match.
	 */
	public static final String name = "NotEnoughThreadsYet";
	public static final String partOf = "JobManager";
	public static final String id = "NotEnoughThreadsYet(JobManager)";
	public static final Severity severity = Severity.INFO;

    /**
     * The thread counts are kept as strings, so they are logged exactly as passed in and never
     * checked as numbers.
     */
    private final String jobName;
    private final String threadsRequired;
    private final String threadsAvailable;
	private String shortMessage = null;
			
	/**
	 * Order matters: jobName is {0}, threadsRequired {1} and threadsAvailable {2}.
	 */
	private static String[] argNames = {
		"jobName",
		"threadsRequired",
		"threadsAvailable"
	};
					
	/**
	 * Constructs a NotEnoughThreadsYet message.
	 *
     * @param jobName the name of the job in question
     * @param threadsRequired thread count required to run the job
     * @param threadsAvailable current thread availability
	 */
    public NotEnoughThreadsYetMessage(String jobName, String threadsRequired, String threadsAvailable) {
		this.jobName = jobName;
		this.threadsRequired = threadsRequired;
		this.threadsAvailable = threadsAvailable;
	}
						
    public final String getJobName() {
        return this.jobName;
    }
	
    public final String getThreadsRequired() {
        return this.threadsRequired;
    }
	
    public final String getThreadsAvailable() {
        return this.threadsAvailable;
    }
        				
	/**
	 * Indexes 0 to 2 follow argNames; any other index throws IndexOutOfBoundsException.
	 */
	public final String formatArg(int index) {
		String arg = null;
		switch (index) {
					
			case 0:
				arg = String.valueOf(this.jobName);
				break;
								
			case 1:
				arg = String.valueOf(this.threadsRequired);
				break;
								
			case 2:
				arg = String.valueOf(this.threadsAvailable);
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
		return NotEnoughThreadsYetMessage.id;
	}
				
	@Override
	public final Severity getSeverity() {
		return NotEnoughThreadsYetMessage.severity;
	}
				
	@Override
	public final boolean isEnabledFor(ISelverixLogger logger) {
		// INFO level, so it is checked with isInfoEnabled.
		return logger.isInfoEnabled(NotEnoughThreadsYetMessage.id);
	}
				
	public final String getName() {
		return NotEnoughThreadsYetMessage.name;
	}
				
	public final String getPartOf() {
		return NotEnoughThreadsYetMessage.partOf;
	}
				
	public final String getArgName(int index) {
		return argNames[index];
	}
				
	@Override
	public final String formatShortMessage() {
		// Built once and cached; all fields are final, so the cached text stays correct.
		if (this.shortMessage == null) {
			StringBuilder shortMessageBuilder = new StringBuilder(128);
						
			shortMessageBuilder.append(NotEnoughThreadsYetMessage.id);
						
			shortMessageBuilder.append(", ");
			shortMessageBuilder.append("jobName=");
			shortMessageBuilder.append(this.jobName);
						
			shortMessageBuilder.append(", ");
			shortMessageBuilder.append("threadsRequired=");
			shortMessageBuilder.append(this.threadsRequired);
						
			shortMessageBuilder.append(", ");
			shortMessageBuilder.append("threadsAvailable=");
			shortMessageBuilder.append(this.threadsAvailable);
						
			this.shortMessage = shortMessageBuilder.toString();
		}
		return this.shortMessage;
	}
	
	@Override
	public final String formatLocalizedMessage() {
            // Reformatted on each call from the current resource pattern.
            this.m_localizedMessage = NotEnoughThreadsYetMessage.format(this.jobName, this.threadsRequired, this.threadsAvailable);
            return this.m_localizedMessage;
	}
	
	/**
	 * Formats a localized message given the arguments.
	 * @param jobName the name of the job in question
     * @param threadsRequired thread count required to run the job
     * @param threadsAvailable current thread availability
	 * @return the formatted message
	 */
	public static String format(String jobName, String threadsRequired, String threadsAvailable) {
		// The counts are strings and are inserted as given, with no number formatting.
		MessageFormat jobName_mf = new MessageFormat(JobManagerMessageResources.getNotEnoughThreadsYetText());
		return jobName_mf.format(new Object[] {
			jobName
			, threadsRequired
			, threadsAvailable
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
            return JobManagerMessageResources.getNotEnoughThreadsYetHelp();
	}
}
