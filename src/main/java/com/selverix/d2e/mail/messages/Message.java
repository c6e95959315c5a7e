package com.selverix.d2e.mail.messages;

import com.selverix.d2e.mail.messages.locale.MessageLocalizer;

import java.io.Serializable;

/**
 * A message of the mail system and of the classic log: a {@link MessageID}, its parameters
 * and the time it was made. The text is found by the {@link MessageLocalizer} from the ID's
 * key, with the parameters filled in for &amp;1, &amp;2, ...
 */
public class Message implements Serializable
{
    private static final long serialVersionUID = 1L;

    /**
     * One empty array shared by every message without parameters, so getObjectArray never returns
     * null.
     */
    private static final Object[] NO_PARAMETERS = new Object[0];

    private final MessageID m_messageID;
    private Object[] m_objectArray;
    private final long m_timeStamp;
    /** Name of the class that sent the message through the mail server, or null. */
    private String m_senderClassName = null;

    /**
     * @param id the ID of the message
     */
    public Message(MessageID id)
    {
        this(id, NO_PARAMETERS);
    }

    /**
     * @param id the ID of the message
     * @param params the parameters, in the order of the text's placeholders
     */
    public Message(MessageID id, Object... params)
    {
        m_messageID = id;
        // A null array becomes empty. The caller's array is kept as given, so later changes to it
        // show in the message.
        m_objectArray = params == null ? NO_PARAMETERS : params;
        // Stamped when the message is made, not when it is logged or delivered.
        m_timeStamp = System.currentTimeMillis();
    }

    /** @return the ID */
    public MessageID getMessageID()
    {
        return m_messageID;
    }

    /** @return the type of the message's ID */
    public MessageType getType()
    {
        return m_messageID.getType();
    }

    /** @return the parameters, never null */
    public Object[] getObjectArray()
    {
        return m_objectArray;
    }

    /**
     * Replaces the parameters.
     *
     * @param params the parameters
     */
    public void setObjectArray(Object[] params)
    {
        // Same rule as the constructor: null becomes the shared empty array.
        m_objectArray = params == null ? NO_PARAMETERS : params;
    }

    /**
     * @param index index of a parameter, from 0
     * @return the parameter, or null when there is none at that index
     */
    public Object getObjectElement(int index)
    {
        // A negative or too-large index gives null instead of throwing. A parameter that is itself
        // null also gives null, so the two cases look the same.
        return index >= 0 && index < m_objectArray.length ? m_objectArray[index] : null;
    }

    /** @return the number of parameters */
    public int getArgumentCount()
    {
        return m_objectArray.length;
    }

    /** @return the brief localized text of the message, parameters filled in */
    public String getMessageString()
    {
        return MessageLocalizer.getInstance().formatBriefMessage(this);
    }

    /**
     * @param className name of the class that sent the message
     */
    public void setSenderClassName(String className)
    {
        m_senderClassName = className;
    }

    /** @return name of the class that sent the message, or null */
    public String getSenderClassName()
    {
        return m_senderClassName;
    }

    /** @return the time the message was made, in milliseconds */
    public long getTimeStamp()
    {
        return m_timeStamp;
    }

    /** @return the brief localized text of the message */
    public String getLocalizedMessage()
    {
        return MessageLocalizer.getInstance().formatBriefMessage(this);
    }

    /** @return "TYPE class-number: brief text" */
    public String toString()
    {
        return m_messageID.getType().getTypeName() + " " + m_messageID.getClassName() + "-"
            + m_messageID.getNumber() + ": " + MessageLocalizer.getInstance().formatBriefMessage(this);
    }
}
