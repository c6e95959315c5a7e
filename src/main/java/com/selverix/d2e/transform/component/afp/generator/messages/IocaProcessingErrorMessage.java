package com.selverix.d2e.transform.component.afp.generator.messages;

import com.selverix.d2e.transform.component.afp.generator.i18n.AfpGeneratorMessageResources;
import com.selverix.framework.util.message.BaseMessage;
import com.selverix.framework.util.message.ISelverixLogger;
import com.selverix.framework.util.message.Severity;

/**
 * Error: IOCA image processing failed
 */
public class IocaProcessingErrorMessage extends BaseMessage
{
	// A constant that identifies the unqualified name of the message
	public static final String messageName = "IocaProcessingError";

	// A constant that identifies the product or component that this message belongs to
	public static final String partOf = "AfpGenerator";

	// A constant that identifies the fully qualified name of the message
	public static final String id = "IocaProcessingError(" + partOf + ")";

	// A constant that identifies the severity of the message
	public static final Severity severity = Severity.ERROR;

	// The member(s) that hold the runtime message data
	private final int documentPageNumber;
	/**
	 * Both values are ints, so neither the short nor the localized text can contain "null".
	 */
	private final int filePageNumber;

	// A constant that holds the formal argument names of the runtime data members
	private static String[] argNames = {"documentPageNumber", "filePageNumber"}; //$NON-NLS-1$ //$NON-NLS-2$

	/**
	 * The constructor will set the parameter values
	 */
	public IocaProcessingErrorMessage(
		final int inDocumentPageNumber,
		final int inFilePageNumber)
	{
		// Fields are final and set only here, which keeps the cached short message valid.
		documentPageNumber = inDocumentPageNumber;
		filePageNumber = inFilePageNumber;
	}

	/**
	 * Get the value of the documentPageNumber attribute
	 */
	public final int getDocumentPageNumber()
	{
		return documentPageNumber;
	}

	/**
	 * Get the value of the filePageNumber attribute
	 */
	public final int getFilePageNumber()
	{
		return filePageNumber;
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
				// Index 0 is the document page number and index 1 the file page number, matching
				// argNames.
				arg = String.valueOf(documentPageNumber);
				break;
			case 1:
				arg = String.valueOf(filePageNumber);
				break;
			default:
				// Only indexes 0 and 1 are valid; anything else throws with the index as the
				// message.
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
		// ERROR check to match the severity constant above.
		return inLogger.isErrorEnabled(this.getId());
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
		// An out-of-range index throws ArrayIndexOutOfBoundsException here rather than the
		// exception thrown by formatArg.
		return argNames[inIndex];
	}

	/**
	 * Build message based on parms and return message id with parms inserted
	 * into a standard layout: msgId(partOf), argName=argValue, ...
	 */
	private String shortMessage = null;
	public final String formatShortMessage()
	{
		// Built once and cached. Pages 4 and 9 give "IocaProcessingError(AfpGenerator),
		// documentPageNumber=4, filePageNumber=9".
		if (shortMessage == null)
		{
			shortMessage =
				this.getId() +
				", " + "documentPageNumber=" //$NON-NLS-1$ //$NON-NLS-2$
				+ String.valueOf(documentPageNumber) +
				", " + "filePageNumber=" //$NON-NLS-1$ //$NON-NLS-2$
				+ String.valueOf(filePageNumber);
		}
		return shortMessage;
	}

	/**
	 * Build message based on parms and return message in NL Language specific format.
	 */
	public final String formatLocalizedMessage()
	{
		// Recomputed on every call and stored in the inherited m_localizedMessage.
		m_localizedMessage = format(documentPageNumber, filePageNumber);
		return m_localizedMessage;
	}

	/**
	 * Public method to build NLS message
	 */
	public static String format(
		final int inDocumentPageNumber,
		final int inFilePageNumber)
	{
		// Passing the numbers as strings keeps MessageFormat from grouping digits, so 1234 prints
		// as "1234". The document page fills {0} and the file page fills {1}.
		return java.text.MessageFormat.
			format(AfpGeneratorMessageResources.getIocaProcessingErrorMessage(),
			String.valueOf(inDocumentPageNumber),
			String.valueOf(inFilePageNumber));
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
		return AfpGeneratorMessageResources.getIocaProcessingErrorHelp();
	}
}
