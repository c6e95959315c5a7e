package com.selverix.d2e.transform.component.web.generator.messages;

import com.selverix.d2e.transform.component.web.generator.i18n.WebGeneratorMessageResources;
import com.selverix.framework.util.message.BaseMessage;
import com.selverix.framework.util.message.ISelverixLogger;
import com.selverix.framework.util.message.Severity;

/* 
 * A message that provides the list of assigned names for all the shade patterns on the current page.
 *
 * Message with text, long message help, and 
 * substitution.
 * 
 */
public class ShadePatternNamesInfoMessage extends BaseMessage {


	private final String patternNames;

	/**
	 * One argument, so formatArg and getArgName accept only index 0.
	 */
	private static java.lang.String[] argNames = { "patternNames" };

	public static final java.lang.String messageName = "ShadePatternNamesInfo";

	public static final java.lang.String partOf = "WebGenerator";

	public static final java.lang.String messageId = "ShadePatternNamesInfo(WebGenerator)";

	public static final com.selverix.framework.util.message.Severity severity = com.selverix.framework.util.message.Severity.INFO;
    
	/**
	 * Constructor requiring a patternNames.
	 * 
	 * @param patternNames 
	 */
	public ShadePatternNamesInfoMessage(java.lang.String patternNames) {
		this.patternNames = patternNames;
	}

	public final java.lang.String getPatternNames() {
		return patternNames;
	}

	public final java.lang.String formatArg(int index) {
		Object retval = null;

		switch (index) {
		case 0:
			// String.valueOf turns a null name into "null" rather than failing.
			retval = String.valueOf(patternNames);
			break;

		default:
			// Any index other than 0 is rejected.
			throw new IndexOutOfBoundsException(String.valueOf(index));
		}
		return retval.toString();
	}

	public final int getArgCount() {
		return argNames.length;
	}

	@Override
	public final String getId() {
		return messageId;
	}

	@Override
	public final Severity getSeverity() {
		return severity;
	}

	@Override
	public final boolean isEnabledFor(ISelverixLogger logger) {
		// Whether the message is logged is decided per message id at INFO level.
		return logger.isInfoEnabled(messageId);
	}

	public final java.lang.String getName() {
		return messageName;
	}

	public final java.lang.String getPartOf() {
		return partOf;
	}

	public final java.lang.String getArgName(int index) {
		return argNames[index];
	}

	/**
	 * Variable referencing a cached short message
	 */
	private String shortMessage = null;

	/**
	 * Returns the textual form of the message parameters.
	 * 
	 * @return java.lang.String - short message
	 */

	@Override
	public final java.lang.String formatShortMessage() {
		// The short message does not localize
		if (shortMessage == null) {

			StringBuffer strbuf = new StringBuffer();

			strbuf.append(messageId);
			strbuf.append(", patternNames=");
			strbuf.append(String.valueOf(patternNames));

			shortMessage = strbuf.toString();
		}
		return shortMessage;
	}

	/**
	 * Returns the textual form of the message (replacement variables
	 * substituted).
	 * 
	 * @return java.lang.String
	 */

	@Override
	public final java.lang.String formatLocalizedMessage() {
		// Recomputed on every call, so the text follows the bundle's current pattern.
		m_localizedMessage = format(patternNames);
		return m_localizedMessage;
	}

	/**
	 * Formats the message into a single string.
	 * 
	 * @return java.lang.String
	 * @param patternNames
	 *            java.lang.String
	 */

    public static java.lang.String format(java.lang.String patternNames) {
        java.lang.String result;
        
        // The pattern's {0} takes the names, e.g. "a, b" gives "Shade Pattern names: a, b".
        result = java.text.MessageFormat.format(
            WebGeneratorMessageResources.getText(),
            new java.lang.Object[]{patternNames});

        return result;
    }



	/**
	 * Returns the help text of this message.
	 * 
	 * @return java.lang.String
	 */

	public final java.lang.String getLocalizedHelp() {
		return getHelp();
	}

	/**
	 * Returns the default value of the long text or help.
	 * 
	 */
	public static final java.lang.String getHelp() {
		return WebGeneratorMessageResources.getHelp();
	}

}
