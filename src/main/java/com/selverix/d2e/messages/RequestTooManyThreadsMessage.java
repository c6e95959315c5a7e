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
public class RequestTooManyThreadsMessage extends BaseMessage {
	//{{IMPLEMENTATION-CODE

	/**
	 * This is the message's name.
	 */
	public static final String name = "RequestTooManyThreads";

	/**
	 * This is the message's group.
	 */
	public static final String partOf = "JobManager";

	/**
	 * This is the message's unique identifier; it is based on the name and group.
	 */
	public static final String id = "RequestTooManyThreads(JobManager)";

	/**
	 * The severity of each message is included directly into the interface.
	 */
	public static final Severity severity = Severity.INFO;

	/**
	 * Cached field that define the argument values.
	 */
	private final String jobName;
	private final String threadsRequested;
	private final String threadsAvailable;

	/**
	 * Array of argument names.
	 */
	static private String s_argNames[] = {
		"jobName",
		"threadsRequested",
		"threadsAvailable",
	};

	/**
	 * To avoid computing the String output more than once, these fields
	 * are used to allow the results to be cached and reused.
	 */
	private String m_shortMessage = null;

	/**
	 * Construct a new instance based on the specified values.
	 */
	public RequestTooManyThreadsMessage(String jobName, String threadsRequested, String threadsAvailable) {
		// Order sets {0} jobName, {1} threadsRequested and {2} threadsAvailable. The counts arrive
		// as preformatted strings.
		this.jobName = jobName;
		this.threadsRequested = threadsRequested;
		this.threadsAvailable = threadsAvailable;
	}

	/**
	 * This provides a mechanism to retrieve an argument's value directly from the message.
	 */
	public final String getJobName() {
		return jobName;
	}
	public final String getThreadsRequested() {
		return threadsRequested;
	}
	public final String getThreadsAvailable() {
		return threadsAvailable;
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
			// Case indices must match s_argNames positions. A null value prints as "null".
			case 0:	arg = String.valueOf(jobName); break;
			case 1:	arg = String.valueOf(threadsRequested); break;
			case 2:	arg = String.valueOf(threadsAvailable); break;
			default: {
				// Only 0, 1 and 2 are accepted. Any other index throws.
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
		// This is always 3, tied to the length of s_argNames.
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
		// The id literal must stay in sync with the id constant used for enablement.
		return "RequestTooManyThreads(JobManager)";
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
		// The check is at INFO level, although the message reports a rejected request.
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
		// No explicit validation is done. Bad indices fail in the array access.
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
		// Computed once per instance. Final fields mean it never needs invalidating.
		if (m_shortMessage == null)
			m_shortMessage = "RequestTooManyThreads(JobManager)" + ", " + "jobName=" + String.valueOf(jobName) + ", " + "threadsRequested=" + String.valueOf(threadsRequested) + ", " + "threadsAvailable=" + String.valueOf(threadsAvailable);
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
		// Recomputed on each call, replacing the previous m_localizedMessage.
		m_localizedMessage = format(jobName, threadsRequested, threadsAvailable);
		return m_localizedMessage;
	}

	/**
	 * This method formats the message's output.
	 *
	 */
	static public String format(String jobName, String threadsRequested, String threadsAvailable) {
		// Strings are passed unchanged, so no numeric formatting is applied to the thread counts.
		return MessageFormat.format(JobManagerMessageResources.getRequestTooManyThreadsText(), jobName, threadsRequested, threadsAvailable);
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
		return JobManagerMessageResources.getRequestTooManyThreadsHelp();
	}
	//}}IMPLEMENTATION-CODE
}
