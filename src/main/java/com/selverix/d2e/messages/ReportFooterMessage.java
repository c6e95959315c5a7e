/*
 * Supplies the footer of the job manager report as an INFO message that takes no arguments. Its
 * text comes straight from the JobManager resource class with no placeholder substitution, and its
 * short form is only the id. The argument methods keep the shared message contract but have
 * nothing to return: the count is zero and every index is rejected.
 */
package com.selverix.d2e.messages;

import com.selverix.d2e.i18n.JobManagerMessageResources;
import com.selverix.framework.util.message.BaseMessage;
import com.selverix.framework.util.message.ISelverixLogger;
import com.selverix.framework.util.message.Severity;

/**
 * Footer text of the job manager report.
 *          
 * The default severity level is INFO.
 */
public class ReportFooterMessage extends BaseMessage {

	public static final String name = "ReportFooter";
	public static final String partOf = "JobManager";
	public static final String id = "ReportFooter(JobManager)";
	public static final Severity severity = Severity.INFO;

	private String shortMessage = null;
			
	/**
	 * Empty, so getArgCount returns 0 and getArgName throws ArrayIndexOutOfBoundsException for any
	 * index.
	 */
	private static String[] argNames = {
	};
					
	/**
	 * Constructs a ReportFooter message.
	 */
    public ReportFooterMessage() {
	}
						
        				
	/**
	 * Every index, 0 included, falls to the default branch and throws IndexOutOfBoundsException
	 * with the index as its text.
	 */
	public final String formatArg(int index) {
		// this message has no arguments
		switch (index) {
								
			default:
				throw new IndexOutOfBoundsException(String.valueOf(index));
		}
	}
	
	public final int getArgCount() {
		return argNames.length;
	}
				
	@Override
	public final String getId() {
		return ReportFooterMessage.id;
	}
				
	@Override
	public final Severity getSeverity() {
		return ReportFooterMessage.severity;
	}
				
	@Override
	public final boolean isEnabledFor(ISelverixLogger logger) {
		return logger.isInfoEnabled(ReportFooterMessage.id);
	}
				
	public final String getName() {
		return ReportFooterMessage.name;
	}
				
	public final String getPartOf() {
		return ReportFooterMessage.partOf;
	}
				
	public final String getArgName(int index) {
		return argNames[index];
	}
				
	@Override
	public final String formatShortMessage() {
		// Cached on the first call; with no fields to list, the result is exactly
		// "ReportFooter(JobManager)".
		if (this.shortMessage == null) {
			StringBuilder shortMessageBuilder = new StringBuilder(128);
						
			shortMessageBuilder.append(ReportFooterMessage.id);
						
			this.shortMessage = shortMessageBuilder.toString();
		}
		return this.shortMessage;
	}
	
	@Override
	public final String formatLocalizedMessage() {
            this.m_localizedMessage = ReportFooterMessage.format();
            return this.m_localizedMessage;
	}
	
	/**
	 * Formats a localized message.
	 * @return the formatted message
	 */
	public static String format() {
		// Returned as is rather than passed through MessageFormat, so braces and single quotes in
		// the resource text appear literally.
		return JobManagerMessageResources.getReportFooterText();		
	}
    				
	public final String getLocalizedHelp() {
            return getHelp();
	}
	
	/**
	 * Gets the locale-specific help for the message.
	 * @return the message help
	 */
	public final static String getHelp() {
            return JobManagerMessageResources.getReportFooterHelp();
	}
}
