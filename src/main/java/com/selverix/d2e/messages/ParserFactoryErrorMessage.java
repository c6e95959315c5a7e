/*
 * Reports at ERROR level, in the Job group, a failure while setting up a parser, carrying a parser
 * description and error details as two strings. Both values are fixed at construction and share
 * one index order: 0 for parserInfo and 1 for errorDetails, used by formatArg, getArgName and the
 * {0} and {1} placeholders in format. formatShortMessage lists both as key=value pairs and caches
 * that text; formatLocalizedMessage builds the localized sentence through format on every call and
 * keeps it in the inherited m_localizedMessage field. Help text is read from the Job resource
 * class.
 */
package com.selverix.d2e.messages;

import com.selverix.d2e.i18n.JobMessageResources;
import com.selverix.framework.util.message.BaseMessage;
import com.selverix.framework.util.message.ISelverixLogger;
import com.selverix.framework.util.message.Severity;

import java.text.MessageFormat;

/**
 * Details a java exception encountered during parser initialization.
 *          
 * The default severity level is ERROR.
 */
public class ParserFactoryErrorMessage extends BaseMessage {

	public static final String name = "ParserFactoryError";
	public static final String partOf = "Job";
	/**
	 * "Name(Part)" built from name and partOf; getId returns it and isEnabledFor asks the logger
	 * whether error output is enabled for it.
	 */
	public static final String id = "ParserFactoryError(Job)";
	public static final Severity severity = Severity.ERROR;

    private final String parserInfo;
    private final String errorDetails;
	private String shortMessage = null;
			
	/**
	 * Order here fixes the argument indexes: parserInfo is 0 and errorDetails is 1, matching
	 * formatArg and the order of the array handed to MessageFormat in format.
	 */
	private static String[] argNames = {
		"parserInfo",
		"errorDetails"
	};
					
	/**
	 * Constructs a ParserFactoryError message.
	 *
     * @param parserInfo parser type and language
     * @param errorDetails java exception text and stack trace
	 */
    public ParserFactoryErrorMessage(String parserInfo, String errorDetails) {
		this.parserInfo = parserInfo;
		this.errorDetails = errorDetails;
	}
						
    public final String getParserInfo() {
        return this.parserInfo;
    }
	
    public final String getErrorDetails() {
        return this.errorDetails;
    }
        				
	public final String formatArg(int index) {
		String arg = null;
		switch (index) {
					
			case 0:
				arg = String.valueOf(this.parserInfo);
				break;
								
			case 1:
				arg = String.valueOf(this.errorDetails);
				break;
								
			default:
				// Indexes outside 0 and 1 land here, with the rejected index as the exception
				// text.
				throw new IndexOutOfBoundsException(String.valueOf(index));
		}
		return arg;
	}
	
	public final int getArgCount() {
		return argNames.length;
	}
				
	@Override
	public final String getId() {
		return ParserFactoryErrorMessage.id;
	}
				
	@Override
	public final Severity getSeverity() {
		return ParserFactoryErrorMessage.severity;
	}
				
	@Override
	public final boolean isEnabledFor(ISelverixLogger logger) {
		return logger.isErrorEnabled(ParserFactoryErrorMessage.id);
	}
				
	public final String getName() {
		return ParserFactoryErrorMessage.name;
	}
				
	public final String getPartOf() {
		return ParserFactoryErrorMessage.partOf;
	}
				
	public final String getArgName(int index) {
		return argNames[index];
	}
				
	@Override
	public final String formatShortMessage() {
		// Built on the first call and reused; both fields are final so the cache stays valid. For
		// parserInfo "P" and errorDetails "E" the text is "ParserFactoryError(Job), parserInfo=P,
		// errorDetails=E".
		if (this.shortMessage == null) {
			StringBuilder shortMessageBuilder = new StringBuilder(128);
						
			shortMessageBuilder.append(ParserFactoryErrorMessage.id);
						
			shortMessageBuilder.append(", ");
			shortMessageBuilder.append("parserInfo=");
			shortMessageBuilder.append(this.parserInfo);
						
			shortMessageBuilder.append(", ");
			shortMessageBuilder.append("errorDetails=");
			// errorDetails is appended verbatim, so any line breaks it holds also appear in the
			// short message.
			shortMessageBuilder.append(this.errorDetails);
						
			this.shortMessage = shortMessageBuilder.toString();
		}
		return this.shortMessage;
	}
	
	@Override
	public final String formatLocalizedMessage() {
            this.m_localizedMessage = ParserFactoryErrorMessage.format(this.parserInfo, this.errorDetails);
            return this.m_localizedMessage;
	}
	
	/**
	 * Formats a localized message given the arguments.
	 * @param parserInfo parser type and language
     * @param errorDetails java exception text and stack trace
	 * @return the formatted message
	 */
	public static String format(String parserInfo, String errorDetails) {
		// A new MessageFormat is created each call; parserInfo fills {0} and errorDetails fills
		// {1}, and either one, if null, prints as "null".
		MessageFormat parserInfo_mf = new MessageFormat(JobMessageResources.getParserFactoryErrorText());
		return parserInfo_mf.format(new Object[] {
			parserInfo
			, errorDetails
		});		
	}
    				
	public final String getLocalizedHelp() {
            return getHelp();
	}
	
	/**
	 * Gets the locale-specific help for the message.
	 * @return the message help
	 */
	public final static String getHelp() {
            return JobMessageResources.getParserFactoryErrorHelp();
	}
}
