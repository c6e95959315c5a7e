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
public class ReportQueueEntryMessage extends BaseMessage {
	//{{IMPLEMENTATION-CODE

	/**
	 * This is the message's name.
	 */
	public static final String name = "ReportQueueEntry";

	/**
	 * This is the message's group.
	 */
	public static final String partOf = "JobManager";

	/**
	 * This is the message's unique identifier; it is based on the name and group.
	 */
	public static final String id = "ReportQueueEntry(JobManager)";

	/**
	 * The severity of each message is included directly into the interface.
	 */
	public static final Severity severity = Severity.INFO;

	/**
	 * Cached field that define the argument values.
	 */
	private final String queuePosition;
	private final String jobName;
	private final String queued;
	private final String requestor;
	private final String status;

	/**
	 * Array of argument names.
	 */
	static private String s_argNames[] = {
		"queuePosition",
		"jobName",
		"queued",
		"requestor",
		"status",
	};

	/**
	 * To avoid computing the String output more than once, these fields
	 * are used to allow the results to be cached and reused.
	 */
	private String m_shortMessage = null;

	/**
	 * Construct a new instance based on the specified values.
	 */
	public ReportQueueEntryMessage(String queuePosition, String jobName, String queued, String requestor, String status) {
		// Constructor parameter order fixes placeholders {0}..{4}. Swapping two parameters
		// silently swaps them in the output.
		this.queuePosition = queuePosition;
		this.jobName = jobName;
		this.queued = queued;
		this.requestor = requestor;
		this.status = status;
	}

	/**
	 * This provides a mechanism to retrieve an argument's value directly from the message.
	 */
	public final String getQueuePosition() {
		return queuePosition;
	}
	public final String getJobName() {
		return jobName;
	}
	public final String getQueued() {
		return queued;
	}
	public final String getRequestor() {
		return requestor;
	}
	public final String getStatus() {
		return status;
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
			// Case numbers mirror s_argNames order. String.valueOf prints a null field as "null".
			case 0:	arg = String.valueOf(queuePosition); break;
			case 1:	arg = String.valueOf(jobName); break;
			case 2:	arg = String.valueOf(queued); break;
			case 3:	arg = String.valueOf(requestor); break;
			case 4:	arg = String.valueOf(status); break;
			default: {
				// Valid indices are 0 to 4. All others throw IndexOutOfBoundsException carrying
				// the bad index as text.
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
		// This is always 5 here. The switch in formatArg must cover exactly this many cases.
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
		// The literal must stay identical to the id constant used by isEnabledFor.
		return "ReportQueueEntry(JobManager)";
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
		// Enablement is queried at INFO level under this message's id.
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
		// No range check is made beyond the array's own bounds check.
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
		// Fields are final, so building the string once per instance is enough. A race only
		// recomputes the same value.
		if (m_shortMessage == null)
			m_shortMessage = "ReportQueueEntry(JobManager)" + ", " + "queuePosition=" + String.valueOf(queuePosition) + ", " + "jobName=" + String.valueOf(jobName) + ", " + "queued=" + String.valueOf(queued) + ", " + "requestor=" + String.valueOf(requestor) + ", " + "status=" + String.valueOf(status);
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
		// This is not cached. Each call re-reads the resource text and replaces
		// m_localizedMessage.
		m_localizedMessage = format(queuePosition, jobName, queued, requestor, status);
		return m_localizedMessage;
	}

	/**
	 * This method formats the message's output.
	 *
	 */
	static public String format(String queuePosition, String jobName, String queued, String requestor, String status) {
		// queuePosition is {0}, jobName {1}, queued {2}, requestor {3} and status {4} in the
		// resource pattern.
		return MessageFormat.format(JobManagerMessageResources.getReportQueueEntryText(), queuePosition, jobName, queued, requestor, status);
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
		return JobManagerMessageResources.getReportQueueEntryHelp();
	}
	//}}IMPLEMENTATION-CODE
}
