package com.selverix.d2e.mail.messages;

/**
 * Message handler that prints every message to standard output.
 */
public class SystemOutMessageHandler implements IMessageHandler {

    @Override
    public void handleMessage(MessageID aMsgID, Object[] values) 
	{
		// Wrapping the id and values in a Message means both overloads print the same way.
		handleMessage(new Message(aMsgID, values));
    }

	@Override
	public void handleMessage(Message message) 
	{
		// This writes to standard out one line per message, with no check of severity.
		System.out.println(message.toString());
	}

}
