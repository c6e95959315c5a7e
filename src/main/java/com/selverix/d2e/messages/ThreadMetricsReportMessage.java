package com.selverix.d2e.messages;

import com.selverix.d2e.i18n.JobMessageResources;
import com.selverix.framework.util.message.BaseMessage;
import com.selverix.framework.util.message.ISelverixLogger;
import com.selverix.framework.util.message.Severity;

import java.text.MessageFormat;

/**
 * By specifying these arguments, the Java instance of this message will be sufficient to render
 * itself into text without any further information.
 */
public class ThreadMetricsReportMessage extends BaseMessage {
	//{{IMPLEMENTATION-CODE

	/**
	 * This is the message's name.
	 */
	public static final String name = "ThreadMetricsReport";

	/**
	 * This is the message's group.
	 */
	public static final String partOf = "Job";

	/**
	 * This is the message's unique identifier; it is based on the name and group.
	 */
	public static final String id = "ThreadMetricsReport(Job)";

	/**
	 * The severity of each message is included directly into the interface.
	 */
	public static final Severity severity = Severity.INFO;

	/**
	 * Cached field that define the argument values.
	 */
	private final String reportText;

	/**
	 * Array of argument names.
	 */
	static private String s_argNames[] = {
		"reportText",
	};

	/**
	 * To avoid computing the String output more than once, these fields
	 * are used to allow the results to be cached and reused.
	 */
	private String m_shortMessage = null;

	/**
	 * Construct a new instance based on the specified values.
	 */
	public ThreadMetricsReportMessage(String reportText) {
		// reportText is stored as given. A null renders as "null" in every output form.
		this.reportText = reportText;
	}

	/**
	 * This provides a mechanism to retrieve an argument's value directly from the message.
	 */
	public final String getReportText() {
		return reportText;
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
			// Index 0 maps to reportText. A null becomes "null" rather than throwing.
			case 0:	arg = String.valueOf(reportText); break;
			default: {
				// Any index except 0 throws IndexOutOfBoundsException.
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
		// This is always 1, tied to s_argNames.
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
		// This duplicates the id constant. Keep both identical.
		return "ThreadMetricsReport(Job)";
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
		// The check is at INFO level, keyed by id.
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
		// An out-of-range index fails in the array access.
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
		// The whole report text is embedded in the cached short form, so its size follows the size
		// of reportText.
		if (m_shortMessage == null)
			m_shortMessage = "ThreadMetricsReport(Job)" + ", " + "reportText=" + String.valueOf(reportText);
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
		// Rebuilt on every call and stored in m_localizedMessage.
		m_localizedMessage = format(reportText);
		return m_localizedMessage;
	}

	/**
	 * This method formats the message's output.
	 *
	 * @param reportText This parameter will be used as the first argument.
	 */
	static public String format(String reportText) {
		// reportText is inserted as {0} verbatim. MessageFormat does not interpret braces inside
		// an argument's value.
		return MessageFormat.format(JobMessageResources.getThreadMetricsReportText(), reportText);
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
		return JobMessageResources.getThreadMetricsReportHelp();
	}
	//}}IMPLEMENTATION-CODE
}
