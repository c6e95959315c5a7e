/*
 * Holds the two PDF parsing error identifiers as static constants; the private constructors stop
 * outside code from creating others, and each constant passes the same tag string to MessageID.
 */
package com.selverix.d2e.mail.messages;

/** Messages for the pdfparser package
 */
public class PdfParserMessageID extends MessageID 
{
    private PdfParserMessageID()
    {
        //Do nothing constructor
    }

    private PdfParserMessageID(int messageId, MessageType severity, String msg) 
    {
        super(messageId, severity, msg, "PdfParser");
    }
    
	public static final PdfParserMessageID PASSWORD_REQUIRED   = new PdfParserMessageID(33000, 
			MessageType.ERROR, "PASSWORD_REQUIRED");
	public static final PdfParserMessageID ERROR_READING_PDF    = new PdfParserMessageID(33001, 
			MessageType.ERROR, "ERROR_READING_PDF");
	
	
}
