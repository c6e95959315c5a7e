/*
 * Describes the error-level MetaParser message GeneralError, which has a single free-form details
 * argument. Static fields define its id, severity and one-entry argument list. The final details
 * value is exposed by index, shown in a lazily cached short summary, and passed to MessageFormat
 * with a MetaParserMessageResources pattern for the localized text; help text comes from the same
 * resources.
 */
package com.selverix.d2e.transform.component.meta.parser.messages;

import com.selverix.d2e.transform.component.meta.parser.i18n.MetaParserMessageResources;
import com.selverix.framework.util.message.BaseMessage;
import com.selverix.framework.util.message.ISelverixLogger;
import com.selverix.framework.util.message.Severity;

public class GeneralErrorMessage extends BaseMessage {
	static public final String messageName = "GeneralError";

	static public final String partOf = "MetaParser";

	// fully qualified message id (e.g. MessageName(PartOf))
	static public final String id = "GeneralError(MetaParser)";

	static public final Severity severity = Severity.ERROR;

	private final String details;
	/**
	 * The single name pairs with formatArg index 0 and the one parameter of format.
	 */
	private static String[] argNames = { "details", };
	private String shortMessage = null;


	public GeneralErrorMessage(String details) {
		this.details = details;
	}

	public final String getDetails() {
		return details;
	}

	/**
	 * Index 0 returns String.valueOf of details, so a null becomes "null"; any other index throws
	 * IndexOutOfBoundsException.
	 */
	public final String formatArg(int index) {
		String rval = null;
		switch (index) {
		case 0:
			rval = String.valueOf(details);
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

	public final String getArgName(int index) {
		return argNames[index];
	}

	@Override
	public final String formatShortMessage() {
		// Built on the first call and reused; details "boom" gives "GeneralError(MetaParser),
		// details=boom".
		if (shortMessage == null)
			shortMessage = id + ", details=" + String.valueOf(details);
		return shortMessage;
	}

	@Override
	public final String formatLocalizedMessage() {
		// Each call rebuilds the text and replaces the inherited m_localizedMessage.
		super.m_localizedMessage = format(details);
		return super.m_localizedMessage;
	}

	public static String format(String details) {
		// details is MessageFormat argument 0, filling the {0} placeholders of the resource
		// pattern.
		return java.text.MessageFormat.format(
				MetaParserMessageResources.getGeneralErrorText(), details);
	}


	public final String getLocalizedHelp() {
		return getHelp();
	}

	public static final String getHelp() {
		return MetaParserMessageResources.getGeneralErrorHelp();
	}
}
