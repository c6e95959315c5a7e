/*
 * Supplies two PostScript generator REPORT identifiers, 18000 and 18001, built by a private
 * constructor that adds a fixed tag before delegating to MessageID.
 */
package com.selverix.d2e.mail.messages;

public class PostscriptGeneratorMessageID extends MessageID 
{
    private PostscriptGeneratorMessageID()
    {
        //Do nothing constructor
    }

    private PostscriptGeneratorMessageID(int messageId, MessageType severity, String msg) 
    {
        super(messageId, severity, msg, "PostscriptGenerator");
    }
    
    /**
     * PdfGeneratorMessageId uses the same two names with numbers 5006 and 5010, so the class
     * chosen decides the id.
     */
    public static final PostscriptGeneratorMessageID PATTERN_NAME   = new PostscriptGeneratorMessageID(18000, MessageType.REPORT,   "PATTERN_NAME");
    public static final PostscriptGeneratorMessageID PATTERN_REPLACEMENT_LIST   = new PostscriptGeneratorMessageID(18001, MessageType.REPORT,   "PATTERN_REPLACEMENT_LIST");

}
