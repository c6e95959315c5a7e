/*
 * Provides two WebGenerator INFORMATION identifiers, numbers 31 and 32, as static constants built
 * through a private constructor that forwards them to MessageID with a fixed tag.
 */
package com.selverix.d2e.mail.messages;

/**
 * Message IDs for WebGenerator
 */
public class WebGeneratorMessageID extends MessageID {

	private WebGeneratorMessageID()
    {
        //Do nothing constructor
    }

    private WebGeneratorMessageID(int messageId, MessageType severity, String msg) 
    {
        super(messageId, severity, msg, "WebGenerator");
    }
    
    public static final WebGeneratorMessageID test   = new WebGeneratorMessageID(31, MessageType.INFORMATION, "test");
    public static final WebGeneratorMessageID SHADE_PATTERN_NAMES_INFO = new WebGeneratorMessageID(32, MessageType.INFORMATION, "SHADE_PATTERN_NAMES_INFO");
	
}
