package com.selverix.d2e.messages;

import com.selverix.d2e.i18n.JobManagerMessageResources;
import com.selverix.framework.util.message.BaseMessage;
import com.selverix.framework.util.message.ISelverixLogger;
import com.selverix.framework.util.message.Severity;

import java.text.MessageFormat;

/**
 * By specifying these arguments, the Java instance of this message will be sufficient to render
 * itself into text without any further information.
 */
public class ReportJobWaitingMessage extends BaseMessage {
	//{{IMPLEMENTATION-CODE

	/**
	 * This is the message's name.
	 */
	public static final String name = "ReportJobWaiting";

	/**
	 * This is the message's group.
	 */
	public static final String partOf = "JobManager";

	/**
	 * This is the message's unique identifier; it is based on the name and group.
	 */
	public static final String id = "ReportJobWaiting(JobManager)";

	/**
	 * The severity of each message is included directly into the interface.
	 */
	public static final Severity severity = Severity.INFO;

	/**
	 * Cached field that define the argument values.
	 */
	private final String jobName;
	private final String requestorName;
	private final String dateQueued;
	private final String threadsNeeded;

	/**
	 * Array of argument names.
	 */
	static private String s_argNames[] = {
		"jobName",
		"requestorName",
		"dateQueued",
		"threadsNeeded",
	};

	/**
	 * To avoid computing the String output more than once, these fields
	 * are used to allow the results to be cached and reused.
	 */
	private String m_shortMessage = null;

	/**
	 * Construct a new instance based on the specified values.
	 */
	public ReportJobWaitingMessage(String jobName, String requestorName, String dateQueued, String threadsNeeded) {
		// Argument order here defines {0}..{3} in the localized pattern and indices 0..3 in
		// formatArg.
		this.jobName = jobName;
		this.requestorName = requestorName;
		this.dateQueued = dateQueued;
		this.threadsNeeded = threadsNeeded;
	}

	/**
	 * This provides a mechanism to retrieve an argument's value directly from the message.
	 */
	public final String getJobName() {
		return jobName;
	}
	public final String getRequestorName() {
		return requestorName;
	}
	public final String getDateQueued() {
		return dateQueued;
	}
	public final String getThreadsNeeded() {
		return threadsNeeded;
	}


	/**
	 * This method is used to obtain the value for each
	 * argument. The caller is expected to iterate over the argument indices
	 * (starting from 0 and continuing up to getArgCount()).
	 *
	 * @param index This is a 0-based value from 0 to N-1 where N is the value
	 * of getArgCount().
	 * @return The argument's value (as a String). Arguments that are not strings
	 * are formatted as strings.
	 */
	public final String formatArg(int index) {
		String arg = null;
		switch (index) {
			// Each case index must match the position of its name in s_argNames. A null value
			// yields "null".
			case 0:	arg = String.valueOf(jobName); break;
			case 1:	arg = String.valueOf(requestorName); break;
			case 2:	arg = String.valueOf(dateQueued); break;
			case 3:	arg = String.valueOf(threadsNeeded); break;
			default: {
				// Only indices 0 to 3 are valid. Anything else, including a negative index,
				// throws.
				throw new IndexOutOfBoundsException(String.valueOf(index));
			}
		}
		return arg;
	}

	/**
	 * This method provides an efficient way to determine the number of arguments
	 * associated with the message.
	 */
	public final int getArgCount() {
		// This is always 4 while s_argNames lists four names. Keep it aligned with the switch
		// above.
		return s_argNames.length;
	}

	/**
	 * This method returns the message's identifier (by combining the name with
	 * the group).
	 *
	 * @return The fully-qualified message identifier.
	 */
	@Override
	public final String getId() {
		// This duplicates the id constant. Changing one without the other splits logging
		// configuration from the reported id.
		return "ReportJobWaiting(JobManager)";
	}

	/**
	 * This method returns the message's severity.
	 *
	 * @return The message's severity.
	 */
	@Override
	public final Severity getSeverity() {
		return severity;
	}

	/**
	 * This method returns true or false indicating whether the message
	 * is enabled using the specified logging interface.
	 *
	 * @param handler This is the logging interface to use when checking
	 * whether to enable the message.
	 *
	 * @return true if the message should be loggable; otherwise, false is returned.
	 */
	@Override
	public final boolean isEnabledFor(ISelverixLogger handler) {
		// The INFO check matches the declared severity. Changing the severity means changing this
		// call too.
		return handler.isInfoEnabled(id);
	}

	/**
	 * This method returns the message's name.
	 *
	 * @return The message's name.
	 */
	public final String getName() {
		return name;
	}

	/**
	 * This method returns the message's associated group.
	 *
	 * @return The message's associated group.
	 */
	public final String getPartOf() {
		return partOf;
	}

	/**
	 * This method provides access to look up names of arguments based on zero-based
	 * index values.
	 */
	public final String getArgName(int index) {
		// An invalid index fails with ArrayIndexOutOfBoundsException, not the exception formatArg
		// throws.
		return s_argNames[index];
	}

	/**
	 * This method returns a short, succinct representation of the message:
	 * the message's id followed by the names and values of its arguments,
	 * without localization.
	 *
	 * To obtain the full detail of the message, prefer using formatLocalizedMessage().
	 *
	 * @return The message's short representation.
	 */
	@Override
	public final String formatShortMessage() {
		// The cache is safe to reuse because every field is final. The string is built lazily only
		// once per instance.
		if (m_shortMessage == null)
			m_shortMessage = "ReportJobWaiting(JobManager)" + ", " + "jobName=" + String.valueOf(jobName) + ", " + "requestorName=" + String.valueOf(requestorName) + ", " + "dateQueued=" + String.valueOf(dateQueued) + ", " + "threadsNeeded=" + String.valueOf(threadsNeeded);
		return m_shortMessage;
	}

	/**
	 * This method returns the message's internationalized string, formatted
	 * from the message's localized resource text.
	 *
	 * @return The message's localized string representation.
	 */
	@Override
	public final String formatLocalizedMessage() {
		// The result is recomputed on each call and overwrites m_localizedMessage.
		m_localizedMessage = format(jobName, requestorName, dateQueued, threadsNeeded);
		return m_localizedMessage;
	}

	/**
	 * This method formats the message's output.
	 *
	 */
	static public String format(String jobName, String requestorName, String dateQueued, String threadsNeeded) {
		// The arguments map positionally: jobName to {0}, requestorName to {1}, dateQueued to {2},
		// threadsNeeded to {3}.
		return MessageFormat.format(JobManagerMessageResources.getReportJobWaitingText(), jobName, requestorName, dateQueued, threadsNeeded);
	}

	/**
	 * This method returns the message's internationalized help.
	 *
	 * @return The message's help.
	 */
	public final String getLocalizedHelp() {
		return getHelp();
	}

	/**
	 * This method returns the message's internationalized help.
	 *
	 * @return The message's help.
	 */
	static final public String getHelp() {
		return JobManagerMessageResources.getReportJobWaitingHelp();
	}
	//}}IMPLEMENTATION-CODE
}
