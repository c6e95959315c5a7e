package com.selverix.d2e.transform.component.pcl.parser.messages;

import com.selverix.d2e.transform.component.pcl.parser.i18n.PclParserMessageResources;
import com.selverix.framework.util.message.BaseMessage;
import com.selverix.framework.util.message.ISelverixLogger;
import com.selverix.framework.util.message.Severity;

import java.text.MessageFormat;

/**
 * UniqueFontsProcessedMessage class.
 * This message indicates the total count of unique fonts processed.
 */
public class UniqueFontsProcessedMessage extends BaseMessage
	{
	//====================================================================================================
	// Class Fields
	//====================================================================================================
	/**
	 * The name part of the message ID.
	 */
	public static final String messageName = "UniqueFontsProcessed";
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
	public static final Severity messageSeverity = Severity.INFO;

	//====================================================================================================
	// Instance Fields
	//====================================================================================================
	/**
	 * Holds value of parameter totalFonts ('totalFonts').
	 */
	private final int totalFonts;

	/**
	 * Holds value of parameter fontType ('fontType').
	 */
	private final String fontType;

	/**
	 * The arg names for the message parameters.
	 */
	private static String[] argNames = new String[]{"totalFonts", "fontType"};

	/**
	 * The most recent short message produced.
	 */
	private String shortMessageCache = null;

	//====================================================================================================
	// Constructors
	//====================================================================================================
	/**
	 * Constructor.
	 * @param totalFonts value for message parameter 0.
	 * @param fontType value for message parameter 1.
	 */
	public UniqueFontsProcessedMessage(int totalFonts, String fontType)
		{
		super();
		this.totalFonts = totalFonts;
		this.fontType = fontType;

		}	// end constructor

	//====================================================================================================
	// Getters
	//====================================================================================================
	/**
	 * Getter for constructor parameter totalFonts ('totalFonts').
	 */
	public final int getTotalFonts()
		{
		return this.totalFonts;
		}

	/**
	 * Getter for constructor parameter fontType ('fontType').
	 */
	public final String getFontType()
		{
		return this.fontType;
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
				// The int is converted with String.valueOf, so there is no locale grouping.
				result = String.valueOf(this.totalFonts);
				break;
				}
			case 1 :
				{
				result = String.valueOf(this.fontType);
				break;
				}
			default :
				{
				// Index 2 and above, and any negative index, end up here, which matches the two
				// argNames.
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
	 * @return true if the logger has info output enabled for this message ID, else false.
	 */
	@Override
	public final boolean isEnabledFor(ISelverixLogger logger)
		{
		// Whether the message is enabled depends on the info level for this message ID, matching
		// messageSeverity INFO.
		return logger.isInfoEnabled(getId());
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
		// An out-of-range index gives ArrayIndexOutOfBoundsException, not the error that formatArg
		// throws.
		return argNames[index];
		}
	/**
	 * Perform the actual work of formatting the message concat type and parm values.
	 * @return the result message string arg1=value1, arg2=value2 etc...
	 */
	@Override
	public final String formatShortMessage()
		{
		// The cached value is built once, which is valid only because both fields are final.
		if (shortMessageCache == null)
			{
			shortMessageCache = messageId + ", " +
				argNames[0] + '=' + String.valueOf(this.totalFonts) + ", " +
				argNames[1] + '=' + String.valueOf(this.fontType);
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
		m_localizedMessage = format(this.totalFonts, this.fontType);
		return m_localizedMessage;
		}

	//====================================================================================================
	// Static Methods
	//====================================================================================================
	/**
	 * Perform the actual work of formatting the message for the UI.
	 * @param totalFonts param 0.
	 * @param fontType param 1.
	 * @return the formatted message which includes externalized resource bundle value and parameter values.
	 */
	public static String format(int totalFonts, String fontType)
		{
		// With 3 and "PCL-5" this gives "A total of 3 unique PCL-5 font reference(s) processed."
		return MessageFormat.format(PclParserMessageResources.getUniqueFontsProcessedText(), String.valueOf(totalFonts), fontType);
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
		return PclParserMessageResources.getUniqueFontsProcessedHelp();
		}	// end static version

	}	// end UniqueFontsProcessedMessage class
