package com.selverix.d2e.exceptions;

import com.selverix.d2e.mail.messages.Message;
import com.selverix.framework.util.message.BaseMessage;

/**
 * An exception whose cause the user must be told about. It carries the message for the user
 * in both forms: the classic {@link Message} of the classic log format (may be null) and the
 * framework {@link BaseMessage} of the newer format (may be null). The component that catches
 * it logs the form its log uses and goes on or stops.
 */
public class UserNotifiableException extends SelverixException
{
    private static final long serialVersionUID = 1L;

    /** The framework form of the message. */
    private final BaseMessage m_fwMessage;

    /**
     * @param message classic form of the message, may be null
     * @param userMessage framework form of the message, may be null
     */
    public UserNotifiableException(Message message, BaseMessage userMessage)
    {
        // The classic message goes through SelverixException(Throwable, Message), so m_message
        // holds it and getUserMessage returns it.
        super((Throwable) null, message);
        m_fwMessage = userMessage;
        // Also set in the base field so that getBriefDetails, and so getMessage, prefer the
        // framework form over the classic one.
        m_baseMessage = userMessage;
    }

    /**
     * @param cause the exception that caused this one
     * @param message classic form of the message, may be null
     * @param userMessage framework form of the message, may be null
     */
    public UserNotifiableException(Throwable cause, Message message, BaseMessage userMessage)
    {
        super(cause, message);
        m_fwMessage = userMessage;
        // Assigned directly rather than through setBaseMessage, so this message is not linked to
        // the cause here.
        m_baseMessage = userMessage;
    }

    /** @return the classic form of the message, or null */
    public Message getUserMessage()
    {
        return m_message;
    }

    /** @return the framework form of the message, or null */
    public BaseMessage getFwMessage()
    {
        return m_fwMessage;
    }
}
