/*
 * Reports, at info level rather than warning level, which default was used. The value is exposed
 * through formatArg and getArgName, as a short line that is built once, and as localized text from
 * a resource pattern. The static constants feed the getters, and isEnabledFor checks info
 * enablement for ID, so turning warnings off for this ID has no effect on it. The single argument
 * is always at index 0.
 */
package com.selverix.d2e.transform.common.mfct.messages;

import com.selverix.d2e.transform.common.mfct.i18n.MfctMessageResources;
import com.selverix.framework.util.message.BaseMessage;
import com.selverix.framework.util.message.ISelverixLogger;
import com.selverix.framework.util.message.Severity;

import java.text.MessageFormat;

public class UsingDefaultMessage extends BaseMessage {
	public static final String NAME = "UsingDefault";

	public static final String PART_OF = "Mfct";

	public static final String ID = "UsingDefault(Mfct)";

	/**
	 * INFO here must agree with isEnabledFor, which asks isInfoEnabled and not isWarningEnabled.
	 */
	public static final Severity SEVERITY = Severity.INFO;

	private final String m_defaultUsed;

	private static String ARG_NAMES[] = { "defaultUsed", };

	public UsingDefaultMessage(String defaultUsed) {
		m_defaultUsed = defaultUsed;
	}

	public final String getDefaultUsed() {
		return m_defaultUsed;
	}

	/**
	 * Only index 0 is accepted, and a null value is returned as "null". Any other index throws
	 * IndexOutOfBoundsException.
	 */
	public final String formatArg(int argNum) {
		String arg;
		switch (argNum) {
		case 0:
			arg = String.valueOf(m_defaultUsed);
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
		return logger.isInfoEnabled(ID);
	}

	public final String getName() {
		return NAME;
	}

	public final String getPartOf() {
		return PART_OF;
	}

	/**
	 * An index other than 0 throws ArrayIndexOutOfBoundsException from the array access.
	 */
	public final String getArgName(int argNum) {
		return ARG_NAMES[argNum];
	}

	private String m_shortMessageResult = null;

	/**
	 * The line is built on the first call and reused after that. "none" gives "UsingDefault(Mfct),
	 * defaultUsed=none".
	 */
	public final String formatShortMessage() {
		if (m_shortMessageResult == null) {
			StringBuilder sb = new StringBuilder();
			sb.append(ID);
			sb.append(", ");
			sb.append(ARG_NAMES[0]);
			sb.append('=');
			sb.append(String.valueOf(m_defaultUsed));
			m_shortMessageResult = sb.toString();
		}
		return m_shortMessageResult;
	}

	/**
	 * This is reformatted on every call and saved in the inherited m_localizedMessage.
	 */
	public final String formatLocalizedMessage() {
		m_localizedMessage = format(m_defaultUsed);
		return m_localizedMessage;
	}

	/**
	 * defaultUsed fills {0} of the localized pattern.
	 */
	public static String format(String defaultUsed) {
		return MessageFormat.format(MfctMessageResources
				.getLocalizedUsingDefaultMessageText(), defaultUsed);
	}

	public final String getLocalizedHelp() {
		return getHelp();
	}

	public static final String getHelp() {
		return MfctMessageResources.getLocalizedUsingDefaultMessageHelp();
	}
}
