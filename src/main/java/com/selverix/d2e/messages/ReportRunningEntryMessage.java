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
public class ReportRunningEntryMessage extends BaseMessage {
	//{{IMPLEMENTATION-CODE

	/**
	 * This is the message's name.
	 */
	public static final String name = "ReportRunningEntry";

	/**
	 * This is the message's group.
	 */
	public static final String partOf = "JobManager";

	/**
	 * This is the message's unique identifier; it is based on the name and group.
	 */
	public static final String id = "ReportRunningEntry(JobManager)";

	/**
	 * The severity of each message is included directly into the interface.
	 */
	public static final Severity severity = Severity.INFO;

	/**
	 * Cached field that define the argument values.
	 */
	private final String jobName;
	private final String threads;
	private final String requestor;
	private final String pagesIn;
	private final String pagesOut;
	private final String dateStarted;
	private final String isPaused;

	/**
	 * Array of argument names.
	 */
	static private String s_argNames[] = {
		"jobName",
		"threads",
		"requestor",
		"pagesIn",
		"pagesOut",
		"dateStarted",
		"isPaused",
	};

	/**
	 * To avoid computing the String output more than once, these fields
	 * are used to allow the results to be cached and reused.
	 */
	private String m_shortMessage = null;

	/**
	 * Construct a new instance based on the specified values.
	 */
	public ReportRunningEntryMessage(String jobName, String threads, String requestor, String pagesIn, String pagesOut, String dateStarted, String isPaused) {
		// Parameter order sets placeholders {0}..{6}. All values are already strings, even counts
		// and the paused flag.
		this.jobName = jobName;
		this.threads = threads;
		this.requestor = requestor;
		this.pagesIn = pagesIn;
		this.pagesOut = pagesOut;
		this.dateStarted = dateStarted;
		this.isPaused = isPaused;
	}

	/**
	 * This provides a mechanism to retrieve an argument's value directly from the message.
	 */
	public final String getJobName() {
		return jobName;
	}
	public final String getThreads() {
		return threads;
	}
	public final String getRequestor() {
		return requestor;
	}
	public final String getPagesIn() {
		return pagesIn;
	}
	public final String getPagesOut() {
		return pagesOut;
	}
	public final String getDateStarted() {
		return dateStarted;
	}
	public final String getIsPaused() {
		return isPaused;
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
			// Indices 0..6 follow s_argNames order. A null field renders as "null".
			case 0:	arg = String.valueOf(jobName); break;
			case 1:	arg = String.valueOf(threads); break;
			case 2:	arg = String.valueOf(requestor); break;
			case 3:	arg = String.valueOf(pagesIn); break;
			case 4:	arg = String.valueOf(pagesOut); break;
			case 5:	arg = String.valueOf(dateStarted); break;
			case 6:	arg = String.valueOf(isPaused); break;
			default: {
				// Indices outside 0..6 throw, with the offending index as the message.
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
		// This is always 7. Adding an argument requires a field, a name, a switch case and format
		// changes together.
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
		// This literal duplicates the id constant and must be changed with it.
		return "ReportRunningEntry(JobManager)";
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
		// Enablement is checked at INFO level using the id.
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
		// An out-of-range index surfaces as ArrayIndexOutOfBoundsException.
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
		// Final fields keep the cached short form valid for the life of the instance.
		if (m_shortMessage == null)
			m_shortMessage = "ReportRunningEntry(JobManager)" + ", " + "jobName=" + String.valueOf(jobName) + ", " + "threads=" + String.valueOf(threads) + ", " + "requestor=" + String.valueOf(requestor) + ", " + "pagesIn=" + String.valueOf(pagesIn) + ", " + "pagesOut=" + String.valueOf(pagesOut) + ", " + "dateStarted=" + String.valueOf(dateStarted) + ", " + "isPaused=" + String.valueOf(isPaused);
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
		// This is rebuilt each time. Only the short form is cached.
		m_localizedMessage = format(jobName, threads, requestor, pagesIn, pagesOut, dateStarted, isPaused);
		return m_localizedMessage;
	}

	/**
	 * This method formats the message's output.
	 *
	 */
	static public String format(String jobName, String threads, String requestor, String pagesIn, String pagesOut, String dateStarted, String isPaused) {
		// jobName is {0}, threads {1}, requestor {2}, pagesIn {3}, pagesOut {4}, dateStarted {5}
		// and isPaused {6}.
		return MessageFormat.format(JobManagerMessageResources.getReportRunningEntryText(), jobName, threads, requestor, pagesIn, pagesOut, dateStarted, isPaused);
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
		return JobManagerMessageResources.getReportRunningEntryHelp();
	}
	//}}IMPLEMENTATION-CODE
}
