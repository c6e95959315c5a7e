package com.selverix.d2e.exceptions;

import com.selverix.d2e.mail.messages.Message;
import com.selverix.d2e.mail.messages.locale.MessageLocalizer;
import com.selverix.framework.util.message.BaseMessage;

/**
 * The program's unchecked exception: what went wrong as a text, a classic {@link Message} or a
 * framework {@link BaseMessage}, and the exception that caused it.
 */
public class SelverixRuntimeException extends RuntimeException
{
    private static final long serialVersionUID = 1L;

    /** Classic message, or null. */
    protected Message m_message = null;
    /** Framework message, or null. */
    protected BaseMessage m_baseMessage = null;
    /** Plain text, or null. */
    protected String m_text = null;

    /**
     * @param msg text of the exception
     */
    public SelverixRuntimeException(String msg)
    {
        this(null, msg);
    }

    /**
     * @param msg message of the exception
     */
    public SelverixRuntimeException(Message msg)
    {
        this(null, msg);
    }

    /**
     * @param msg message of the exception
     */
    public SelverixRuntimeException(BaseMessage msg)
    {
        this(null, msg);
    }

    /**
     * @param cause the exception that caused this one
     */
    public SelverixRuntimeException(Throwable cause)
    {
        // A null cause leaves the text null; getMessage then returns null, since no message form
        // and no cause are set.
        this(cause, cause == null ? (String) null : cause.getLocalizedMessage());
    }

    /**
     * @param cause the exception that caused this one, may be null
     * @param msg text of the exception
     */
    public SelverixRuntimeException(Throwable cause, String msg)
    {
        super(msg, cause);
        m_text = msg;
    }

    /**
     * @param cause the exception that caused this one, may be null
     * @param msg message of the exception
     */
    public SelverixRuntimeException(Throwable cause, Message msg)
    {
        super(cause);
        m_message = msg;
    }

    /**
     * @param cause the exception that caused this one, may be null
     * @param msg message of the exception
     */
    public SelverixRuntimeException(Throwable cause, BaseMessage msg)
    {
        super(cause);
        // Goes through setBaseMessage, so the message is linked to the cause only when it has no
        // related exception yet.
        setBaseMessage(msg);
    }

    /** @return the classic message, or null */
    public Message getClassicMessage()
    {
        return m_message;
    }

    /**
     * Sets the framework form of the message.
     *
     * @param msg the framework message
     */
    public void setBaseMessage(BaseMessage msg)
    {
        m_baseMessage = msg;
        if (msg != null && msg.getRelatedException() == null && getCause() != null) {
            msg.setRelatedException(getCause());
        }
    }

    /** @return the framework message, or null */
    public BaseMessage getBaseMessage()
    {
        return m_baseMessage;
    }

    /**
     * @return the innermost cause of this exception, or this exception when it has no cause
     */
    public Throwable getRootCause()
    {
        Throwable t = this;
        // Stops at the first exception that has no cause or whose cause is itself.
        while (t.getCause() != null && t.getCause() != t) {
            t = t.getCause();
        }
        return t;
    }

    /**
     * @return the text of this exception: the framework message's localized text, the classic
     *         message's text, the text, or the cause's text
     */
    public String getMessage()
    {
        // Same precedence as SelverixException.getBriefDetails, with two differences at the end.
        // The last fallback is cause.toString(), class name and text. With nothing set it returns
        // null rather than the class name.
        if (m_baseMessage != null) {
            return m_baseMessage.getLocalizedMessage();
        }
        if (m_message != null) {
            return MessageLocalizer.getInstance().formatBriefMessage(m_message);
        }
        if (m_text != null) {
            return m_text;
        }
        Throwable cause = getCause();
        return cause == null ? null : cause.toString();
    }
}
