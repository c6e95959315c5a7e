package com.selverix.d2e.log;

import com.selverix.d2e.mail.messages.Message;
import com.selverix.d2e.mail.messages.MessageType;
import com.selverix.d2e.mail.messages.SystemMessageID;
import com.selverix.d2e.mail.messages.locale.MessageLocalizer;
import com.selverix.framework.util.message.BaseMessage;
import com.selverix.framework.util.message.Severity;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * A message handed to the log subscribers: the message (a classic {@link Message}, a framework
 * {@link BaseMessage} or a plain text), the signature of the component it comes from, its
 * type character ('E' error, 'W' warning, 'I' information, 'S' status, 'H' hash) and the time it
 * was logged. Subclasses call one of the init methods from their constructors.
 */
public abstract class LogMessage
{
    /** The classic message, or the one converted from the other forms by getMessage. */
    protected Message m_message = null;
    /** The framework message, or null. */
    protected BaseMessage m_baseMessage = null;
    /** The plain text, or null. */
    protected String m_stringMessage = null;
    /** The category (severity name or hash label) of a plain text, or null. */
    protected String m_category = null;
    /** 'E', 'W', 'I', 'S' or 'H'. */
    protected char m_messageType = 'I';
    /** The localized text, built on first use. */
    protected String m_localizedMessage = null;
    /** The signature of the component. */
    protected ComponentSignature m_signature = null;
    /** Time the message was logged. */
    protected long m_timeStamp;

    /**
     * @param msg a classic message
     * @param cs the component's signature
     */
    protected void init(Message msg, ComponentSignature cs)
    {
        m_message = msg;
        m_signature = cs;
        // A null message has no ID or timestamp, so it becomes 'I' at the current time.
        m_messageType = msg == null ? 'I' : typeOf(msg.getMessageID().getType());
        m_timeStamp = msg == null ? System.currentTimeMillis() : msg.getTimeStamp();
    }

    /**
     * @param msg a framework message
     * @param cs the component's signature
     */
    protected void init(BaseMessage msg, ComponentSignature cs)
    {
        m_baseMessage = msg;
        m_signature = cs;
        // The severity supplies its own one-character type.
        m_messageType = msg == null ? 'I' : msg.getSeverity().getCompatibilityCode();
        m_timeStamp = msg == null ? System.currentTimeMillis() : msg.getTimeStamp();
    }

    /**
     * @param msg a plain (debug) text
     * @param cs the component's signature
     */
    protected void init(String msg, ComponentSignature cs)
    {
        m_stringMessage = msg;
        m_signature = cs;
        m_messageType = 'I';
        m_timeStamp = System.currentTimeMillis();
    }

    /**
     * @param category severity name, severity character or hash label of the text
     * @param msg the text
     * @param cs the component's signature
     */
    protected void init(String category, String msg, ComponentSignature cs)
    {
        m_stringMessage = msg;
        m_category = category;
        m_signature = cs;
        // The category alone decides the type; see typeOf(String).
        m_messageType = typeOf(category);
        m_timeStamp = System.currentTimeMillis();
    }

    /** The type character of a classic message type. */
    static char typeOf(MessageType type)
    {
        // FAIL_RESPONSE counts as an error. Any type not listed, null included, gives 'I'.
        if (type == MessageType.ERROR || type == MessageType.FAIL_RESPONSE) return 'E';
        if (type == MessageType.WARNING) return 'W';
        if (type == MessageType.SUCCESS_RESPONSE) return 'S';
        if (type == MessageType.HASH) return 'H';
        return 'I';
    }

    /** The type character of a category: a severity name, a type character or a hash label. */
    static char typeOf(String category)
    {
        if (category == null || category.length() == 0) return 'I';
        // A single character is accepted in either case, so "e" gives 'E'. An unknown one, such as
        // "x", gives 'I'.
        if (category.length() == 1) {
            char c = Character.toUpperCase(category.charAt(0));
            return (c == 'E' || c == 'W' || c == 'S' || c == 'I' || c == 'H') ? c : 'I';
        }
        // A longer category is tried as a severity name. Any name Severity.forName does not know
        // is taken as a hash label and gives 'H'.
        Severity s = Severity.forName(category);
        if (s != null) return s.getCompatibilityCode();
        return 'H';
    }

    /** @return 'E', 'W', 'I', 'S' or 'H' */
    public char getMessageType()
    {
        return m_messageType;
    }

    /** @return true for an error */
    public boolean isErrorMessage()
    {
        return m_messageType == 'E';
    }

    /** @return true for a warning */
    public boolean isWarningMessage()
    {
        return m_messageType == 'W';
    }

    /** @return the signature of the component */
    public ComponentSignature getComponentSignature()
    {
        return m_signature;
    }

    /** @return the type name of the component */
    public String getComponentTypeName()
    {
        return m_signature == null ? null : m_signature.getComponentTypeName();
    }

    /** @return the instance name of the component, or null */
    public String getComponentInstanceName()
    {
        return m_signature == null ? null : m_signature.getComponentInstanceName();
    }

    /** @return the framework message, or null */
    public BaseMessage getBaseMessage()
    {
        return m_baseMessage;
    }

    /** @return the time the message was logged, in milliseconds */
    public long getTimeStamp()
    {
        return m_timeStamp;
    }

    /**
     * @return the classic form of the message; a framework message or a text is converted to a
     *         generic system message of its type
     */
    public Message getMessage()
    {
        // The conversion is built once and kept in m_message. From then on formatMessageHeader and
        // getVerboseLocalizedMessage treat a converted text like a classic message.
        if (m_message == null) {
            String text;
            if (m_baseMessage != null) {
                // The framework id is kept in front of the text, as "id: text", so it survives the
                // conversion.
                text = m_baseMessage.getId() + ": " + m_baseMessage.getLocalizedMessage();
            }
            else {
                text = m_stringMessage == null ? "" : m_stringMessage;
            }
            switch (m_messageType) {
                case 'E':
                    m_message = new Message(SystemMessageID.GENERIC_ERROR, text);
                    break;
                case 'W':
                    m_message = new Message(SystemMessageID.GENERIC_WARNING, text);
                    break;
                case 'S':
                    m_message = new Message(SystemMessageID.GENERIC_STATUS, text);
                    break;
                case 'H':
                    m_message = new Message(SystemMessageID.GENERIC_HASH, text);
                    break;
                // 'I', and any other type character, becomes a generic information message.
                default:
                    m_message = new Message(SystemMessageID.GENERIC_INFO, text);
                    break;
            }
        }
        return m_message;
    }

    /**
     * @return the localized text of the message
     */
    public String getLocalizedMessage()
    {
        // Cached after the first call. The framework message and the plain text come before
        // m_message, so a text converted by getMessage still yields its original wording.
        if (m_localizedMessage == null) {
            if (m_baseMessage != null) {
                m_localizedMessage = m_baseMessage.getLocalizedMessage();
            }
            else if (m_stringMessage != null) {
                m_localizedMessage = m_stringMessage;
            }
            else if (m_message != null) {
                m_localizedMessage = MessageLocalizer.getInstance().formatBriefMessage(m_message);
            }
            else {
                // Reached only when there is no message at all, such as after init with a null
                // classic message.
                m_localizedMessage = "";
            }
        }
        return m_localizedMessage;
    }

    /**
     * @return the verbose text of the message: the verbose localized text of a classic message,
     *         the id and localized text of a framework message, or the plain text
     */
    public String getVerboseLocalizedMessage()
    {
        if (m_baseMessage != null) {
            return m_baseMessage.getId() + ": " + m_baseMessage.getLocalizedMessage();
        }
        if (m_message != null) {
            return MessageLocalizer.getInstance().formatVerboseMessage(m_message);
        }
        return getLocalizedMessage();
    }

    /**
     * @return the start of a log line: time, type and the id of the message, for example
     *         "2024-01-31 10:15:02.120 E AfpParser-29001"
     */
    protected String formatMessageHeader()
    {
        StringBuffer sb = new StringBuffer();
        // A new formatter is made on each call, because SimpleDateFormat instances must not be
        // shared between threads without locking. It uses the default time zone.
        sb.append(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS").format(new Date(m_timeStamp)));
        sb.append(' ').append(m_messageType).append(' ');
        if (m_baseMessage != null) {
            sb.append(m_baseMessage.getId());
        }
        else if (m_message != null) {
            // Class name and number, as in "AfpParser-29001".
            sb.append(m_message.getMessageID().getClassName()).append('-').append(m_message.getMessageID().getNumber());
        }
        else if (m_category != null) {
            sb.append(m_category);
        }
        else {
            // A plain text without a category is labelled "Debug".
            sb.append("Debug");
        }
        return sb.toString();
    }
}
