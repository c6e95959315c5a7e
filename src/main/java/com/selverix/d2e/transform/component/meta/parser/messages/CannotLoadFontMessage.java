/*
 * Describes the error-level MetaParser message CannotLoadFont, which has a single resourceName
 * argument. Static fields define its id, severity and one-entry argument list. Indexed access, a
 * cached short summary and a localized text built from a MetaParserMessageResources pattern are
 * all derived from that one final field.
 */
package com.selverix.d2e.transform.component.meta.parser.messages;

import com.selverix.d2e.transform.component.meta.parser.i18n.MetaParserMessageResources;
import com.selverix.framework.util.message.BaseMessage;
import com.selverix.framework.util.message.ISelverixLogger;
import com.selverix.framework.util.message.Severity;

public class CannotLoadFontMessage extends BaseMessage {
	static public final String messageName = "CannotLoadFont";

	static public final String partOf = "MetaParser";

	// fully qualified message id (e.g. MessageName(PartOf))
	static public final String id = "CannotLoadFont(MetaParser)";

	static public final Severity severity = Severity.ERROR;

	private final String resourceName;
	/**
	 * A single entry, so getArgCount returns 1 and only index 0 is valid in formatArg and
	 * getArgName.
	 */
	private static String[] argNames = { "resourceName", };
	private String shortMessage = null;


	public CannotLoadFontMessage(String resourceName) {
		this.resourceName = resourceName;
	}

	public final String getResourceName() {
		return resourceName;
	}

	public final String formatArg(int index) {
		String rval = null;
		switch (index) {
		case 0:
			rval = String.valueOf(resourceName);
			break;
		default:
			// Any index other than 0 lands here and throws, with the index as the exception
			// message.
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
		// Cached after the first call; resourceName "F1" gives "CannotLoadFont(MetaParser),
		// resourceName=F1".
		if (shortMessage == null)
			shortMessage = id + ", resourceName=" + String.valueOf(resourceName);
		return shortMessage;
	}

	@Override
	public final String formatLocalizedMessage() {
		// Not cached: each call runs format again and stores the result in the inherited
		// m_localizedMessage.
		super.m_localizedMessage = format(resourceName);
		return super.m_localizedMessage;
	}

	public static String format(String resourceName) {
		// resourceName is argument 0 for MessageFormat, so it fills the {0} placeholders of the
		// resource pattern.
		return java.text.MessageFormat.format(
				MetaParserMessageResources.getCannotLoadFontText(), resourceName);
	}


	public final String getLocalizedHelp() {
		return getHelp();
	}

	public static final String getHelp() {
		return MetaParserMessageResources.getCannotLoadFontHelp();
	}
}
