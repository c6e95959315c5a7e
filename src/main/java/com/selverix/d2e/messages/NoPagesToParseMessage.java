package com.selverix.d2e.messages;

import com.selverix.d2e.i18n.JobMessageResources;
import com.selverix.framework.util.message.BaseMessage;
import com.selverix.framework.util.message.ISelverixLogger;
import com.selverix.framework.util.message.Severity;

import java.text.MessageFormat;

/**
 * A job cannot start due to no pages being detected between the start and stop settings.
 *          
 * The default severity level is ERROR.
 */
public class NoPagesToParseMessage extends BaseMessage {

	/**
	 * The name and partOf together make up id, so changing either should change id to match.
	 */
	public static final String name = "NoPagesToParse";
	public static final String partOf = "Job";
	public static final String id = "NoPagesToParse(Job)";
	public static final Severity severity = Severity.ERROR;

    private final String componentName;
    private final int startPage;
    private final int stopPage;
    private final String totalPages;
    private final String sourceDescription;
	private String shortMessage = null;
			
	/**
	 * The five names are in placeholder order {0} to {4}; formatArg, formatShortMessage and format
	 * all rely on this order.
	 */
	private static String[] argNames = {
		"componentName",
		"startPage",
		"stopPage",
		"totalPages",
		"sourceDescription"
	};
					
	/**
	 * Constructs a NoPagesToParse message.
	 *
     * @param componentName the component name
     * @param startPage start page
     * @param stopPage stopping page
     * @param totalPages total pages in the documents
     * @param sourceDescription description of the component that found no pages
	 */
    public NoPagesToParseMessage(String componentName, int startPage, int stopPage, String totalPages, String sourceDescription) {
		// The pages are not checked here, so a start page after the stop page is kept exactly as
		// passed.
		this.componentName = componentName;
		this.startPage = startPage;
		this.stopPage = stopPage;
		this.totalPages = totalPages;
		this.sourceDescription = sourceDescription;
	}
						
    public final String getComponentName() {
        return this.componentName;
    }
	
    public final int getStartPage() {
        return this.startPage;
    }
	
    public final int getStopPage() {
        return this.stopPage;
    }
	
    public final String getTotalPages() {
        return this.totalPages;
    }
	
    public final String getSourceDescription() {
        return this.sourceDescription;
    }
        				
	/**
	 * Indexes 0 to 4 follow argNames; any other index throws IndexOutOfBoundsException.
	 */
	public final String formatArg(int index) {
		String arg = null;
		switch (index) {
					
			case 0:
				arg = String.valueOf(this.componentName);
				break;
								
			case 1:
				// The int page numbers are turned to plain strings, with no locale formatting.
				arg = String.valueOf(this.startPage);
				break;
								
			case 2:
				arg = String.valueOf(this.stopPage);
				break;
								
			case 3:
				// totalPages is already a string, so it is passed through, and null becomes
				// "null".
				arg = String.valueOf(this.totalPages);
				break;
								
			case 4:
				arg = String.valueOf(this.sourceDescription);
				break;
								
			default:
				throw new IndexOutOfBoundsException(String.valueOf(index));
		}
		return arg;
	}
	
	public final int getArgCount() {
		return argNames.length;
	}
				
	@Override
	public final String getId() {
		return NoPagesToParseMessage.id;
	}
				
	@Override
	public final Severity getSeverity() {
		return NoPagesToParseMessage.severity;
	}
				
	@Override
	public final boolean isEnabledFor(ISelverixLogger logger) {
		// ERROR level, so it is checked with isErrorEnabled.
		return logger.isErrorEnabled(NoPagesToParseMessage.id);
	}
				
	public final String getName() {
		return NoPagesToParseMessage.name;
	}
				
	public final String getPartOf() {
		return NoPagesToParseMessage.partOf;
	}
				
	public final String getArgName(int index) {
		return argNames[index];
	}
				
	@Override
	public final String formatShortMessage() {
		// Built once and cached; all fields are final, so the cached text stays correct.
		if (this.shortMessage == null) {
			StringBuilder shortMessageBuilder = new StringBuilder(128);
						
			shortMessageBuilder.append(NoPagesToParseMessage.id);
						
			shortMessageBuilder.append(", ");
			shortMessageBuilder.append("componentName=");
			shortMessageBuilder.append(this.componentName);
						
			shortMessageBuilder.append(", ");
			shortMessageBuilder.append("startPage=");
			shortMessageBuilder.append(this.startPage);
						
			shortMessageBuilder.append(", ");
			shortMessageBuilder.append("stopPage=");
			shortMessageBuilder.append(this.stopPage);
						
			shortMessageBuilder.append(", ");
			shortMessageBuilder.append("totalPages=");
			shortMessageBuilder.append(this.totalPages);
						
			shortMessageBuilder.append(", ");
			shortMessageBuilder.append("sourceDescription=");
			shortMessageBuilder.append(this.sourceDescription);
						
			this.shortMessage = shortMessageBuilder.toString();
		}
		return this.shortMessage;
	}
	
	@Override
	public final String formatLocalizedMessage() {
            // Reformatted on each call from the current resource pattern.
            this.m_localizedMessage = NoPagesToParseMessage.format(this.componentName, this.startPage, this.stopPage, this.totalPages, this.sourceDescription);
            return this.m_localizedMessage;
	}
	
	/**
	 * Formats a localized message given the arguments.
	 * @param componentName the component name
     * @param startPage start page
     * @param stopPage stopping page
     * @param totalPages total pages in the documents
     * @param sourceDescription description of the component that found no pages
	 * @return the formatted message
	 */
	public static String format(String componentName, int startPage, int stopPage, String totalPages, String sourceDescription) {
		// Start and stop pages are passed as strings so MessageFormat does not group digits; page
		// 1200 stays "1200" rather than "1,200".
		MessageFormat componentName_mf = new MessageFormat(JobMessageResources.getNoPagesToParseText());
		return componentName_mf.format(new Object[] {
			componentName
			, String.valueOf(startPage)
			, String.valueOf(stopPage)
			, totalPages
			, sourceDescription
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
            return JobMessageResources.getNoPagesToParseHelp();
	}
}
