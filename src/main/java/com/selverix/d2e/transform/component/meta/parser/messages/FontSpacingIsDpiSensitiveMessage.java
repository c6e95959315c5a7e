/*
 * Describes the MetaParser message FontSpacingIsDpiSensitive, which takes no arguments and is the
 * only message in this set at INFO severity. The id and severity drive identification and an
 * info-level enablement check. Its summary is the bare id, and its localized text is resource text
 * used as is.
 */
package com.selverix.d2e.transform.component.meta.parser.messages;

import com.selverix.d2e.transform.component.meta.parser.i18n.MetaParserMessageResources;
import com.selverix.framework.util.message.BaseMessage;
import com.selverix.framework.util.message.ISelverixLogger;
import com.selverix.framework.util.message.Severity;

public class FontSpacingIsDpiSensitiveMessage extends BaseMessage {
	static public final String messageName = "FontSpacingIsDpiSensitive";

	static public final String partOf = "MetaParser";

	// fully qualified message id (e.g. MessageName(PartOf))
	static public final String id = "FontSpacingIsDpiSensitive(MetaParser)";

	static public final Severity severity = Severity.INFO;

	/**
	 * Empty, so getArgCount is 0 and getArgName fails for any index.
	 */
	private static String[] argNames = {};
	private String shortMessage = null;


	public FontSpacingIsDpiSensitiveMessage() {
	}

	public final String formatArg(int index) {
		// Only a default branch exists, so each index throws IndexOutOfBoundsException with the
		// index as its message.
		switch (index) {
		default:
			throw new IndexOutOfBoundsException(String.valueOf(index));
		}
	}

	public final int getArgCount() {
		return argNames.length;
	}

	@Override
	public final String getId() {
		return id;
	}

	@Override
	public final Severity getSeverity() {
		return severity;
	}

	@Override
	public final boolean isEnabledFor(ISelverixLogger logger) {
		// Uses the info-level check, unlike the error-level messages, in keeping with the INFO
		// severity.
		return logger.isInfoEnabled(id);
	}

	public final String getName() {
		return messageName;
	}

	public final String getPartOf() {
		return partOf;
	}

	public final String getArgName(int index) {
		return argNames[index];
	}

	@Override
	public final String formatShortMessage() {
		if (shortMessage == null)
			shortMessage = id;
		return shortMessage;
	}

	@Override
	public final String formatLocalizedMessage() {
		super.m_localizedMessage = format();
		return super.m_localizedMessage;
	}

	public static String format() {
		// Returned without MessageFormat, so the resource text is not treated as a pattern.
		return MetaParserMessageResources.getFontSpacingIsDpiSensitiveText();
	}


	public final String getLocalizedHelp() {
		return getHelp();
	}

	public static final String getHelp() {
		return MetaParserMessageResources.getFontSpacingIsDpiSensitiveHelp();
	}
}
