/*
 * Declares four table-of-contents identifiers numbered 28000 to 28003, two WARNING, one ERROR and
 * one INFORMATION, each created by a private constructor that adds a fixed tag.
 */
package com.selverix.d2e.mail.messages;

/**
 * Messages thrown by Toc
 */
public class TocMessageID extends MessageID {

    /** no argument constructor
	 */
	private TocMessageID() {
        // empty constructor
    }

    private TocMessageID(int messageId, MessageType severity, String msg) 
    {
        super(messageId, severity, msg, "Toc");
    }
    
	/**
	 * Declaration order is not numeric: 28001 and 28003 come before 28000 and 28002, so scan all
	 * four before picking a new number.
	 */
	public static final TocMessageID TOCENTRY_MISSING_VALUES = 
		new TocMessageID(28001, 
        MessageType.WARNING, "TOCENTRY_MISSING_VALUES");
    public static final TocMessageID TOC_EXCEPTION = 
    	new TocMessageID(28003, 
        MessageType.ERROR, "TOC_EXCEPTION");
	public static final TocMessageID TOCENTRY_MISSING_PARENT = 
    	new TocMessageID(28000, MessageType.WARNING, "TOCENTRY_MISSING_PARENT");
	public static final TocMessageID TOC_DOC_INFO = 
    	new TocMessageID(28002, 
    	MessageType.INFORMATION, "TOC_DOC_INFO");
	
}
