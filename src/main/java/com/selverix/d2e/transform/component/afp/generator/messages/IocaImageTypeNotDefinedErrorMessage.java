package com.selverix.d2e.transform.component.afp.generator.messages;

import com.selverix.d2e.transform.component.afp.generator.i18n.AfpGeneratorMessageResources;
import com.selverix.framework.util.message.BaseMessage;
import com.selverix.framework.util.message.ISelverixLogger;
import com.selverix.framework.util.message.Severity;

/**
 * Error: the image type is not defined for the given image format
 */
public class IocaImageTypeNotDefinedErrorMessage extends BaseMessage
{
	// A constant that identifies the unqualified name of the message
	public static final String messageName = "IocaImageTypeNotDefinedError";

	// A constant that identifies the product or component that this message belongs to
	public static final String partOf = "AfpGenerator";

	// A constant that identifies the fully qualified name of the message
	public static final String id = "IocaImageTypeNotDefinedError(" + partOf + ")";

	// A constant that identifies the severity of the message
	public static final Severity severity = Severity.ERROR;

	// The member(s) that hold the runtime message data
	private final int documentPageNumber;
	/**
	 * Both page numbers are ints, so only the two string fields can be null.
	 */
	private final int filePageNumber;
	private final String imageFormat;
	private final String imageType;

	// A constant that holds the formal argument names of the runtime data members
	private static String[] argNames = {"documentPageNumber", "filePageNumber", "imageFormat", "imageType"}; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$

	/**
	 * The constructor will set the parameter values
	 */
	public IocaImageTypeNotDefinedErrorMessage(
		final int inDocumentPageNumber,
		final int inFilePageNumber,
		final String inImageFormat,
		final String inImageType)
	{
		// Fields are final and set only here, which keeps the cached short message valid.
		documentPageNumber = inDocumentPageNumber;
		filePageNumber = inFilePageNumber;
		imageFormat = inImageFormat;
		imageType = inImageType;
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
	 * Get the value of the imageFormat attribute
	 */
	public final String getImageFormat()
	{
		return imageFormat;
	}

	/**
	 * Get the value of the imageType attribute
	 */
	public final String getImageType()
	{
		return imageType;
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
				// The ints always print as numbers; imageFormat and imageType print "null" when
				// missing.
				arg = String.valueOf(documentPageNumber);
				break;
			case 1:
				arg = String.valueOf(filePageNumber);
				break;
			case 2:
				arg = String.valueOf(imageFormat);
				break;
			case 3:
				arg = String.valueOf(imageType);
				break;
			default:
				// Valid indexes are 0 to 3, and they must follow the order of argNames so each
				// name matches its value.
				throw new IndexOutOfBoundsException(String.valueOf(inIndex));
		}

		return String.valueOf(arg);
	}

	/**
	 * Method to get the number of arguments defined in this message
	 */
	public final int getArgCount()
	{
		// The count comes from argNames, so every new field needs a name there and a case in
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
		// ERROR check to match the severity constant; the message is dropped whenever error
		// logging is off for this id.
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
		// An index outside 0..3 throws ArrayIndexOutOfBoundsException here, not the
		// IndexOutOfBoundsException thrown by formatArg.
		return IocaImageTypeNotDefinedErrorMessage.argNames[inIndex];
	}

	/**
	 * Build message based on parms and return message id with parms inserted
	 * into a standard layout: msgId(partOf), argName=argValue, ...
	 */
	private String shortMessage = null;
	public final String formatShortMessage()
	{
		// Built once and cached. Pages 2 and 10 with format "F" and type "T" give
		// "IocaImageTypeNotDefinedError(AfpGenerator), documentPageNumber=2, filePageNumber=10,
		// imageFormat=F, imageType=T".
		if (shortMessage == null)
		{
			shortMessage =
				this.getId() +
				", " + "documentPageNumber=" //$NON-NLS-1$ //$NON-NLS-2$
				+ String.valueOf(documentPageNumber) +
				", " + "filePageNumber=" //$NON-NLS-1$ //$NON-NLS-2$
				+ String.valueOf(filePageNumber) +
				", " + "imageFormat=" //$NON-NLS-1$ //$NON-NLS-2$
				+ String.valueOf(imageFormat) +
				", " + "imageType=" //$NON-NLS-1$ //$NON-NLS-2$
				+ String.valueOf(imageType);
		}
		return shortMessage;
	}

	/**
	 * Build message based on parms and return message in NL Language specific format.
	 */
	public final String formatLocalizedMessage()
	{
		// Recomputed on every call and stored in the inherited m_localizedMessage.
		m_localizedMessage = format(documentPageNumber, filePageNumber, imageFormat, imageType);
		return m_localizedMessage;
	}

	/**
	 * Public method to build NLS message
	 */
	public static String format(
		final int inDocumentPageNumber,
		final int inFilePageNumber,
		final String inImageFormat,
		final String inImageType)
	{
		// The page numbers go in as strings so MessageFormat does not group their digits, e.g.
		// 1234 stays "1234" instead of "1,234". The pattern slots are {0} to {3} in the order
		// given here.
		return java.text.MessageFormat.
			format(AfpGeneratorMessageResources.getIocaImageTypeNotDefinedErrorMessage(),
			String.valueOf(inDocumentPageNumber),
			String.valueOf(inFilePageNumber),
			inImageFormat,
			inImageType);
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
		return AfpGeneratorMessageResources.getIocaImageTypeNotDefinedErrorHelp();
	}
}
