package com.selverix.d2e.transform.component.afp.generator.messages;

import com.selverix.d2e.transform.component.afp.generator.i18n.AfpGeneratorMessageResources;
import com.selverix.framework.util.message.BaseMessage;
import com.selverix.framework.util.message.ISelverixLogger;
import com.selverix.framework.util.message.Severity;

/**
 * Information: Shows the mapping from an input pattern to the output AFP pattern and pattern color
 */
public class PatternMappingMessage extends BaseMessage
{
	// A constant that identifies the unqualified name of the message
	public static final String messageName = "PatternMapping";

	// A constant that identifies the product or component that this message belongs to
	public static final String partOf = "AfpGenerator";

	// A constant that identifies the fully qualified name of the message
	public static final String id = "PatternMapping(" + partOf + ")";

	// A constant that identifies the severity of the message
	public static final Severity severity = Severity.INFO;

	// The member(s) that hold the runtime message data
	private final String inputTypeDescription;
	/**
	 * All four values are strings, and any that is null prints as "null" in the short message and
	 * in formatArg.
	 */
	private final String inputPatternDescription;
	private final String outputAfpPatternID;
	private final String outputAfpPatternColorID;

	// A constant that holds the formal argument names of the runtime data members
	private static String[] argNames = {"inputTypeDescription", "inputPatternDescription", "outputAfpPatternID", "outputAfpPatternColorID"}; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$

	/**
	 * The constructor will set the parameter values
	 */
	public PatternMappingMessage(
		final String inInputTypeDescription,
		final String inInputPatternDescription,
		final String inOutputAfpPatternID,
		final String inOutputAfpPatternColorID)
	{
		// Fields are final and set only here, which keeps the cached short message valid.
		inputTypeDescription = inInputTypeDescription;
		inputPatternDescription = inInputPatternDescription;
		outputAfpPatternID = inOutputAfpPatternID;
		outputAfpPatternColorID = inOutputAfpPatternColorID;
	}

	/**
	 * Get the value of the inputTypeDescription attribute
	 */
	public final String getInputTypeDescription()
	{
		return inputTypeDescription;
	}

	/**
	 * Get the value of the inputPatternDescription attribute
	 */
	public final String getInputPatternDescription()
	{
		return inputPatternDescription;
	}

	/**
	 * Get the value of the outputAfpPatternID attribute
	 */
	public final String getOutputAfpPatternID()
	{
		return outputAfpPatternID;
	}

	/**
	 * Get the value of the outputAfpPatternColorID attribute
	 */
	public final String getOutputAfpPatternColorID()
	{
		return outputAfpPatternColorID;
	}

	/**
	 * Gets an argument by using the ordinal position of the argument as an index
	 */
	public final String formatArg(final int inIndex)
	{
		Object arg = null;
		switch (inIndex)
		{
			case 0:
				// The four cases follow the order of argNames, running from the two input
				// descriptions to the two output IDs.
				arg = String.valueOf(inputTypeDescription);
				break;
			case 1:
				arg = String.valueOf(inputPatternDescription);
				break;
			case 2:
				arg = String.valueOf(outputAfpPatternID);
				break;
			case 3:
				arg = String.valueOf(outputAfpPatternColorID);
				break;
			default:
				// Valid indexes are 0 to 3; anything else throws with the index as the message.
				throw new IndexOutOfBoundsException(String.valueOf(inIndex));
		}

		return String.valueOf(arg);
	}

	/**
	 * Method to get the number of arguments defined in this message
	 */
	public final int getArgCount()
	{
		// The count comes from argNames, so a new field needs both a name there and a case in
		// formatArg.
		return argNames.length;
	}

	/**
	 * Get message that identifies message uniquely within the system
	 */
	public final String getId()
	{
		return id;
	}

	/**
	 * Get the severity of the message
	 */
	public final Severity getSeverity()
	{
		return severity;
	}

	/**
	 * Method to check to see if a logger is enabled for the severity of the message
	 */
	public final boolean isEnabledFor(final ISelverixLogger inLogger)
	{
		// INFO check to match the severity constant above.
		return inLogger.isInfoEnabled(this.getId());
	}

	/**
	 * Method to return the name of this message
	 */
	public final String getName()
	{
		return messageName;
	}

	/**
	 * Method to return the name of the product/component that this message belongs to
	 */
	public final String getPartOf()
	{
		return partOf;
	}

	/**
	 * Method to return the argument name given the position
	 */
	public final String getArgName(final int inIndex)
	{
		// An index outside 0..3 throws ArrayIndexOutOfBoundsException here rather than the
		// exception thrown by formatArg.
		return PatternMappingMessage.argNames[inIndex];
	}

	/**
	 * Build message based on parms and return message id with parms inserted
	 * into a standard layout: msgId(partOf), argName=argValue, ...
	 */
	private String shortMessage = null;
	public final String formatShortMessage()
	{
		// Built once and cached. Values A, B, C and D give "PatternMapping(AfpGenerator),
		// inputTypeDescription=A, inputPatternDescription=B, outputAfpPatternID=C,
		// outputAfpPatternColorID=D".
		if (shortMessage == null)
		{
			shortMessage =
				this.getId() +
				", " + "inputTypeDescription=" //$NON-NLS-1$ //$NON-NLS-2$
				+ String.valueOf(inputTypeDescription) +
				", " + "inputPatternDescription=" //$NON-NLS-1$ //$NON-NLS-2$
				+ String.valueOf(inputPatternDescription) +
				", " + "outputAfpPatternID=" //$NON-NLS-1$ //$NON-NLS-2$
				+ String.valueOf(outputAfpPatternID) +
				", " + "outputAfpPatternColorID=" //$NON-NLS-1$ //$NON-NLS-2$
				+ String.valueOf(outputAfpPatternColorID);
		}
		return shortMessage;
	}

	/**
	 * Build message based on parms and return message in NL Language specific format.
	 */
	public final String formatLocalizedMessage()
	{
		// Recomputed on every call and stored in the inherited m_localizedMessage.
		m_localizedMessage = format(inputTypeDescription, inputPatternDescription, outputAfpPatternID, outputAfpPatternColorID);
		return m_localizedMessage;
	}

	/**
	 * Public method to build NLS message
	 */
	public static String format(
		final String inInputTypeDescription,
		final String inInputPatternDescription,
		final String inOutputAfpPatternID,
		final String inOutputAfpPatternColorID)
	{
		// The strings go to MessageFormat unchanged, filling slots {0} to {3} in this order.
		// Swapping any two changes which value every translation shows.
		return java.text.MessageFormat.
			format(AfpGeneratorMessageResources.getPatternMappingMessage(),
			inInputTypeDescription,
			inInputPatternDescription,
			inOutputAfpPatternID,
			inOutputAfpPatternColorID);
	}

	/**
	 * Get the NL help text for the logger
	 */
	public final String getLocalizedHelp()
	{
		// Help text is per message type, so this only delegates.
		return getHelp();
	}

	/**
	 * Get the NL help text for the logger
	 */
	public static final String getHelp()
	{
		return AfpGeneratorMessageResources.getPatternMappingHelp();
	}
}
