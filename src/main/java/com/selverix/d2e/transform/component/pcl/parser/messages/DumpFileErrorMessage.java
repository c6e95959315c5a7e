package com.selverix.d2e.transform.component.pcl.parser.messages;

import com.selverix.d2e.transform.component.pcl.parser.i18n.PclParserMessageResources;
import com.selverix.framework.util.message.BaseMessage;
import com.selverix.framework.util.message.ISelverixLogger;
import com.selverix.framework.util.message.Severity;

import java.text.MessageFormat;

/**
 * DumpFileErrorMessage class.
 * This message indicates that an error occurred while trying to open a dump file
 */
public class DumpFileErrorMessage extends BaseMessage
	{
	//====================================================================================================
	// Class Fields
	//====================================================================================================
	/**
	 * The name part of the message ID.
	 */
	public static final String messageName = "DumpFileError";
	/**
	 * The part-of portion of the message ID.
	 */
	public static final String partOfName = "PclParser";
	/**
	 * The complete ID for this message type.
	 */
	public static final String messageId = messageName + "(" + partOfName + ")";
	/**
	 * The constant severity for the message type.
	 */
	public static final Severity messageSeverity = Severity.ERROR;

	//====================================================================================================
	// Instance Fields
	//====================================================================================================
	/**
	 * Holds value of parameter errorMessage ('errorMessage').
	 */
	private final String errorMessage;

	/**
	 * The arg names for the message parameters.
	 */
	private static String[] argNames = new String[]{"errorMessage"};

	/**
	 * The most recent short message produced.
	 */
	private String shortMessageCache = null;

	//====================================================================================================
	// Constructors
	//====================================================================================================
	/**
	 * Constructor.
	 * @param errorMessage value for message parameter 0.
	 */
	public DumpFileErrorMessage(String errorMessage)
		{
		super();
		this.errorMessage = errorMessage;

		}	// end constructor

	//====================================================================================================
	// Getters
	//====================================================================================================
	/**
	 * Getter for constructor parameter errorMessage ('errorMessage').
	 */
	public final String getErrorMessage()
		{
		return this.errorMessage;
		}

	//====================================================================================================
	// Instance Methods
	//====================================================================================================
	/**
	 * Get the formatted value of the nth message parameter (starting at 0).
	 * @param index the parameter indicator for message type (starting at 0).
	 * @return the formatted parameter value.
	 * @throws IndexOutOfBoundsException if index is < 0 or >= number of message parameters.
	 */
	public final String formatArg(int index)
		{
		String result = null;
		switch (index)
			{
			case 0 :
				{
				// String.valueOf turns a null errorMessage into the text "null" instead of
				// throwing.
				result = String.valueOf(this.errorMessage);
				break;
				}
			default :
				{
				// Index 1 and above, and any negative index, end up here. This matches argNames
				// having one entry.
				throw new IndexOutOfBoundsException(String.valueOf(index));
				}	// end default

			}	// end switch(index)

		// Return the message parameter requested.
		return result;

		}	// end formatArg method

	/**
	 * Get the count of arguments for this message.
	 * @return the number of message parameters.
	 */
	public final int getArgCount()
		{
		// The count comes from argNames, so argNames must stay in step with the cases in
		// formatArg.
		return argNames.length;

		}	// end getArgCount method

	/**
	 * Get the unique ID for this type of message.
	 * This forms a string composed of messageName + '('  + partOfName + ')'.
	 * @return the id string of the message.
	 */
	@Override
	public final String getId()
		{
		return messageId;
		}

	/**
	 * Get the severity for this message type.
	 * @return the Severity for the message.
	 */
	@Override
	public final Severity getSeverity()
		{
		return messageSeverity;
		}

	/**
	 * Indicate if this message will be formatted and logged.
	 * @param logger the Logger implementation which validates message types.
	 * @return true if the logger has error output enabled for this message ID, else false.
	 */
	@Override
	public final boolean isEnabledFor(ISelverixLogger logger)
		{
		// Whether the message is enabled depends on the error level for this message ID, which
		// matches messageSeverity ERROR.
		return logger.isErrorEnabled(getId());
		}	// end isEnabledFor method

	/**
	 * Get the first part of the message ID.
	 * @return the msgName portion of the full messageId.
	 */
	public final String getName()
		{
		return messageName;
		}

	/**
	 * Get the second part of the message ID.
	 * @return the msgSource portion of the full messageId.
	 */
	public final String getPartOf()
		{
		return partOfName;
		}

	/**
	 * Get the name of the argument requested (unformatted constant value).
	 * This can be used to build a label for the value displayed to the user or log.
	 * @param index the parameter number requested (from 0 to number of parameters-1).
	 * @return the name of the index'd message parameter.
	 */
	public final String getArgName(int index)
		{
		// An index outside 0 gives ArrayIndexOutOfBoundsException, not the
		// IndexOutOfBoundsException message that formatArg produces.
		return argNames[index];
		}
	/**
	 * Perform the actual work of formatting the message concat type and parm values.
	 * @return the result message string arg1=value1, arg2=value2 etc...
	 */
	@Override
	public final String formatShortMessage()
		{
		// The cached value is built once per instance. This works because the parameter fields are
		// final and never change afterwards.
		if (shortMessageCache == null)
			{
			// For example, with errorMessage "x" the result is "DumpFileError(PclParser),
			// errorMessage=x".
			shortMessageCache = messageId + ", " +
				argNames[0] + '=' + String.valueOf(errorMessage);
			}
		return shortMessageCache;
		}

	/**
	 * Perform the formatting of the message for the UI.
	 * This is saved on the message in m_localizedMessage.
	 * @return the formatted message which includes externalized resource bundle value and parameter values.
	 */
	@Override
	public final String formatLocalizedMessage()
		{
		// The text is formatted again on every call and not cached, so a bundle swapped in later
		// is still picked up.
		m_localizedMessage = format(errorMessage);
		return m_localizedMessage;
		}

	//====================================================================================================
	// Static Methods
	//====================================================================================================
	/**
	 * Perform the actual work of formatting the message for the UI.
	 * @param errorMessage param 0.
	 * @return the formatted message which includes externalized resource bundle value and parameter values.
	 */
	public static String format(String errorMessage)
		{
		// MessageFormat treats a single quote in the pattern as quoting, so an apostrophe in
		// localized text must be written as two quotes.
		return MessageFormat.format(PclParserMessageResources.getDumpFileErrorText(), errorMessage);
		}	// end format method

	/**
	 * Provide the help for this message type.
	 * @return the help message string from the resource bundle.
	 */
	public final String getLocalizedHelp()
		{
		return getHelp();
		}

	/**
	 * Get the static help value for this message type.
	 * @return the static help for this message type (not using param values).
	 */
	public static final String getHelp()
		{
		return PclParserMessageResources.getDumpFileErrorHelp();
		}	// end static version

	}	// end DumpFileErrorMessage class
