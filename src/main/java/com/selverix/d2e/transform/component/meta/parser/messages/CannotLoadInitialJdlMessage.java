/*
 * Describes the error-level MetaParser message CannotLoadInitialJdl, holding one initialJdlName
 * string. The static id, severity and argNames fix how the message identifies itself and lists its
 * argument. The single final field is the source for formatArg, the cached short summary, and the
 * localized text that MessageFormat builds from a MetaParserMessageResources pattern; help comes
 * from the same resources.
 */
package com.selverix.d2e.transform.component.meta.parser.messages;

import com.selverix.d2e.transform.component.meta.parser.i18n.MetaParserMessageResources;
import com.selverix.framework.util.message.BaseMessage;
import com.selverix.framework.util.message.ISelverixLogger;
import com.selverix.framework.util.message.Severity;

public class CannotLoadInitialJdlMessage extends BaseMessage {
	static public final String messageName = "CannotLoadInitialJdl";

	static public final String partOf = "MetaParser";

	// fully qualified message id (e.g. MessageName(PartOf))
	static public final String id = "CannotLoadInitialJdl(MetaParser)";

	static public final Severity severity = Severity.ERROR;

	private final String initialJdlName;
	/**
	 * The name must match the only formatArg case, index 0, and the single parameter of format.
	 */
	private static String[] argNames = { "initialJdlName", };
	private String shortMessage = null;


	public CannotLoadInitialJdlMessage(String initialJdlName) {
		this.initialJdlName = initialJdlName;
	}

	public final String getInitialJdlName() {
		return initialJdlName;
	}

	public final String formatArg(int index) {
		String rval = null;
		switch (index) {
		case 0:
			rval = String.valueOf(initialJdlName);
			break;
		default:
			// Every index except 0 ends here and throws IndexOutOfBoundsException, with the index
			// as its message.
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

	public final String getArgName(int index) {
		return argNames[index];
	}

	@Override
	public final String formatShortMessage() {
		// Cached after the first call; initialJdlName "L1" gives
		// "CannotLoadInitialJdl(MetaParser), initialJdlName=L1", and a null name prints as "null".
		if (shortMessage == null)
			shortMessage = id + ", initialJdlName="
					+ String.valueOf(initialJdlName);
		return shortMessage;
	}

	@Override
	public final String formatLocalizedMessage() {
		// Each call formats anew and stores the result in the inherited m_localizedMessage field.
		super.m_localizedMessage = format(initialJdlName);
		return super.m_localizedMessage;
	}

	public static String format(String initialJdlName) {
		return java.text.MessageFormat.format(
				MetaParserMessageResources.getCannotLoadInitialJdlText(),
				initialJdlName);
	}


	public final String getLocalizedHelp() {
		return getHelp();
	}

	public static final String getHelp() {
		return MetaParserMessageResources.getCannotLoadInitialJdlHelp();
	}
}
