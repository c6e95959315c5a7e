package com.selverix.d2e.messages;

import com.selverix.d2e.i18n.JobManagerMessageResources;
import com.selverix.framework.util.message.BaseMessage;
import com.selverix.framework.util.message.ISelverixLogger;
import com.selverix.framework.util.message.Severity;

/**
 * By specifying these arguments, the Java instance of this message will be sufficient to render
 * itself into text without any further information.
 */
public class ReportRunningHeaderMessage extends BaseMessage {
	//{{IMPLEMENTATION-CODE

	/**
	 * This is the message's name.
	 */
	public static final String name = "ReportRunningHeader";

	/**
	 * This is the message's group.
	 */
	public static final String partOf = "JobManager";

	/**
	 * This is the message's unique identifier; it is based on the name and group.
	 */
	public static final String id = "ReportRunningHeader(JobManager)";

	/**
	 * The severity of each message is included directly into the interface.
	 */
	public static final Severity severity = Severity.INFO;


	/**
	 * Array of argument names.
	 */
	static private String s_argNames[] = {
	};

	/**
	 * To avoid computing the String output more than once, these fields
	 * are used to allow the results to be cached and reused.
	 */
	private String m_shortMessage = null;

	/**
	 * Construct a new instance.
	 */
	public ReportRunningHeaderMessage() {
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
		// This message has no arguments, so every index throws.
		switch (index) {
			default: {
				throw new IndexOutOfBoundsException(String.valueOf(index));
			}
		}
	}

	/**
	 * This method provides an efficient way to determine the number of arguments
	 * associated with the message.
	 */
	public final int getArgCount() {
		// This is always 0 while s_argNames stays empty.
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
		// This must match the id constant exactly, since logging enablement is keyed on that
		// constant.
		return "ReportRunningHeader(JobManager)";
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
		// This is an INFO-level check, consistent with the declared severity.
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
		// The array is empty, so every call fails with ArrayIndexOutOfBoundsException.
		return s_argNames[index];
	}

	/**
	 * This method returns a short, succinct representation of the message:
	 * the message's id, without localization.
	 *
	 * To obtain the full detail of the message, prefer using formatLocalizedMessage().
	 *
	 * @return The message's short representation.
	 */
	@Override
	public final String formatShortMessage() {
		// The short form equals the id, because there are no arguments to append.
		if (m_shortMessage == null)
			m_shortMessage = "ReportRunningHeader(JobManager)";
		return m_shortMessage;
	}

	/**
	 * This method returns the message's internationalized string, taken
	 * from the message's localized resource text.
	 *
	 * @return The message's localized string representation.
	 */
	@Override
	public final String formatLocalizedMessage() {
		// This recomputes and overwrites m_localizedMessage on each call.
		m_localizedMessage = format();
		return m_localizedMessage;
	}

	/**
	 * This method formats the message's output.
	 *
	 */
	static public String format() {
		// MessageFormat is bypassed, so quotes and braces in the resource text are output
		// unchanged.
		return JobManagerMessageResources.getReportRunningHeaderText();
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
		return JobManagerMessageResources.getReportRunningHeaderHelp();
	}
	//}}IMPLEMENTATION-CODE
}
