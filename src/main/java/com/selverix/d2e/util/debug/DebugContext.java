package com.selverix.d2e.util.debug;

import java.text.MessageFormat;
import java.util.Iterator;
import java.util.Map;

/**
 * One named trace point of the {@link Debug} utility. Its level comes from the debug
 * configuration: a message of level n is written when n is not above the context's level
 * (level 0: nothing is written). A context can also carry alternate levels for keys, such as
 * a resource name or a page number, so that one resource or page is traced in more detail
 * than the rest.
 */
public class DebugContext
{
    /** Level at which entry and exit of a method are traced. */
    public static final int LEVEL_ENTRY_EXIT = 10;
    /** Level at which exceptions are traced. */
    public static final int LEVEL_EXCEPTION = 1;

    private final Debug m_debug;
    private final String m_name;
    /**
     * Volatile so that a level set by configure is seen by every thread that traces, without
     * locking.
     */
    private volatile int m_level = 0;
    /** Alternate levels by key, or null. */
    private volatile Map m_altLevels = null;
    /** The highest of the level and the alternate levels. */
    private volatile int m_maxLevel = 0;

    DebugContext(Debug debug, String name)
    {
        m_debug = debug;
        m_name = name;
    }

    /** Sets the level and the alternate levels worked out from the configuration. */
    void configure(int level, Map altLevels)
    {
        // The maximum starts at the level, so m_maxLevel is never below m_level: level 3 with
        // alternates {"7"=9} gives 9.
        int max = level;
        if (altLevels != null) {
            for (Iterator it = altLevels.values().iterator(); it.hasNext();) {
                max = Math.max(max, ((Integer) it.next()).intValue());
            }
            // An empty map is kept as null, so lookups take the null branch; the maximum is
            // already the level.
            if (altLevels.isEmpty()) altLevels = null;
        }
        m_level = level;
        m_altLevels = altLevels;
        m_maxLevel = max;
    }

    /** @return the name of the context */
    public String getName()
    {
        return m_name;
    }

    /** @return the level of the context, 0 when it traces nothing */
    public int getLevel()
    {
        return m_level;
    }

    /** @return true when the context traces at any level */
    public boolean isEnabled()
    {
        return m_level > 0;
    }

    /**
     * @param level the level of a message
     * @return true when a message of this level is written
     */
    public boolean isEnabled(int level)
    {
        return level <= m_level;
    }

    /**
     * @param level the level of a message
     * @param effectiveLevel the level in force for the data at hand, as returned by
     *        {@link #getAltLevelFor(String)} (possibly kept by the caller while descending)
     * @return true when a message of this level is written under the given effective level
     */
    public boolean isEnabled(int level, int effectiveLevel)
    {
        // Unlike isEnabled(int), a level of 0 or less is never written here. With m_level 2 and
        // effectiveLevel 8, a message of level 5 is written.
        return level > 0 && level <= Math.max(m_level, effectiveLevel);
    }

    /**
     * Returns the level in force for a key: the alternate level set for the key in the
     * configuration when it is above the context's level, otherwise the context's level.
     *
     * @param key a resource name, page number or other key
     * @return the level
     */
    public int getAltLevelFor(String key)
    {
        // The field is read once so the null check and the lookup use the same map even if
        // configure runs meanwhile.
        Map alt = m_altLevels;
        if (alt != null && key != null) {
            // Only the key is trimmed, so " 12 " finds an entry stored as "12".
            Integer level = (Integer) alt.get(key.trim());
            // An alternate level never lowers the level: an alternate of 1 under a context level
            // of 5 gives 5.
            if (level != null) return Math.max(m_level, level.intValue());
        }
        return m_level;
    }

    /**
     * @param key a numeric key such as a page number
     * @return the level in force for the key
     */
    public int getAltLevelFor(int key)
    {
        return getAltLevelFor(Integer.toString(key));
    }

    /**
     * @param key any key; its string form is looked up
     * @return the level in force for the key
     */
    public int getAltLevelFor(Object key)
    {
        // A null key gives the context's level.
        return getAltLevelFor(key == null ? (String) null : key.toString());
    }

    /**
     * @param key a resource name or other key
     * @return true when the configuration sets an alternate level above 0 for the key
     */
    public boolean isAltLevelEnabled(String key)
    {
        Map alt = m_altLevels;
        if (alt == null || key == null) return false;
        Integer level = (Integer) alt.get(key.trim());
        // Unlike getAltLevelFor, the context's level is not taken into account here.
        return level != null && level.intValue() > 0;
    }

    /**
     * @param level a level
     * @return true when the context's level or one of its alternate levels reaches it
     */
    public boolean isAltLevelEnabled(int level)
    {
        // True when at least one key could reach the level, so callers can skip per-key lookups
        // when this is false.
        return level <= m_maxLevel;
    }

    /** Traces the entry of a method. */
    public void entry()
    {
        // Entry and exit need a context level of at least 10.
        if (LEVEL_ENTRY_EXIT <= m_level) {
            m_debug.print(m_name, "-> entry");
        }
    }

    /** Traces the exit of a method. */
    public void exit()
    {
        if (LEVEL_ENTRY_EXIT <= m_level) {
            m_debug.print(m_name, "<- exit");
        }
    }

    /**
     * Traces the exit of a method with the value it returns.
     *
     * @param result the value returned
     */
    public void exit(Object result)
    {
        if (LEVEL_ENTRY_EXIT <= m_level) {
            m_debug.print(m_name, "<- exit, result=" + result);
        }
    }

    /**
     * Traces an exception caught or about to be thrown, with its stack trace.
     *
     * @param t the exception
     */
    public void exception(Throwable t)
    {
        if (LEVEL_EXCEPTION <= m_level) {
            if (t == null) {
                m_debug.print(m_name, "exception <null>");
            }
            else {
                m_debug.printStackTrace(m_name, t);
            }
        }
    }

    /**
     * Traces an exception with a text.
     *
     * @param message what was being done
     * @param t the exception
     */
    public void exception(String message, Throwable t)
    {
        // Both the text and the trace need LEVEL_EXCEPTION; exception(t) checks it again.
        if (LEVEL_EXCEPTION <= m_level) {
            m_debug.print(m_name, message);
            exception(t);
        }
    }

    /**
     * Writes a message when its level is enabled.
     *
     * @param level level of the message
     * @param message the text
     */
    public void log(int level, String message)
    {
        if (level <= m_level) {
            m_debug.print(m_name, message);
        }
    }

    /**
     * Writes an object's text when its level is enabled.
     *
     * @param level level of the message
     * @param message the object whose toString is written
     */
    public void log(int level, Object message)
    {
        if (level <= m_level) {
            // String.valueOf writes "null" for a null object.
            m_debug.print(m_name, String.valueOf(message));
        }
    }

    /**
     * Writes a message with arguments when its level is enabled. The message is a
     * {@link MessageFormat} pattern ("{0}") or a {@link String#format} pattern ("%s").
     *
     * @param level level of the message
     * @param message the pattern
     * @param args the arguments
     */
    public void log(int level, String message, Object... args)
    {
        // The pattern is filled in only when the message is written, so a disabled level costs no
        // formatting.
        if (level <= m_level) {
            m_debug.print(m_name, format(message, args));
        }
    }

    /**
     * Writes a message when its level is enabled under an effective level (see
     * {@link #isEnabled(int, int)}).
     *
     * @param level level of the message
     * @param effectiveLevel the level in force for the data at hand
     * @param message the pattern
     * @param args the arguments
     */
    public void log(int level, int effectiveLevel, String message, Object... args)
    {
        if (isEnabled(level, effectiveLevel)) {
            m_debug.print(m_name, format(message, args));
        }
    }

    /**
     * Fills the arguments into a message pattern.
     *
     * @param message a MessageFormat or String.format pattern
     * @param args the arguments
     * @return the text
     */
    static String format(String message, Object[] args)
    {
        if (message == null) return "null";
        // Without arguments the message is returned as is, so a '{' or '%' in it is kept.
        if (args == null || args.length == 0) return message;
        try {
            // '{' is tested first, so a pattern holding both '{' and '%' goes to MessageFormat:
            // "page {0}" with [3] gives "page 3".
            if (message.indexOf('{') >= 0) {
                return MessageFormat.format(message, args);
            }
            if (message.indexOf('%') >= 0) {
                return String.format(message, args);
            }
        }
        catch (RuntimeException e) {
            // fall through: the pattern did not fit its arguments
        }
        // Reached when the pattern has neither '{' nor '%' or did not fit: "done" with [1, 2]
        // gives "done 1, 2".
        StringBuffer sb = new StringBuffer(message);
        for (int i = 0; i < args.length; i++) {
            sb.append(i == 0 ? " " : ", ").append(args[i]);
        }
        return sb.toString();
    }

    public String toString()
    {
        return m_name + "(" + m_level + ")";
    }
}
