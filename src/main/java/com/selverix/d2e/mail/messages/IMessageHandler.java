package com.selverix.d2e.mail.messages;

/**
 * Receives {@link Message}s.
 */
public interface IMessageHandler
{
    /**
     * Handles a message given by its ID and parameters.
     *
     * @param aMsgID the ID
     * @param values the parameters
     */
    void handleMessage(MessageID aMsgID, Object[] values);

    /**
     * Handles a message.
     *
     * @param message the message
     */
    void handleMessage(Message message);
}
