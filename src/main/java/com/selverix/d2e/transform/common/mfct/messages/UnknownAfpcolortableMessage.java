/*
 * Reports, at warning level, one color table name. It offers the name through formatArg and
 * getArgName, as a short line that is built once, and as localized text from a resource pattern.
 * The static constants feed the getters, and ID is the key the logger checks before anyone formats
 * the message. The single argument sits at index 0 everywhere, so getArgCount is always 1 unless
 * ARG_NAMES grows.
 */
package com.selverix.d2e.transform.common.mfct.messages;

import com.selverix.d2e.transform.common.mfct.i18n.MfctMessageResources;
import com.selverix.framework.util.message.BaseMessage;
import com.selverix.framework.util.message.ISelverixLogger;
import com.selverix.framework.util.message.Severity;

import java.text.MessageFormat;

public class UnknownAfpcolortableMessage extends BaseMessage {
	public static final String NAME = "UnknownAfpcolortable";

	public static final String PART_OF = "Mfct";

	public static final String ID = "UnknownAfpcolortable(Mfct)";

	public static final Severity SEVERITY = Severity.WARNING;

	private final String m_colorTableName;

	/**
	 * getArgCount reads this array's length, and getArgName indexes it directly.
	 */
	private static String ARG_NAMES[] = { "colorTableName", };

	public UnknownAfpcolortableMessage(String colorTableName) {
		m_colorTableName = colorTableName;
	}

	public final String getColorTableName() {
		return m_colorTableName;
	}

	/**
	 * Only index 0 is valid, and every other value throws IndexOutOfBoundsException naming the
	 * index. A null name comes back as "null".
	 */
	public final String formatArg(int argNum) {
		String arg;
		switch (argNum) {
		case 0:
			arg = String.valueOf(m_colorTableName);
			break;
		default:
			throw new IndexOutOfBoundsException(String.valueOf(argNum));
		}
		return arg;
	}

	public final int getArgCount() {
		return ARG_NAMES.length;
	}

	public final String getId() {
		return ID;
	}

	public final Severity getSeverity() {
		return SEVERITY;
	}

	public final boolean isEnabledFor(ISelverixLogger logger) {
		return logger.isWarningEnabled(ID);
	}

	public final String getName() {
		return NAME;
	}

	public final String getPartOf() {
		return PART_OF;
	}

	/**
	 * An index other than 0 throws ArrayIndexOutOfBoundsException from the array itself.
	 */
	public final String getArgName(int argNum) {
		return ARG_NAMES[argNum];
	}

	private String m_shortMessageResult = null;

	/**
	 * The result is cached after the first call. A table named "T1" yields
	 * "UnknownAfpcolortable(Mfct), colorTableName=T1".
	 */
	public final String formatShortMessage() {
		if (m_shortMessageResult == null) {
			StringBuilder sb = new StringBuilder();
			sb.append(ID);
			sb.append(", ");
			sb.append(ARG_NAMES[0]);
			sb.append('=');
			sb.append(String.valueOf(m_colorTableName));
			m_shortMessageResult = sb.toString();
		}
		return m_shortMessageResult;
	}

	/**
	 * This is formatted again on each call, not cached, and the result is kept in the inherited
	 * m_localizedMessage.
	 */
	public final String formatLocalizedMessage() {
		m_localizedMessage = format(m_colorTableName);
		return m_localizedMessage;
	}

	/**
	 * colorTableName fills {0} of the localized pattern, and this works without an instance.
	 */
	public static String format(String colorTableName) {
		return MessageFormat
				.format(MfctMessageResources
						.getLocalizedUnknownAfpcolortableMessageText(),
						colorTableName);
	}

	public final String getLocalizedHelp() {
		return getHelp();
	}

	public static final String getHelp() {
		return MfctMessageResources
				.getLocalizedUnknownAfpcolortableMessageHelp();
	}
}
