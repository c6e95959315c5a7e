/*
 * Describes the error-level MetaParser message DjdeGraphicProcessingError, which takes no
 * arguments. The static id and severity drive identification and the error-level enablement check.
 * Its summary is just the id, and its localized text is the resource text returned as is.
 */
package com.selverix.d2e.transform.component.meta.parser.messages;

import com.selverix.d2e.transform.component.meta.parser.i18n.MetaParserMessageResources;
import com.selverix.framework.util.message.BaseMessage;
import com.selverix.framework.util.message.ISelverixLogger;
import com.selverix.framework.util.message.Severity;

public class DjdeGraphicProcessingErrorMessage extends BaseMessage {
	static public final String messageName = "DjdeGraphicProcessingError";

	static public final String partOf = "MetaParser";

	// fully qualified message id (e.g. MessageName(PartOf))
	static public final String id = "DjdeGraphicProcessingError(MetaParser)";

	static public final Severity severity = Severity.ERROR;

	/**
	 * Empty, so getArgCount returns 0 and every getArgName call throws
	 * ArrayIndexOutOfBoundsException.
	 */
	private static String[] argNames = {};
	private String shortMessage = null;


	public DjdeGraphicProcessingErrorMessage() {
	}

	public final String formatArg(int index) {
		// The switch has only a default branch, so every index, including 0, throws
		// IndexOutOfBoundsException.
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
		return logger.isErrorEnabled(id);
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
		// With no arguments, the summary is the bare id "DjdeGraphicProcessingError(MetaParser)".
		if (shortMessage == null)
			shortMessage = id;
		return shortMessage;
	}

	@Override
	public final String formatLocalizedMessage() {
		super.m_localizedMessage = format();
		return super.m_localizedMessage;
	}

	/**
	 * The resource text is returned directly, without MessageFormat, so braces or quotes in it are
	 * not processed as a pattern.
	 */
	public static String format() {
		return MetaParserMessageResources
				.getDjdeGraphicProcessingErrorText();
	}


	public final String getLocalizedHelp() {
		return getHelp();
	}

	public static final String getHelp() {
		return MetaParserMessageResources.getDjdeGraphicProcessingErrorHelp();
	}
}
