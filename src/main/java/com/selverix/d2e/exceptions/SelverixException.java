package com.selverix.d2e.exceptions;

import com.selverix.d2e.mail.messages.Message;
import com.selverix.d2e.mail.messages.locale.MessageLocalizer;
import com.selverix.framework.util.message.BaseMessage;

/**
 * Base of the program's checked exceptions. It carries what went wrong as a classic
 * {@link Message}, a framework {@link BaseMessage} or a plain text, and the exception that caused
 * it (the root cause).
 */
public class SelverixException extends Exception
{
    private static final long serialVersionUID = 1L;

    /** Classic message, or null. */
    protected Message m_message = null;
    /** Framework message, or null. */
    protected BaseMessage m_baseMessage = null;
    /** Plain text, or null. */
    protected String m_text = null;

    /**
     * An exception without a message; subclasses whose type says what went wrong use it.
     */
    public SelverixException()
    {
        super();
    }

    /**
     * @param msg text of the exception
     */
    public SelverixException(String msg)
    {
        // With a String argument this resolves to the (Throwable, String) constructor, so the text
        // is kept in m_text.
        this(null, msg);
    }

    /**
     * @param msg message of the exception
     */
    public SelverixException(Message msg)
    {
        this(null, msg);
    }

    /**
     * @param msg message of the exception
     */
    public SelverixException(BaseMessage msg)
    {
        this(null, msg);
    }

    /**
     * @param cause the exception that caused this one, may be null
     */
    public SelverixException(Throwable cause)
    {
        // The cause's localized text becomes this exception's text. A null cause leaves the text
        // null, so getBriefDetails falls back to the class name.
        this(cause, cause == null ? (String) null : cause.getLocalizedMessage());
    }

    /**
     * @param cause the exception that caused this one, may be null
     * @param msg text of the exception
     */
    public SelverixException(Throwable cause, String msg)
    {
        super(msg, cause);
        m_text = msg;
    }

    /**
     * @param cause the exception that caused this one, may be null
     * @param msg message of the exception
     */
    public SelverixException(Throwable cause, Message msg)
    {
        // No text is stored here; getBriefDetails formats the classic message instead.
        super(cause);
        m_message = msg;
    }

    /**
     * @param cause the exception that caused this one, may be null
     * @param msg message of the exception
     */
    public SelverixException(Throwable cause, BaseMessage msg)
    {
        super(cause);
        m_baseMessage = msg;
        // The message is linked to the cause only when it has no related exception yet, so an
        // existing link is never replaced.
        if (msg != null && msg.getRelatedException() == null && cause != null) {
            msg.setRelatedException(cause);
        }
    }

    /** @return the classic message, or null */
    public Message getClassicMessage()
    {
        return m_message;
    }

    /**
     * Sets the framework form of the message (the one logged when the log does not use the
     * classic format).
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
        // Stops at the first exception with no cause or whose cause is itself.
        Throwable t = this;
        while (t.getCause() != null && t.getCause() != t) {
            t = t.getCause();
        }
        return t;
    }

    /**
     * @return the innermost cause of this exception, or null when it has no cause
     */
    public Throwable getRootThrowableCause()
    {
        Throwable root = getRootCause();
        return root == this ? null : root;
    }

    /**
     * @return the text of this exception alone: the localized message, the text, or the
     *         cause's text
     */
    public String getBriefDetails()
    {
        // This order decides which form wins when several are set: framework message, then classic
        // message, then text, then the cause's text, then the class name.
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
        // String.valueOf turns a cause without text into "null", so this method never returns null
        // when there is a cause.
        return cause == null ? getClass().getName() : String.valueOf(cause.getLocalizedMessage());
    }

    /**
     * @return the text of this exception followed by the description of its root cause
     */
    public String getDetails()
    {
        String brief = getBriefDetails();
        Throwable root = getRootCause();
        // With no cause, the root description would only repeat this exception. Otherwise the
        // result reads like "cannot open (java.io.FileNotFoundException: a.tif)".
        if (root == this) {
            return brief;
        }
        return brief + " (" + ExceptionUtil.getRootCauseDescription(this) + ")";
    }

    /**
     * Throwable's getLocalizedMessage and toString go through getMessage, so they report the brief
     * text as well.
     */
    public String getMessage()
    {
        return getBriefDetails();
    }
}
