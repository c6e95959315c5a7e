package com.selverix.d2e.mail.messages;

public class ConstantPrintMessageID extends MessageID {

	/** default private constructor to prevent use of this object.
	 */
	private ConstantPrintMessageID() {
	}

	/** Constructor taking all declared fields as parameters.
	 * Useful for compile-time to pass declared values through a public static.
	 * 
	 * @param number unique number of the MessageID
	 * @param type MessageType of this MessageID
	 * @param message String representing the static value of the MessageID;
	 * typically the same as the name of the declared static value.
	 */
	private ConstantPrintMessageID(int number, MessageType type, String message) {
		// Every id here is tagged with the "ConstantPrint" source name.
		super( number, type, message, "ConstantPrint"); 
	}

    //error
    public final static ConstantPrintMessageID INVALID_FORMAT = new ConstantPrintMessageID(35000, MessageType.ERROR, "INVALID_FORMAT");
    /**
     * Declared before 35001; the three errors use 35000 to 35002.
     */
    public final static ConstantPrintMessageID ERROR_READING_IMAGE = new ConstantPrintMessageID(35002, MessageType.ERROR, "ERROR_READING_IMAGE");
    public final static ConstantPrintMessageID INVALID_IMAGE = new ConstantPrintMessageID(35001, MessageType.ERROR, "INVALID_IMAGE");
}
