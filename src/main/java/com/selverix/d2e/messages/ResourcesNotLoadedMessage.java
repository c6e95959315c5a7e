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
public class ResourcesNotLoadedMessage extends BaseMessage {
	//{{IMPLEMENTATION-CODE

	/**
	 * This is the message's name.
	 */
	public static final String name = "ResourcesNotLoaded";

	/**
	 * This is the message's group.
	 */
	public static final String partOf = "Job";

	/**
	 * This is the message's unique identifier; it is based on the name and group.
	 */
	public static final String id = "ResourcesNotLoaded(Job)";

	/**
	 * The severity of each message is included directly into the interface.
	 */
	public static final Severity severity = Severity.WARNING;

	/**
	 * Cached field that define the argument values.
	 */
	private final int totalResources;

	/**
	 * Array of argument names.
	 */
	static private String s_argNames[] = {
		"totalResources",
	};

	/**
	 * To avoid computing the String output more than once, these fields
	 * are used to allow the results to be cached and reused.
	 */
	private String m_shortMessage = null;

	/**
	 * Construct a new instance based on the specified values.
	 */
	public ResourcesNotLoadedMessage(int totalResources) {
		// The count is a primitive int, so it can never be null, unlike the other messages'
		// arguments.
		this.totalResources = totalResources;
	}

	/**
	 * This provides a mechanism to retrieve an argument's value directly from the message.
	 */
	public final int getTotalResources() {
		return totalResources;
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
			// The int is converted with String.valueOf, so 1500 becomes "1500" with no grouping
			// separator.
			case 0:	arg = String.valueOf(totalResources); break;
			default: {
				// Only index 0 is valid. All others throw.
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
		// This is always 1, matching the single entry in s_argNames.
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
		// This must match the id constant, which is the key used by isEnabledFor.
		return "ResourcesNotLoaded(Job)";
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
		// This message is WARNING severity, so it checks warning enablement rather than info.
		return handler.isWarningEnabled(id);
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
		// An invalid index throws ArrayIndexOutOfBoundsException.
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
		// The int is appended as plain decimal, for example "totalResources=0". The result is
		// cached because the field is final.
		if (m_shortMessage == null)
			m_shortMessage = "ResourcesNotLoaded(Job)" + ", " + "totalResources=" + String.valueOf(totalResources);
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
		// This re-runs format on every call and stores the result.
		m_localizedMessage = format(totalResources);
		return m_localizedMessage;
	}

	/**
	 * This method formats the message's output.
	 *
	 * @param totalResources This parameter will be used as the first argument.
	 */
	static public String format(int totalResources) {
		// Converting to a String first keeps MessageFormat from applying locale number formatting,
		// so 1500 stays "1500" rather than "1,500".
		return MessageFormat.format(JobMessageResources.getResourcesNotLoadedText(), String.valueOf(totalResources));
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
		return JobMessageResources.getResourcesNotLoadedHelp();
	}
	//}}IMPLEMENTATION-CODE
}
