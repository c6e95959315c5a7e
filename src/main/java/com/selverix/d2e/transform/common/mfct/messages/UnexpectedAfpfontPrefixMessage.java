/*
 * Reports, at warning level, a parameter name together with a font name, and renders that pair in
 * three ways: one argument at a time through formatArg and getArgName, as a cached plain short
 * line, and as localized text built from a resource pattern. The NAME, PART_OF, ID and SEVERITY
 * constants back the instance getters, and ID also keys the logger check. Index 0 is the parameter
 * name and index 1 the font name in ARG_NAMES, formatArg and both formatters, so that order has to
 * change in all of them together.
 */
package com.selverix.d2e.transform.common.mfct.messages;

import com.selverix.d2e.transform.common.mfct.i18n.MfctMessageResources;
import com.selverix.framework.util.message.BaseMessage;
import com.selverix.framework.util.message.ISelverixLogger;
import com.selverix.framework.util.message.Severity;

import java.text.MessageFormat;

public class UnexpectedAfpfontPrefixMessage extends BaseMessage {
	public static final String NAME = "UnexpectedAfpfontPrefix";

	public static final String PART_OF = "Mfct";

	public static final String ID = "UnexpectedAfpfontPrefix(Mfct)";

	public static final Severity SEVERITY = Severity.WARNING;

	private final String m_parameterName;

	private final String m_fontName;

	/**
	 * The length of this array is what getArgCount reports, so a new argument needs an entry here
	 * and a matching case in formatArg.
	 */
	private static String ARG_NAMES[] = { "parameterName", "fontName", };

	public UnexpectedAfpfontPrefixMessage(String parameterName, String fontName) {
		m_parameterName = parameterName;
		m_fontName = fontName;
	}

	public final String getParameterName() {
		return m_parameterName;
	}

	public final String getFontName() {
		return m_fontName;
	}

	/**
	 * String.valueOf turns a null field into the text "null". Any argNum other than 0 or 1 throws,
	 * with the bad index as the exception message.
	 */
	public final String formatArg(int argNum) {
		String arg;
		switch (argNum) {
		case 0:
			arg = String.valueOf(m_parameterName);
			break;
		case 1:
			arg = String.valueOf(m_fontName);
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
	 * There is no range check here, so an index outside 0..1 fails with
	 * ArrayIndexOutOfBoundsException from the array access.
	 */
	public final String getArgName(int argNum) {
		return ARG_NAMES[argNum];
	}

	private String m_shortMessageResult = null;

	/**
	 * The text is built once and then reused, which works because both fields are final. For
	 * example, ("font", "X1") gives "UnexpectedAfpfontPrefix(Mfct), parameterName=font,
	 * fontName=X1".
	 */
	public final String formatShortMessage() {
		if (m_shortMessageResult == null) {
			StringBuilder sb = new StringBuilder();
			sb.append(ID);
			sb.append(", ");
			sb.append(ARG_NAMES[0]);
			sb.append('=');
			sb.append(String.valueOf(m_parameterName));
			sb.append(", ");
			sb.append(ARG_NAMES[1]);
			sb.append('=');
			sb.append(String.valueOf(m_fontName));
			m_shortMessageResult = sb.toString();
		}
		return m_shortMessageResult;
	}

	/**
	 * Unlike the short form, this text is rebuilt on every call and stored in the inherited
	 * m_localizedMessage field.
	 */
	public final String formatLocalizedMessage() {
		m_localizedMessage = format(m_parameterName, m_fontName);
		return m_localizedMessage;
	}

	/**
	 * This is static so callers can get the text without an instance. parameterName fills {0} and
	 * fontName fills {1} in the localized pattern.
	 */
	public static String format(String parameterName, String fontName) {
		return MessageFormat.format(
				MfctMessageResources
						.getLocalizedUnexpectedAfpfontPrefixMessageText(),
				parameterName, fontName);
	}

	public final String getLocalizedHelp() {
		return getHelp();
	}

	public static final String getHelp() {
		return MfctMessageResources
				.getLocalizedUnexpectedAfpfontPrefixMessageHelp();
	}
}
