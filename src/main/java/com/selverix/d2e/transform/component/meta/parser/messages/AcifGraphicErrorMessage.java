/*
 * Describes one error-level MetaParser message about a graphic, holding a graphic name and error
 * details as final values. The static name, id, severity and argNames give the message its
 * identity and argument layout for BaseMessage callers. Those callers read arguments by index,
 * take a cached summary from formatShortMessage, or take a localized text from
 * formatLocalizedMessage, which fills a MetaParserMessageResources pattern.
 */
package com.selverix.d2e.transform.component.meta.parser.messages;

import com.selverix.d2e.transform.component.meta.parser.i18n.MetaParserMessageResources;
import com.selverix.framework.util.message.BaseMessage;
import com.selverix.framework.util.message.ISelverixLogger;
import com.selverix.framework.util.message.Severity;

public class AcifGraphicErrorMessage extends BaseMessage {
	static public final String messageName = "AcifGraphicError";

	static public final String partOf = "MetaParser";

	// fully qualified message id (e.g. MessageName(PartOf))
	static public final String id = "AcifGraphicError(MetaParser)";

	static public final Severity severity = Severity.ERROR;

	private final String graphicName;
	private final String errorDetails;
	/**
	 * Index order must match formatArg and format: index 0 is graphicName and index 1 is
	 * errorDetails.
	 */
	private static String[] argNames = { "graphicName", "errorDetails", };
	private String shortMessage = null;


	public AcifGraphicErrorMessage(String graphicName, String errorDetails) {
		this.graphicName = graphicName;
		this.errorDetails = errorDetails;
	}

	public final String getGraphicName() {
		return graphicName;
	}

	public final String getErrorDetails() {
		return errorDetails;
	}

	public final String formatArg(int index) {
		String rval = null;
		switch (index) {
		case 0:
			rval = String.valueOf(graphicName);
			break;
		case 1:
			rval = String.valueOf(errorDetails);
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
		// Checked at error level under this message's own id, in line with the ERROR severity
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
		// Built on the first call and reused afterwards, which stays correct because both fields
		// are final. For example, graphicName "logo" with a null errorDetails yields
		// "AcifGraphicError(MetaParser), graphicName=logo, errorDetails=null".
		if (shortMessage == null)
			shortMessage = id + ", graphicName="
					+ String.valueOf(graphicName) + ", errorDetails="
					+ String.valueOf(errorDetails);
		return shortMessage;
	}

	@Override
	public final String formatLocalizedMessage() {
		// Rebuilt on every call, with no caching, and it overwrites the inherited
		// m_localizedMessage field each time.
		super.m_localizedMessage = format(graphicName, errorDetails);
		return super.m_localizedMessage;
	}

	public static String format(String graphicName, String errorDetails) {
		return java.text.MessageFormat.format(
				MetaParserMessageResources.getAcifGraphicErrorText(),
				graphicName, errorDetails);
	}


	public final String getLocalizedHelp() {
		return getHelp();
	}

	public static final String getHelp() {
		return MetaParserMessageResources.getAcifGraphicErrorHelp();
	}
}
