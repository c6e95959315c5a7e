package com.selverix.d2e.mail.messages;

/**
 * Receives {@link Message}s.
 */
public interface IMessageHandler
{
    /** A handler that drops every message. */
    IMessageHandler NULL_MESSAGE_HANDLER = new IMessageHandler() {
        // Both methods ignore their arguments, so this can be passed wherever a handler is
        // required instead of null.
        public void handleMessage(MessageID aMsgID, Object[] values)
        {
        }

        public void handleMessage(Message message)
        {
        }
    };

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
