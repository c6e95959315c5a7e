package com.selverix.d2e.transform.component.pcl.parser.messages;

import com.selverix.d2e.transform.component.pcl.parser.i18n.PclParserMessageResources;
import com.selverix.framework.util.message.BaseMessage;
import com.selverix.framework.util.message.ISelverixLogger;
import com.selverix.framework.util.message.Severity;

import java.text.MessageFormat;

/**
 * TotalsForEachKindOfFontsProcessedMessage class.
 * This message indicates the total count of each type of SoftFont(s) processed.
 */
public class TotalsForEachKindOfFontsProcessedMessage extends BaseMessage
	{
	//====================================================================================================
	// Class Fields
	//====================================================================================================
	/**
	 * The name part of the message ID.
	 */
	public static final String messageName = "TotalsForEachKindOfFontsProcessed";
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
	 * Holds value of parameter totalSoftFonts ('totalSoftFonts').
	 */
	private final int totalSoftFonts;

	/**
	 * Holds value of parameter totalTrueTypeFonts ('totalTrueTypeFonts').
	 */
	private final int totalTrueTypeFonts;

	/**
	 * Holds value of parameter totalBitmapFonts ('totalBitmapFonts').
	 */
	private final int totalBitmapFonts;

	/**
	 * Holds value of parameter totalIntelliFontFonts ('totalIntelliFontFonts').
	 */
	private final int totalIntelliFontFonts;

	/**
	 * The arg names for the message parameters.
	 */
	private static String[] argNames = new String[]{"totalSoftFonts", "totalTrueTypeFonts", "totalBitmapFonts", "totalIntelliFontFonts"};

	/**
	 * The most recent short message produced.
	 */
	private String shortMessageCache = null;

	//====================================================================================================
	// Constructors
	//====================================================================================================
	/**
	 * Constructor.
	 * @param totalSoftFonts value for message parameter 0.
	 * @param totalTrueTypeFonts value for message parameter 1.
	 * @param totalBitmapFonts value for message parameter 2.
	 * @param totalIntelliFontFonts value for message parameter 3.
	 */
	public TotalsForEachKindOfFontsProcessedMessage(int totalSoftFonts, int totalTrueTypeFonts, int totalBitmapFonts, int totalIntelliFontFonts)
		{
		super();
		this.totalSoftFonts = totalSoftFonts;
		this.totalTrueTypeFonts = totalTrueTypeFonts;
		this.totalBitmapFonts = totalBitmapFonts;
		this.totalIntelliFontFonts = totalIntelliFontFonts;

		}	// end constructor

	//====================================================================================================
	// Getters
	//====================================================================================================
	/**
	 * Getter for constructor parameter totalSoftFonts ('totalSoftFonts').
	 */
	public final int getTotalSoftFonts()
		{
		return this.totalSoftFonts;
		}

	/**
	 * Getter for constructor parameter totalTrueTypeFonts ('totalTrueTypeFonts').
	 */
	public final int getTotalTrueTypeFonts()
		{
		return this.totalTrueTypeFonts;
		}

	/**
	 * Getter for constructor parameter totalBitmapFonts ('totalBitmapFonts').
	 */
	public final int getTotalBitmapFonts()
		{
		return this.totalBitmapFonts;
		}

	/**
	 * Getter for constructor parameter totalIntelliFontFonts ('totalIntelliFontFonts').
	 */
	public final int getTotalIntelliFontFonts()
		{
		return this.totalIntelliFontFonts;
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
				// Each count is converted to text on its own. Nothing checks that the three kind
				// totals add up to totalSoftFonts.
				result = String.valueOf(this.totalSoftFonts);
				break;
				}
			case 1 :
				{
				result = String.valueOf(this.totalTrueTypeFonts);
				break;
				}
			case 2 :
				{
				result = String.valueOf(this.totalBitmapFonts);
				break;
				}
			case 3 :
				{
				result = String.valueOf(this.totalIntelliFontFonts);
				break;
				}
			default :
				{
				// Index 4 and above, and any negative index, end up here, which matches the four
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
		// An out-of-range index gives ArrayIndexOutOfBoundsException from the array, not the error
		// that formatArg throws.
		return TotalsForEachKindOfFontsProcessedMessage.argNames[index];
		}
	/**
	 * Perform the actual work of formatting the message concat type and parm values.
	 * @return the result message string arg1=value1, arg2=value2 etc...
	 */
	@Override
	public final String formatShortMessage()
		{
		// The cached value is built once and reused, which is valid only because all four counts
		// are final.
		if (shortMessageCache == null)
			{
			// For example, with 5, 2, 2, 1 the result is
			// "TotalsForEachKindOfFontsProcessed(PclParser), totalSoftFonts=5,
			// totalTrueTypeFonts=2, totalBitmapFonts=2, totalIntelliFontFonts=1".
			shortMessageCache = messageId + ", " +
				argNames[0] + '=' + String.valueOf(this.totalSoftFonts) + ", " +
				argNames[1] + '=' + String.valueOf(this.totalTrueTypeFonts) + ", " +
				argNames[2] + '=' + String.valueOf(this.totalBitmapFonts) + ", " +
				argNames[3] + '=' + String.valueOf(this.totalIntelliFontFonts);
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
		m_localizedMessage = format(this.totalSoftFonts, this.totalTrueTypeFonts, this.totalBitmapFonts, this.totalIntelliFontFonts);
		return m_localizedMessage;
		}

	//====================================================================================================
	// Static Methods
	//====================================================================================================
	/**
	 * Perform the actual work of formatting the message for the UI.
	 * @param totalSoftFonts param 0.
	 * @param totalTrueTypeFonts param 1.
	 * @param totalBitmapFonts param 2.
	 * @param totalIntelliFontFonts param 3.
	 * @return the formatted message which includes externalized resource bundle value and parameter values.
	 */
	public static String format(int totalSoftFonts, int totalTrueTypeFonts, int totalBitmapFonts, int totalIntelliFontFonts)
		{
		// All four counts are passed as Strings so MessageFormat applies no number format. With 5,
		// 2, 2, 1 this gives "A total of 5 SoftFont(s) processed (2 TrueType, 2 Bitmap, 1
		// IntelliFont)".
		return MessageFormat.format(PclParserMessageResources.getTotalsForEachKindText(), String.valueOf(totalSoftFonts), String.valueOf(totalTrueTypeFonts), String.valueOf(totalBitmapFonts), String.valueOf(totalIntelliFontFonts));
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
		return PclParserMessageResources.getTotalsForEachKindHelp();
		}	// end static version

	}	// end TotalsForEachKindOfFontsProcessedMessage class
