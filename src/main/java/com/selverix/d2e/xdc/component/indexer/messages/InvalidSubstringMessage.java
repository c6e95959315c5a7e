package com.selverix.d2e.xdc.component.indexer.messages;

import com.selverix.d2e.xdc.component.indexer.i18n.IndexerMessageResources;
import com.selverix.framework.util.message.BaseMessage;
import com.selverix.framework.util.message.ISelverixLogger;
import com.selverix.framework.util.message.Severity;

import java.text.MessageFormat;

/**
 * Warning raised when a substring index in a comment entry parameter is out of range.
 */
public class InvalidSubstringMessage extends BaseMessage {

	public static final String NAME = "InvalidSubstring";
	public static final String PART_OF = "Indexer";
	public static final String ID = "InvalidSubstring(Indexer)";
	public static final Severity SEVERITY = Severity.WARNING;

	// Store the message arguments in private fields
	private final String parmName;
	private final String value;
	private final String matchExpression;

	// The argument names are accessed through the getArgName method
	private static String[] argNames = new String[] { "parmName",
		"value", "matchExpression" };

	// Short message is constructed once and saved
	private String shortMessage = null;

	public InvalidSubstringMessage(
			String parmName, String value, String matchExpression) {
		super();

		// Initialize the message arguments
		this.parmName = parmName;
		this.value = value;
		this.matchExpression = matchExpression;
	}

	public final String getParmName(){
		return parmName;
	}
	public final String getValue(){
		return value;
	}
	public final String getMatchExpression(){
		return matchExpression;
	}
	
	/**
	 * Null arguments come back as the text "null"; an index outside 0 to 2 throws.
	 */
	public final String formatArg(int index) {
		switch (index) {
		case 0:
			return String.valueOf(parmName);
		case 1:
			return String.valueOf(value);
		case 2:
			return String.valueOf(matchExpression);
		}
		throw new IndexOutOfBoundsException(String.valueOf(index));
	}

	public final int getArgCount() {return argNames.length;}

	public final String getId() {
		return ID;
	}

	public final Severity getSeverity() {
		return SEVERITY;
	}

	public final boolean isEnabledFor(ISelverixLogger logger) {
		return logger.isWarningEnabled(ID);
	}

	public final String getName() {
		return NAME;
	}

	public final String getPartOf() {
		return PART_OF;
	}

	/**
	 * An index outside 0 to 2 throws ArrayIndexOutOfBoundsException.
	 */
	public final String getArgName(int index) {
		return argNames[index];
	}

	/**
	 * Short message is constructed on first access and saved.
	 * Both the message id and message parameters
	 * are identified in the short message.
	 * 
	 * @return the short form message string.
	 */
	public final String formatShortMessage(){
		// Safe to cache because the arguments are final.
		if (shortMessage == null) {
			StringBuilder builder = new StringBuilder();
			builder.append(ID);

			// ID followed by each parameter name and value
			builder.append(", ").append("parmName").append("=").append(parmName);
			builder.append(", ").append("value").append("=").append(value);
			builder.append(", ").append("matchExpression").append("=").append(matchExpression);

			shortMessage = builder.toString();
		}

		return shortMessage;
	}

	public final String formatLocalizedMessage(){
		// Rebuilt on every call so it follows the current bundle's pattern.
		m_localizedMessage = format(parmName, value, matchExpression);
		return m_localizedMessage;
	}

	public static String format(String parmName, String value, String matchExpression) {
		// MessageFormat treats single quotes in the pattern as escapes.
		return MessageFormat.format(IndexerMessageResources.getText(), 
				parmName, value, matchExpression);
	}

	/**
	 * Returns the help text for this message.  This is a static text
	 * from the ResourceBundle and is not formatted with arguments.
	 */

	public final String getLocalizedHelp() {
		return getHelp();
	}

	public static final String getHelp(){
		return IndexerMessageResources.getHelp();
	}

}
