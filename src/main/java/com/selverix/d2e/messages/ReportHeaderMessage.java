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
public class ReportHeaderMessage extends BaseMessage {
	//{{IMPLEMENTATION-CODE

	/**
	 * This is the message's name.
	 */
	public static final String name = "ReportHeader";

	/**
	 * This is the message's group.
	 */
	public static final String partOf = "JobManager";

	/**
	 * This is the message's unique identifier; it is based on the name and group.
	 */
	public static final String id = "ReportHeader(JobManager)";

	/**
	 * The severity of each message is included directly into the interface.
	 */
	public static final Severity severity = Severity.INFO;

	/**
	 * Cached field that define the argument values.
	 */
	private final String reportDate;

	/**
	 * Array of argument names.
	 */
	static private String s_argNames[] = {
		"reportDate",
	};

	/**
	 * To avoid computing the String output more than once, these fields
	 * are used to allow the results to be cached and reused.
	 */
	private String m_shortMessage = null;

	/**
	 * Construct a new instance based on the specified values.
	 */
	public ReportHeaderMessage(String reportDate) {
		// The value is stored as given. A null is kept and later renders as the text "null".
		this.reportDate = reportDate;
	}

	/**
	 * This provides a mechanism to retrieve an argument's value directly from the message.
	 */
	public final String getReportDate() {
		return reportDate;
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
			// String.valueOf turns a null date into "null" rather than throwing. Index 0 must stay
			// in step with s_argNames[0].
			case 0:	arg = String.valueOf(reportDate); break;
			default: {
				// Any index other than 0 is rejected, so callers must stop before getArgCount(),
				// which is 1 here.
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
		// The count comes from s_argNames, so adding an argument means adding a name, a field and
		// a switch case together.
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
		// This literal repeats the id constant. Both must change together, or logging lookups and
		// the reported id will disagree.
		return "ReportHeader(JobManager)";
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
		// Enablement is checked at INFO level and keyed by id, matching the severity constant.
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
		// An index outside 0..getArgCount()-1 raises ArrayIndexOutOfBoundsException from the array
		// access.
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
		// The fields are final, so the cached text never goes stale. Two threads racing here would
		// only build the same string twice.
		if (m_shortMessage == null)
			m_shortMessage = "ReportHeader(JobManager)" + ", " + "reportDate=" + String.valueOf(reportDate);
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
		// The localized text is rebuilt and stored on every call rather than cached like the short
		// form.
		m_localizedMessage = format(reportDate);
		return m_localizedMessage;
	}

	/**
	 * This method formats the message's output.
	 *
	 * @param reportDate This parameter will be used as the first argument.
	 */
	static public String format(String reportDate) {
		// reportDate fills placeholder {0} of the resource pattern. MessageFormat treats single
		// quotes in that pattern as escapes.
		return MessageFormat.format(JobManagerMessageResources.getReportHeaderText(), reportDate);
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
		return JobManagerMessageResources.getReportHeaderHelp();
	}
	//}}IMPLEMENTATION-CODE
}
