package com.selverix.d2e.mail.messages;

public class ImageGeneratorMessageID extends MessageID {

	/** default private constructor to prevent use of this object.
	 */
	private ImageGeneratorMessageID() {
	}

	/** Constructor taking all declared fields as parameters.
	 * Useful for compile-time to pass declared values through a public static.
	 * 
	 * @param number unique number of the MessageID
	 * @param type MessageType of this MessageID
	 * @param message String representing the static value of the MessageID;
	 * typically the same as the name of the declared static value.
	 */
	private ImageGeneratorMessageID(int number, MessageType type, String message) {
		// Every id here is tagged with the "ImageGenerator" source name; its only id is 31000.
		super( number, type, message, "ImageGenerator"); 
			   
	}

    /** The compression on the image is unsupported
	 */
    public final static ImageGeneratorMessageID UNSUPPORTED_COMPRESSION =  new ImageGeneratorMessageID(31000, MessageType.ERROR, "UNSUPPORTED_COMPRESSION");
}
