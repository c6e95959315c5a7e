/*
 * Describes the error-level MetaParser message CannotLoadDjdeJde, carrying a jdeName and a
 * recordNumber, both as strings. Static fields fix its id, ERROR severity and argument order.
 * Callers can read the two arguments by index, or ask for a cached id-plus-values summary. They
 * can also ask for a localized text built from a MetaParserMessageResources pattern, with help
 * text taken from the same resource class.
 */
package com.selverix.d2e.transform.component.meta.parser.messages;

import com.selverix.d2e.transform.component.meta.parser.i18n.MetaParserMessageResources;
import com.selverix.framework.util.message.BaseMessage;
import com.selverix.framework.util.message.ISelverixLogger;
import com.selverix.framework.util.message.Severity;

public class CannotLoadDjdeJdeMessage extends BaseMessage {
	static public final String messageName = "CannotLoadDjdeJde";

	static public final String partOf = "MetaParser";

	// fully qualified message id (e.g. MessageName(PartOf))
	static public final String id = "CannotLoadDjdeJde(MetaParser)";

	static public final Severity severity = Severity.ERROR;

	private final String jdeName;
	/**
	 * The record number is held as a string, so whatever text the caller passes is printed
	 * unchanged by formatArg and the summary.
	 */
	private final String recordNumber;
	private static String[] argNames = { "jdeName", "recordNumber", };
	private String shortMessage = null;


	public CannotLoadDjdeJdeMessage(String jdeName, String recordNumber) {
		this.jdeName = jdeName;
		this.recordNumber = recordNumber;
	}

	public final String getJdeName() {
		return jdeName;
	}

	public final String getRecordNumber() {
		return recordNumber;
	}

	/**
	 * Any index outside 0 to 1 throws IndexOutOfBoundsException with the index as its message; a
	 * null value comes back as the text "null".
	 */
	public final String formatArg(int index) {
		String rval = null;
		switch (index) {
		case 0:
			rval = String.valueOf(jdeName);
			break;
		case 1:
			rval = String.valueOf(recordNumber);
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
		return logger.isErrorEnabled(id);
	}

	public final String getName() {
		return messageName;
	}

	public final String getPartOf() {
		return partOf;
	}

	/**
	 * Unlike formatArg, a bad index here fails through the array access, as
	 * ArrayIndexOutOfBoundsException.
	 */
	public final String getArgName(int index) {
		return argNames[index];
	}

	@Override
	public final String formatShortMessage() {
		// Cached after the first call; jdeName "A" with recordNumber "12" gives
		// "CannotLoadDjdeJde(MetaParser), jdeName=A, recordNumber=12".
		if (shortMessage == null)
			shortMessage = id + ", jdeName=" + String.valueOf(jdeName)
					+ ", recordNumber=" + String.valueOf(recordNumber);
		return shortMessage;
	}

	@Override
	public final String formatLocalizedMessage() {
		super.m_localizedMessage = format(jdeName, recordNumber);
		return super.m_localizedMessage;
	}

	public static String format(String jdeName, String recordNumber) {
		// jdeName is MessageFormat argument 0 and recordNumber is argument 1 for the resource
		// pattern's placeholders.
		return java.text.MessageFormat.format(
				MetaParserMessageResources.getCannotLoadDjdeJdeText(), jdeName,
				recordNumber);
	}


	public final String getLocalizedHelp() {
		return getHelp();
	}

	public static final String getHelp() {
		return MetaParserMessageResources.getCannotLoadDjdeJdeHelp();
	}
}
