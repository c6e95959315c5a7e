/*
 * Holds a single TIFF parser WARNING identifier, number 25000, built by a private constructor that
 * adds a fixed tag before delegating to MessageID.
 */
package com.selverix.d2e.mail.messages;

public class TiffParserMessageID extends MessageID 
{
    private TiffParserMessageID()
    {
        super();
    }

    private TiffParserMessageID(int messageId, MessageType severity, String msg) 
    {
        super(messageId, severity, msg, "TiffParser");
    }
    
	public static final TiffParserMessageID INVALID_DPI =
    	new TiffParserMessageID(25000, MessageType.WARNING, "INVALID_DPI");

}
