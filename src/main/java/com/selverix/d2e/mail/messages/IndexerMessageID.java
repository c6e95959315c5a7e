package com.selverix.d2e.mail.messages;

public class IndexerMessageID extends MessageID {

	/** default private constructor to prevent use of this object.
	 */
	private IndexerMessageID() {
	}

	/** Constructor taking all declared fields as parameters.
	 * Useful for compile-time to pass declared values through a public static.
	 * 
	 * @param number unique number of the MessageID
	 * @param type MessageType of this MessageID
	 * @param message String representing the static value of the MessageID;
	 * typically the same as the name of the declared static value.
	 */
	private IndexerMessageID(int number, MessageType type, String message) {
		// Every id here is tagged with the "Indexer" source name; its only id is 34000.
		super( number, type, message, "Indexer"); 
			   
	}

    /** The length of the subsring passed to the indexer to feed the data dictionary is currently
	 * greater than the minimum value. This indicates an application logic error that the
	 * user should be aware of.
	 */
    public final static IndexerMessageID INVALID_SUBSTRING =  new IndexerMessageID(34000, MessageType.WARNING, "INVALID_SUBSTRING");
}
