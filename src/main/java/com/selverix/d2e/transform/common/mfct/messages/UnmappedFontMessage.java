/*
 * Reports, at warning level, one font description. The description is exposed through formatArg
 * and getArgName, as a short line that is built once and cached, and as localized text formatted
 * from a resource pattern. The static constants drive the getters, and ID is the key the logger
 * checks in isEnabledFor. The description is the only argument, at index 0, so a second one would
 * need edits to ARG_NAMES, formatArg and both formatters.
 */
package com.selverix.d2e.transform.common.mfct.messages;

import com.selverix.d2e.transform.common.mfct.i18n.MfctMessageResources;
import com.selverix.framework.util.message.BaseMessage;
import com.selverix.framework.util.message.ISelverixLogger;
import com.selverix.framework.util.message.Severity;

import java.text.MessageFormat;

public class UnmappedFontMessage extends BaseMessage {
	public static final String NAME = "UnmappedFont";

	public static final String PART_OF = "Mfct";

	public static final String ID = "UnmappedFont(Mfct)";

	public static final Severity SEVERITY = Severity.WARNING;

	private final String m_fontDescription;

	/**
	 * getArgCount returns this array's length, which is 1 here.
	 */
	private static String ARG_NAMES[] = { "fontDescription", };

	public UnmappedFontMessage(String fontDescription) {
		m_fontDescription = fontDescription;
	}

	public final String getFontDescription() {
		return m_fontDescription;
	}

	/**
	 * Index 0 is the only valid case, and a null description yields "null". Other indices throw
	 * with the index as the message.
	 */
	public final String formatArg(int argNum) {
		String arg;
		switch (argNum) {
		case 0:
			arg = String.valueOf(m_fontDescription);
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
	 * No range check, so indices other than 0 throw ArrayIndexOutOfBoundsException.
	 */
	public final String getArgName(int argNum) {
		return ARG_NAMES[argNum];
	}

	private String m_shortMessageResult = null;

	/**
	 * The result is cached in m_shortMessageResult, which is safe to reuse because the description
	 * is final. "Arial 10" yields "UnmappedFont(Mfct), fontDescription=Arial 10".
	 */
	public final String formatShortMessage() {
		if (m_shortMessageResult == null) {
			StringBuilder sb = new StringBuilder();
			sb.append(ID);
			sb.append(", ");
			sb.append(ARG_NAMES[0]);
			sb.append('=');
			sb.append(String.valueOf(m_fontDescription));
			m_shortMessageResult = sb.toString();
		}
		return m_shortMessageResult;
	}

	/**
	 * This is recomputed every time, unlike the short form, and stored in the inherited
	 * m_localizedMessage.
	 */
	public final String formatLocalizedMessage() {
		m_localizedMessage = format(m_fontDescription);
		return m_localizedMessage;
	}

	/**
	 * fontDescription fills {0} in the localized pattern, and callers can use this without an
	 * instance.
	 */
	public static String format(String fontDescription) {
		return MessageFormat.format(MfctMessageResources
				.getLocalizedUnmappedFontMessageText(), fontDescription);
	}

	public final String getLocalizedHelp() {
		return getHelp();
	}

	public static final String getHelp() {
		return MfctMessageResources.getLocalizedUnmappedFontMessageHelp();
	}
}
