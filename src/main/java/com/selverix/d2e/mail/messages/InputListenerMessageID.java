package com.selverix.d2e.mail.messages;

public class InputListenerMessageID
    extends MessageID {

    /** default private constructor to prevent use of this object.
     */
    private InputListenerMessageID() {
    }

    /** Constructor taking all declared fields as parameters.
     * Useful for compile-time to pass declared values through a public static.
     *
     * @param number unique number of the MessageID
     * @param type MessageType of this MessageID
     * @param message String representing the static value of the MessageID;
     * typically the same as the name of the declared static value.
     */
    private InputListenerMessageID(int number, MessageType type, String message) {
        // Every id here is tagged with the "InputListener" source name; its only id is 8000.
        super(number, type, message, "InputListener");
    }

    /** Exception sending input event
     *
     */
    public final static InputListenerMessageID SEND_EVENT_FAILURE = new InputListenerMessageID(8000, MessageType.ERROR, "SEND_EVENT_FAILURE");
}
