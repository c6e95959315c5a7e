package com.selverix.d2e.exceptions;

import java.io.PrintWriter;
import java.io.StringWriter;

/**
 * Helpers that turn exceptions into text for logs and messages.
 */
public final class ExceptionUtil
{
    private ExceptionUtil()
    {
    }

    /**
     * @param t an exception
     * @return the exception's text and its stack trace, with the causes
     */
    public static String getFullString(Throwable t)
    {
        // A null exception gives the text "null", while getStackTrace gives an empty string.
        if (t == null) return "null";
        return getStackTrace(t);
    }

    /**
     * @param t an exception
     * @return the printed stack trace of the exception (with its causes), without the final
     *         line break
     */
    public static String getStackTrace(Throwable t)
    {
        if (t == null) return "";
        StringWriter sw = new StringWriter();
        PrintWriter pw = new PrintWriter(sw);
        t.printStackTrace(pw);
        pw.flush();
        String s = sw.toString();
        // Every trailing CR and LF is removed, so a trace ending in "\r\n" loses both characters
        // and callers add their own line break.
        while (s.endsWith("\n") || s.endsWith("\r")) {
            s = s.substring(0, s.length() - 1);
        }
        return s;
    }

    /**
     * @param t an exception
     * @return its innermost cause, or the exception itself when it has none
     */
    public static Throwable getRootCause(Throwable t)
    {
        if (t == null) return null;
        Throwable root = t;
        // Stops at the first exception that has no cause or whose cause is itself.
        while (root.getCause() != null && root.getCause() != root) {
            root = root.getCause();
        }
        return root;
    }

    /**
     * @param t an exception
     * @return "ClassName: text" of the innermost cause
     */
    public static String getRootCauseDescription(Throwable t)
    {
        if (t == null) return "null";
        Throwable root = getRootCause(t);
        String text = root.getLocalizedMessage();
        return root.getClass().getName() + (text == null ? "" : ": " + text);
    }

    /**
     * @param t an exception
     * @return the simple class name of the innermost cause
     */
    public static String getRootExceptionType(Throwable t)
    {
        if (t == null) return "null";
        String name = getRootCause(t).getClass().getName();
        // "com.x.FooException" gives "FooException"; a name with no dot keeps its full text
        // because lastIndexOf returns -1.
        return name.substring(name.lastIndexOf('.') + 1);
    }

    /**
     * @param t an exception
     * @return its localized text, or its class name when it has none
     */
    public static String getLocalizedMessage(Throwable t)
    {
        if (t == null) return "null";
        String text = t.getLocalizedMessage();
        // Empty text counts as none. The fallback is the root cause's text, then this exception's
        // class name, not the root's.
        if (text == null || text.length() == 0) {
            Throwable root = getRootCause(t);
            text = root.getLocalizedMessage();
            if (text == null || text.length() == 0) {
                return t.getClass().getName();
            }
        }
        return text;
    }
}
