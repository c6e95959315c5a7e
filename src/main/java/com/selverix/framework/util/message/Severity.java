package com.selverix.framework.util.message;

import java.io.ObjectStreamException;
import java.io.Serializable;

/**
 * Severity of a {@link BaseMessage} or of a {@link BaseException}. Each severity has a name
 * (the word written in reports and logs), a rank (higher is more severe) and the single
 * character of the older message types ('I', 'S', 'W', 'E') that log subscribers filter on.
 */
public final class Severity implements Serializable, Comparable
{
    private static final long serialVersionUID = 1L;

    /** Debugging output. */
    public static final Severity DEBUG = new Severity("DEBUG", 0, 'I');
    /** Configuration values in force. */
    public static final Severity CONFIG = new Severity("CONFIG", 1, 'I');
    /** Information about the progress of the work. */
    public static final Severity INFO = new Severity("INFO", 2, 'I');
    /** Summary of the work done (statistics at the end of a job). */
    public static final Severity SUMMARY = new Severity("SUMMARY", 3, 'I');
    /** Something unexpected that the work went on after. */
    public static final Severity WARNING = new Severity("WARNING", 4, 'W');
    /** An error: part of the work could not be done. */
    public static final Severity ERROR = new Severity("ERROR", 5, 'E');
    /** An exception: the work was stopped by an exception condition. */
    public static final Severity EXCEPTION = new Severity("EXCEPTION", 6, 'E');
    /** A fatal error: the work cannot go on. */
    public static final Severity FATAL = new Severity("FATAL", 7, 'E');

    /**
     * In rank order. A new severity must be added here too, or forName and readResolve will not
     * find it.
     */
    private static final Severity[] ALL = { DEBUG, CONFIG, INFO, SUMMARY, WARNING, ERROR, EXCEPTION, FATAL };

    private final String m_name;
    private final int m_rank;
    private final char m_compatibilityCode;

    /**
     * Private, so only the eight constants exist. BaseMessage.isEnabledFor can then compare
     * severities with ==.
     */
    private Severity(String name, int rank, char compatibilityCode)
    {
        m_name = name;
        m_rank = rank;
        m_compatibilityCode = compatibilityCode;
    }

    /** @return the name of the severity, for example "ERROR" */
    public String getName()
    {
        return m_name;
    }

    /**
     * @return the message type character of the older log interface: 'E' (error, exception,
     *         fatal), 'W' (warning) or 'I' (the others)
     */
    public char getCompatibilityCode()
    {
        return m_compatibilityCode;
    }

    /**
     * @param other another severity
     * @return true when this severity is at least as severe as the other one
     */
    public boolean isAtLeast(Severity other)
    {
        // WARNING.isAtLeast(WARNING) is true. INFO.isAtLeast(WARNING) is false, since rank 2 is
        // below rank 4.
        return m_rank >= other.m_rank;
    }

    /**
     * @param name a severity name, any case
     * @return the severity of that name, or null
     */
    public static Severity forName(String name)
    {
        if (name == null) return null;
        // Trimmed, so " error " finds ERROR.
        String n = name.trim();
        for (int i = 0; i < ALL.length; i++) {
            if (ALL[i].m_name.equalsIgnoreCase(n)) return ALL[i];
        }
        return null;
    }

    public int compareTo(Object o)
    {
        // Ranks run from 0 to 7, so the difference cannot overflow. It is negative when this
        // severity is less severe. Comparing with anything but a Severity throws
        // ClassCastException.
        return m_rank - ((Severity) o).m_rank;
    }

    public String toString()
    {
        return m_name;
    }

    /** Keeps the instances unique when read back from a stream. */
    private Object readResolve() throws ObjectStreamException
    {
        // Reading from a stream makes a new object. Returning the constant instead keeps ==
        // comparisons working. An unknown name keeps the object that was read.
        Severity s = forName(m_name);
        return s != null ? s : this;
    }
}
