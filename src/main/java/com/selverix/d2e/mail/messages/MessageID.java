package com.selverix.d2e.mail.messages;

import java.io.Serializable;

/**
 * Identifies a kind of {@link Message}: a number, a {@link MessageType}, a key (the constant's
 * name, used to find the localized text) and a class name (the group of the ID, such as
 * "Job" or "Parser"). Subclasses declare the IDs of one group as constants. Two IDs are equal
 * when their class names and numbers are equal.
 */
public class MessageID implements Serializable
{
    private static final long serialVersionUID = 1L;

    private int m_number;
    private MessageType m_type;
    private String m_key;
    private String m_className;

    protected MessageID()
    {
        // Number 0, INFORMATION, and an empty key and class name. All IDs made this way are equal
        // to each other.
        this(0, MessageType.INFORMATION, "", "");
    }

    /**
     * @param number number of the message, unique in its class
     * @param type type of the message
     * @param key key of the localized text, normally the name of the constant
     * @param className name of the group the ID belongs to
     */
    protected MessageID(int number, MessageType type, String key, String className)
    {
        m_number = number;
        m_type = type;
        m_key = key;
        m_className = className;
    }

    /** @return the number */
    public int getNumber()
    {
        return m_number;
    }

    /** @return the type */
    public MessageType getType()
    {
        return m_type;
    }

    /** @return the key of the localized text */
    public String getKey()
    {
        return m_key;
    }

    /** @return the key, the name of the ID */
    public String getName()
    {
        return m_key;
    }

    /** @return the group of the ID, such as "Job" */
    public String getClassName()
    {
        return m_className;
    }

    /** @return the group of the ID, such as "Job" */
    public String getCategory()
    {
        return m_className;
    }

    /** @return "class-number key (type)", for traces */
    public String getDebugString()
    {
        return m_className + "-" + m_number + " " + m_key + " (" + m_type.getTypeName() + ")";
    }

    public boolean equals(Object o)
    {
        if (this == o) return true;
        if (!(o instanceof MessageID)) return false;
        MessageID that = (MessageID) o;
        // Type and key are not compared. IDs with the same class name and number are equal even if
        // their keys differ, so a number must be unique within its class. A null class name makes
        // this throw NullPointerException.
        return m_number == that.m_number && m_className.equals(that.m_className);
    }

    public int hashCode()
    {
        // Uses the same two fields as equals, so equal IDs hash alike. For example "System" and
        // 4001 give "System".hashCode() * 31 + 4001.
        return m_className.hashCode() * 31 + m_number;
    }

    public String toString()
    {
        return m_className + "-" + m_number;
    }
}
