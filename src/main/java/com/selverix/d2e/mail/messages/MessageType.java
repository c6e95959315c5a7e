package com.selverix.d2e.mail.messages;

import java.io.ObjectStreamException;
import java.io.Serializable;

/**
 * The type of a {@link MessageID}: information, warning, error, a request or its response, a
 * report line or a hash line. The type name is written at the start of each report line.
 */
public class MessageType implements Serializable
{
    private static final long serialVersionUID = 1L;

    /**
     * Codes are shared. REQUEST and REPORT are 'I', and FAIL_RESPONSE is 'E' like ERROR, so a code
     * cannot tell these types apart, but the name can.
     */
    public static final MessageType INFORMATION = new MessageType("INFORMATION", 'I');
    public static final MessageType WARNING = new MessageType("WARNING", 'W');
    public static final MessageType ERROR = new MessageType("ERROR", 'E');
    public static final MessageType REQUEST = new MessageType("REQUEST", 'I');
    public static final MessageType SUCCESS_RESPONSE = new MessageType("SUCCESS_RESPONSE", 'S');
    public static final MessageType FAIL_RESPONSE = new MessageType("FAIL_RESPONSE", 'E');
    public static final MessageType REPORT = new MessageType("REPORT", 'I');
    public static final MessageType HASH = new MessageType("HASH", 'H');

    private static final MessageType[] ALL = { INFORMATION, WARNING, ERROR, REQUEST, SUCCESS_RESPONSE, FAIL_RESPONSE, REPORT, HASH };

    private final String m_typeName;
    private final char m_code;

    /**
     * Private, so the eight constants are the only instances made here. equals is not overridden,
     * so types compare by identity, and readResolve keeps that true after deserialization.
     */
    private MessageType(String typeName, char code)
    {
        m_typeName = typeName;
        m_code = code;
    }

    /** @return the name of the type, for example "ERROR" */
    public String getTypeName()
    {
        return m_typeName;
    }

    /** @return the one-character severity of the log interface: 'E', 'W', 'S', 'H' or 'I' */
    public char getCode()
    {
        return m_code;
    }

    /**
     * @param name a type name
     * @return the type of that name, or null
     */
    public static MessageType forName(String name)
    {
        for (int i = 0; i < ALL.length; i++) {
            // Case is ignored, and a null name matches nothing.
            if (ALL[i].m_typeName.equalsIgnoreCase(name)) return ALL[i];
        }
        return null;
    }

    public String toString()
    {
        return m_typeName;
    }

    /** Keeps the instances unique when read back from a stream. */
    private Object readResolve() throws ObjectStreamException
    {
        MessageType t = forName(m_typeName);
        // A name that is not one of the eight keeps the object that was read, which is then not
        // identical to any constant.
        return t != null ? t : this;
    }
}
