package com.selverix.d2e.transform.component.pcl.parser.messages;

import com.selverix.d2e.transform.component.pcl.parser.i18n.PclParserMessageResources;
import com.selverix.framework.util.message.BaseMessage;
import com.selverix.framework.util.message.ISelverixLogger;
import com.selverix.framework.util.message.Severity;

import java.text.MessageFormat;

/**
 * Warning message raised for a soft font that has no mapping; carries the soft font type, the font
 * description and the output font name, in that order.
 */
public class UnmappedSoftFontMessage extends BaseMessage
{
	///////////////////////////////////////////////////////////////////////////
	// Constants
	///////////////////////////////////////////////////////////////////////////
	
	/**
	 * Message name.
	 */
	public static final String messageName = "UnmappedSoftFont";
	
	/**
	 * Message part name.
	 */
	public static final String partName = "PclParser";
	
	/**
	 * Message ID
	 */
	public static final String messageId = "UnmappedSoftFont(PclParser)";
	
	/**
	 * Message severity
	 */
	public static final Severity severity = Severity.WARNING;

	///////////////////////////////////////////////////////////////////////////
	// Properties
	///////////////////////////////////////////////////////////////////////////
	
	/**
	 * the softFontType property
	 */
	private final String softFontType;
	
	/**
	 * Get the value of the softFontType property.
	 * 
	 * @return Value of the softFontType property
	 */
	public final String getSoftFontType()
	{
		return softFontType;
	}
	
	/**
	 * the fontDesc property
	 */
	private final String fontDesc;
	
	/**
	 * Get the value of the fontDesc property.
	 * 
	 * @return Value of the fontDesc property
	 */
	public final String getFontDesc()
	{
		return fontDesc;
	}
	
	/**
	 * the outputFontName property
	 */
	private final String outputFontName;
	
	/**
	 * Get the value of the outputFontName property.
	 * 
	 * @return Value of the outputFontName property
	 */
	public final String getOutputFontName()
	{
		return outputFontName;
	}
	
	///////////////////////////////////////////////////////////////////////////
	// Constructors
	///////////////////////////////////////////////////////////////////////////
	
	/**
	 * Constructor.
	 * 
	 * @param softFontType	the softFontType property.
	 * @param fontDesc	the fontDesc property.
	 * @param outputFontName	the outputFontName property.
	 */
	public UnmappedSoftFontMessage(String softFontType, String fontDesc, String outputFontName)
	{
		this.softFontType = softFontType;
		this.fontDesc = fontDesc;
		this.outputFontName = outputFontName;
	}
	
	///////////////////////////////////////////////////////////////////////////
	// Methods
	///////////////////////////////////////////////////////////////////////////
	
		/**
		 * Retrieve the argument with the given index.
		 * 
	 	 * @param index	the index of the requested argument.
		 * @return formatted argument specified by the given index.
	     */
		public final String formatArg(int index)
		{
			Object result = null;
			
			// Indexes 0 to 2 must follow the order of argNames and of the format arguments; any
			// other index throws IndexOutOfBoundsException.
			switch (index)
			{
				case 0: result = softFontType; break;
				case 1: result = fontDesc; break;
				case 2: result = outputFontName; break;
				default: throw new IndexOutOfBoundsException(String.valueOf(index));
			}
			
			// A null field yields the string "null" here rather than a null return.
			return String.valueOf(result);
		}
	
	
	/**
	 * Get the number of arguments.
	 * 
	 * @return The number of arguments.
	 */
	public final int getArgCount()
	{
		// The count comes from argNames, three here, so a new argument needs an entry there as
		// well as a case in formatArg.
		return argNames.length;
	}

	
	/**
	 * Get the id for this message type.
	 * 
	 * @return The id.
	 */
	@Override
	public final String getId()
	{
		return messageId;
	}
	
		
	/**
	 * Retrieve the severity of this message.
	 *
	 * @return Severity
	 */
	@Override
	public final Severity getSeverity()
	{
		return severity;
	}
	
	/**
	 * Determine if this message is enabled. If the configuration for the logger
	 * enables the required severity for this message, then this method returns true,
	 * else returns false.
	 *
	 * @return True if severity is enabled in configuration.
	 */
	@Override
	public final boolean isEnabledFor(ISelverixLogger logger)
	{
		// Enablement is checked by message id at warning level, matching the declared severity;
		// changing the severity alone would leave this check at warning.
		return logger.isWarningEnabled(messageId);
	}
	
	/**
	 * Retrieve the name of this message.
	 *
	 * @return The name of this message.
	 */
	public final String getName()
	{
		return messageName;
	}
	
	/**
	 * Method to retrieve the part name of this message.
	 *
	 * @return String
	 */
	public final String getPartOf()
	{
		return partName;
	}
	
	/**
	 * Method to retrieve the name of the argument with the given index.
	 *
	 * @return name of argument.
	 */
	public final String getArgName(int i)
	{
		// An index outside 0 to 2 throws ArrayIndexOutOfBoundsException.
		return argNames[i];
	}

	/**
	 * Retrieve a string representation of this message without localization.
	 *
	 * @return Formatted message.
	 */
	@Override
	public final String formatShortMessage()
	{
		// The short form is built once and reused, which is sound only because the fields are
		// final; a null argument appears as the text "null".
		if (shortMessageCache == null)
		{
			StringBuilder sb = new StringBuilder(messageId);
			// The argument names come from argNames, so the three appends must stay in step with
			// that array, for example "softFontType=" at index 0.
			sb.append(", ").append(argNames[0]).append('=').append(String.valueOf(softFontType));
			sb.append(", ").append(argNames[1]).append('=').append(String.valueOf(fontDesc));
			sb.append(", ").append(argNames[2]).append('=').append(String.valueOf(outputFontName));
			shortMessageCache = sb.toString();
		}
		return shortMessageCache;
	}
	
	/**
	 * Retrieve a string representation of this message with localization.
	 *
	 * @return Formatted localized message.
	 */
	@Override
	public final String formatLocalizedMessage()
	{
		// Not cached, unlike the short form, so every call re-reads the localized text and
		// rebuilds the message, overwriting m_localizedMessage.
		m_localizedMessage = format(softFontType, fontDesc, outputFontName);
		return m_localizedMessage;
	}
	
	/**
	 * Static method to format a message.
	 * 
		 * @param softFontType  Argument.
		 * @param fontDesc  Argument.
		 * @param outputFontName  Argument.
	 * @return Formatted message.
	 */
	public static String format(String softFontType, String fontDesc, String outputFontName)
	{
		// The resource text takes {0} as the soft font type, {1} as the font description and {2}
		// as the output font name; MessageFormat treats single quotes in that text as escapes.
		return MessageFormat.format(PclParserMessageResources.getUnmappedSoftFontText(), softFontType,fontDesc,outputFontName);
	}
	
	/**
	 * Retrieve localized help message.
	 * 
	 * @return Localized help message.
	 */
	public final String getLocalizedHelp()
	{
		return getHelp();
	}	
	
	/**
	 * Retrieve the static help for this message.
	 * 
	 * @return Static help message.
	 */
	public static final String getHelp()
	{
		return PclParserMessageResources.getUnmappedSoftFontHelp();
	}	

	
	///////////////////////////////////////////////////////////////////////////
	// Private members
	///////////////////////////////////////////////////////////////////////////

	private static String[] argNames = {
		"softFontType",
		"fontDesc",
		"outputFontName",
		};

	private String shortMessageCache = null;
}
