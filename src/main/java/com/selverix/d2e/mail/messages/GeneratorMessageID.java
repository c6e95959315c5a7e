package com.selverix.d2e.mail.messages;

public class GeneratorMessageID
	extends MessageID {

	/** default private constructor to prevent use of this object.
	 */
	private GeneratorMessageID() {
	}

	/** Constructor taking all declared fields as parameters.
	 * Useful for compile-time to pass declared values through a public static.
	 * 
	 * @param number unique number of the MessageID
	 * @param type MessageType of this MessageID
	 * @param message String representing the static value of the MessageID;
	 * typically the same as the name of the declared static value.
	 */
	private GeneratorMessageID(int number, MessageType type, String message) {
		// Every id here is tagged with the "Generator" source name.
		super( number, type, message, "Generator"); 
			   
	}

	/**
	 * GENERATE_SUCCESSFUL is the only SUCCESS_RESPONSE; the others use 27001 to 27004.
	 */
	public final static GeneratorMessageID GENERATE_SUCCESSFUL = new GeneratorMessageID(27000, MessageType.SUCCESS_RESPONSE, "GENERATE_SUCCESSFUL");
    public final static GeneratorMessageID GENERATE_STATUS = new GeneratorMessageID(27002, MessageType.INFORMATION, "GENERATE_STATUS");

    public final static GeneratorMessageID GENERATOR_ABORTED = new GeneratorMessageID(27003, MessageType.ERROR, "GENERATOR_ABORTED");
    public final static GeneratorMessageID TOO_MANY_PRODUCERS = new GeneratorMessageID(27004, MessageType.ERROR, "TOO_MANY_PRODUCERS");
    /**
     * 27001 is declared last; read the whole list before choosing a new number.
     */
    public final static GeneratorMessageID GENERATE_EXCEPTION = new GeneratorMessageID(27001, MessageType.ERROR, "GENERATE_EXCEPTION");
}
