package com.selverix.d2e.mail.messages;

public class ImageParserMessageID extends MessageID {

	/** default private constructor to prevent use of this object.
	 */
	private ImageParserMessageID() {
	}

	/** Constructor taking all declared fields as parameters.
	 * Useful for compile-time to pass declared values through a public static.
	 * 
	 * @param number unique number of the MessageID
	 * @param type MessageType of this MessageID
	 * @param message String representing the static value of the MessageID;
	 * typically the same as the name of the declared static value.
	 */
	private ImageParserMessageID(int number, MessageType type, String message) {
		// Every id here is tagged with the "ImageParser" source name; its only id is 25000.
		super( number, type, message, "ImageParser"); 
			   
	}

    /** The DPI of a document specified in a TIFF tag of a TIFF
	 * file is in fact a 0.
	 */
    public final static ImageParserMessageID INVALID_DPI =  new ImageParserMessageID(25000, MessageType.WARNING, "INVALID_DPI");
}
