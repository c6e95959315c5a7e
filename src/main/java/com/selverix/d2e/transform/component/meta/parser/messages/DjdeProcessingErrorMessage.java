/*
 * Describes the error-level MetaParser message DjdeProcessingError, carrying one badDjdePortion
 * string. Static fields fix its id, severity and argument name. The final field is exposed by
 * index through formatArg, appears in a short summary cached on first use, and fills a
 * MetaParserMessageResources pattern for the localized text; help text comes from the same
 * resource class.
 */
package com.selverix.d2e.transform.component.meta.parser.messages;

import com.selverix.d2e.transform.component.meta.parser.i18n.MetaParserMessageResources;
import com.selverix.framework.util.message.BaseMessage;
import com.selverix.framework.util.message.ISelverixLogger;
import com.selverix.framework.util.message.Severity;

public class DjdeProcessingErrorMessage extends BaseMessage {
	static public final String messageName = "DjdeProcessingError";

	static public final String partOf = "MetaParser";

	// fully qualified message id (e.g. MessageName(PartOf))
	static public final String id = "DjdeProcessingError(MetaParser)";

	static public final Severity severity = Severity.ERROR;

	private final String badDjdePortion;
	/**
	 * One entry, so getArgCount is 1 and index 0 is the only one that formatArg and getArgName
	 * accept.
	 */
	private static String[] argNames = { "badDjdePortion", };
	private String shortMessage = null;


	public DjdeProcessingErrorMessage(String badDjdePortion) {
		this.badDjdePortion = badDjdePortion;
	}

	public final String getBadDjdePortion() {
		return badDjdePortion;
	}

	/**
	 * Index 0 yields String.valueOf of the stored text, so a null becomes "null"; other indexes
	 * throw IndexOutOfBoundsException.
	 */
	public final String formatArg(int index) {
		String rval = null;
		switch (index) {
		case 0:
			rval = String.valueOf(badDjdePortion);
			break;
		default:
			throw new IndexOutOfBoundsException(String.valueOf(index));
		}
		return rval;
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
		// Enabled only when the logger allows error output for this id.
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
		// Cached after the first call; badDjdePortion "P" gives "DjdeProcessingError(MetaParser),
		// badDjdePortion=P".
		if (shortMessage == null)
			shortMessage = id + ", badDjdePortion="
					+ String.valueOf(badDjdePortion);
		return shortMessage;
	}

	@Override
	public final String formatLocalizedMessage() {
		// Re-formatted on every call, overwriting the inherited m_localizedMessage.
		super.m_localizedMessage = format(badDjdePortion);
		return super.m_localizedMessage;
	}

	public static String format(String badDjdePortion) {
		return java.text.MessageFormat.format(
				MetaParserMessageResources.getDjdeProcessingErrorText(),
				badDjdePortion);
	}


	public final String getLocalizedHelp() {
		return getHelp();
	}

	public static final String getHelp() {
		return MetaParserMessageResources.getDjdeProcessingErrorHelp();
	}
}
