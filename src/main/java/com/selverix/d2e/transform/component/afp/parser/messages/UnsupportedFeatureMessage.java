/*
 * Carries one warning that an input feature is not supported, holding a description of the feature
 * and of the action taken instead. It gives the message framework the two values by index and by
 * name, a fixed id built from NAME and PART_OF, and WARNING severity. The short text joins the id
 * with both values and is cached after the first call. The localized text is made by filling the
 * resource pattern with the description as argument 0 and the action as argument 1.
 */
package com.selverix.d2e.transform.component.afp.parser.messages;

import com.selverix.d2e.transform.component.afp.parser.i18n.AfpParserMessageResources;
import com.selverix.framework.util.message.BaseMessage;
import com.selverix.framework.util.message.ISelverixLogger;
import com.selverix.framework.util.message.Severity;

import java.text.MessageFormat;

public class UnsupportedFeatureMessage extends BaseMessage {
	public UnsupportedFeatureMessage(String featureDescription,
			String actionTaken) {
		this.featureDescription = featureDescription;
		this.actionTaken = actionTaken;

	}

	public final String getFeatureDescription() {
		return featureDescription;
	}

	public final String getActionTaken() {
		return actionTaken;
	}

	/**
	 * Index 0 is the feature description and 1 the action taken, the same order as ARG_NAMES and
	 * format; any other index throws IndexOutOfBoundsException, and a null value becomes "null".
	 */
	public final String formatArg(int index) {
		Object arg = null;
		switch (index) {
		case 0:
			arg = featureDescription;
			break;
		case 1:
			arg = actionTaken;
			break;
		default:
			throw new IndexOutOfBoundsException(String.valueOf(index));
		}
		return String.valueOf(arg);
	}

	public final int getArgCount() {
		return ARG_NAMES.length;
	}

	@Override
	public final String getId() {
		return ID;
	}

	@Override
	public final Severity getSeverity() {
		return SEVERITY;
	}

	@Override
	public final boolean isEnabledFor(ISelverixLogger logger) {
		// Asks the logger about warnings for this id, which matches SEVERITY; the logger decides
		// whether the message is built at all.
		return logger.isWarningEnabled(ID);
	}

	public final String getName() {
		return NAME;
	}

	public final String getPartOf() {
		return PART_OF;
	}

	/**
	 * An index outside 0..1 throws from the array lookup rather than with the index as its
	 * message.
	 */
	public final String getArgName(int index) {
		return ARG_NAMES[index];
	}

	@Override
	public final String formatShortMessage() {
		// Cached on first use; both values are final, so the stored text always matches them. For
		// description X and action Y it reads "UnsupportedFeature(AfpParser),
		// featureDescription=X, actionTaken=Y".
		if (shortMessage == null) {
			shortMessage = ID
					+ ", "
					+ "featureDescription="
					+ String.valueOf(featureDescription)
					+ ", "
					+ "actionTaken="
					+ String.valueOf(actionTaken) + "";
		}
		return shortMessage;
	}

	@Override
	public final String formatLocalizedMessage() {
		// Rebuilt on each call from the resource pattern and stored in the inherited field as well
		// as returned.
		m_localizedMessage = format(featureDescription, actionTaken);
		return m_localizedMessage;
	}

	public static String format(String featureDescription, String actionTaken) {
		return MessageFormat.format(AfpParserMessageResources
				.unsupportedFeatureText(), new Object[] { featureDescription,
				actionTaken });
	}

	public final String getLocalizedHelp() {
		return getHelp();
	}

	public static final String getHelp() {
		return AfpParserMessageResources.unsupportedFeatureHelp();
	}

	public static final String NAME = "UnsupportedFeature";

	public static final String PART_OF = "AfpParser";

	public static final String ID = "UnsupportedFeature(AfpParser)";

	public static final Severity SEVERITY = Severity.WARNING;

	private final String featureDescription;

	private final String actionTaken;

	private static String ARG_NAMES[] = new String[] { "featureDescription",
			"actionTaken" };

	private String shortMessage;

}
