/*
 * Reports, at warning level, one color name. The name is exposed through formatArg and getArgName,
 * as a cached short line, and as localized text formatted from a resource pattern. The static
 * constants back the getters, and ID is what isEnabledFor passes to the logger, so the logger
 * setting for that ID decides whether this warning is emitted. The one argument is always at index
 * 0.
 */
package com.selverix.d2e.transform.common.mfct.messages;

import com.selverix.d2e.transform.common.mfct.i18n.MfctMessageResources;
import com.selverix.framework.util.message.BaseMessage;
import com.selverix.framework.util.message.ISelverixLogger;
import com.selverix.framework.util.message.Severity;

import java.text.MessageFormat;

public class UnknownColorMessage extends BaseMessage {
	public static final String NAME = "UnknownColor";

	public static final String PART_OF = "Mfct";

	public static final String ID = "UnknownColor(Mfct)";

	public static final Severity SEVERITY = Severity.WARNING;

	private final String m_colorName;

	/**
	 * This array's length is the argument count, so it has to stay in step with the cases in
	 * formatArg.
	 */
	private static String ARG_NAMES[] = { "colorName", };

	public UnknownColorMessage(String colorName) {
		m_colorName = colorName;
	}

	public final String getColorName() {
		return m_colorName;
	}

	/**
	 * Index 0 returns the color name, with null shown as "null". Any other index throws
	 * IndexOutOfBoundsException carrying that index.
	 */
	public final String formatArg(int argNum) {
		String arg;
		switch (argNum) {
		case 0:
			arg = String.valueOf(m_colorName);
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
	 * Unchecked access, so an index other than 0 fails with ArrayIndexOutOfBoundsException.
	 */
	public final String getArgName(int argNum) {
		return ARG_NAMES[argNum];
	}

	private String m_shortMessageResult = null;

	/**
	 * The line is built lazily and kept, so later calls skip the StringBuilder work. "red" gives
	 * "UnknownColor(Mfct), colorName=red".
	 */
	public final String formatShortMessage() {
		if (m_shortMessageResult == null) {
			StringBuilder sb = new StringBuilder();
			sb.append(ID);
			sb.append(", ");
			sb.append(ARG_NAMES[0]);
			sb.append('=');
			sb.append(String.valueOf(m_colorName));
			m_shortMessageResult = sb.toString();
		}
		return m_shortMessageResult;
	}

	/**
	 * Each call reformats the text and overwrites the inherited m_localizedMessage.
	 */
	public final String formatLocalizedMessage() {
		m_localizedMessage = format(m_colorName);
		return m_localizedMessage;
	}

	/**
	 * colorName fills {0} of the localized pattern, and a null name is rendered as "null" by
	 * MessageFormat.
	 */
	public static String format(String colorName) {
		return MessageFormat.format(MfctMessageResources
				.getLocalizedUnknownColorMessageText(), colorName);
	}

	public final String getLocalizedHelp() {
		return getHelp();
	}

	public static final String getHelp() {
		return MfctMessageResources.getLocalizedUnknownColorMessageHelp();
	}
}
