/*
 * Describes the error-level MetaParser message CannotLoadInitialJde, holding one initialJde
 * string. The static id and severity drive getId, getSeverity and isEnabledFor. The final field
 * feeds the indexed argument methods, a summary cached on first use, and a localized text produced
 * by MessageFormat from a MetaParserMessageResources pattern.
 */
package com.selverix.d2e.transform.component.meta.parser.messages;

import com.selverix.d2e.transform.component.meta.parser.i18n.MetaParserMessageResources;
import com.selverix.framework.util.message.BaseMessage;
import com.selverix.framework.util.message.ISelverixLogger;
import com.selverix.framework.util.message.Severity;

public class CannotLoadInitialJdeMessage extends BaseMessage {
	static public final String messageName = "CannotLoadInitialJde";

	static public final String partOf = "MetaParser";

	// fully qualified message id (e.g. MessageName(PartOf))
	static public final String id = "CannotLoadInitialJde(MetaParser)";

	static public final Severity severity = Severity.ERROR;

	private final String initialJde;
	/**
	 * With one name, getArgCount is 1; getArgName with any other index fails with
	 * ArrayIndexOutOfBoundsException.
	 */
	private static String[] argNames = { "initialJde", };
	private String shortMessage = null;


	public CannotLoadInitialJdeMessage(String initialJde) {
		this.initialJde = initialJde;
	}

	public final String getInitialJde() {
		return initialJde;
	}

	public final String formatArg(int index) {
		String rval = null;
		switch (index) {
		case 0:
			// String.valueOf turns a null initialJde into the text "null" rather than returning
			// null.
			rval = String.valueOf(initialJde);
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
		// Asks the logger about error level under this id, matching the ERROR severity declared
		// above.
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
		// Built once and reused; initialJde "J1" gives "CannotLoadInitialJde(MetaParser),
		// initialJde=J1".
		if (shortMessage == null)
			shortMessage = id + ", initialJde="
					+ String.valueOf(initialJde);
		return shortMessage;
	}

	@Override
	public final String formatLocalizedMessage() {
		// Rebuilt on every call, overwriting the inherited m_localizedMessage with the new text.
		super.m_localizedMessage = format(initialJde);
		return super.m_localizedMessage;
	}

	public static String format(String initialJde) {
		return java.text.MessageFormat.format(
				MetaParserMessageResources.getCannotLoadInitialJdeText(), initialJde);
	}


	public final String getLocalizedHelp() {
		return getHelp();
	}

	public static final String getHelp() {
		return MetaParserMessageResources.getCannotLoadInitialJdeHelp();
	}
}
