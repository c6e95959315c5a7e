package com.selverix.d2e.util;

import java.awt.Point;
import java.awt.Rectangle;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;
import java.util.Hashtable;
import java.util.Properties;

/**
 * String helpers used throughout the product: null/empty tests, padding, replacing, XML
 * escaping, job variable substitution and property specifications.
 * <p>
 * A property specification names a property and may select part of its value:
 * <code>name</code>, or <code>name[start]</code>, or <code>name[start,length]</code> (start
 * counts from 0).
 */
public class StringUtil {

    /** The line separator of the platform. */
    public static final String NEWLINE = System.getProperty("line.separator", "\n");

    private StringUtil() {
    }

    public static boolean isEmptyOrNull(String s) {
        return s == null || s.length() == 0;
    }

    public static boolean isNotEmptyOrNull(String s) {
        return !isEmptyOrNull(s);
    }

    /** The string, or "" for null. */
    public static String notNull(String s) {
        return s == null ? "" : s;
    }

    public static String leftPad(String s, int size) {
        return leftPad(s, size, " ");
    }

    /**
     * Pads the string on the left with the pad string up to size characters. A string that is
     * already as long is returned unchanged.
     */
    public static String leftPad(String s, int size, String pad) {
        s = notNull(s);
        // An empty pad would never lengthen the buffer and the loop would not end, so a blank is
        // used.
        if (isEmptyOrNull(pad)) pad = " ";
        StringBuffer sb = new StringBuffer();
        int missing = size - s.length();
        while (sb.length() < missing) {
            sb.append(pad);
        }
        // A pad of several characters is cut to fit: leftPad("7", 4, "ab") gives "aba7".
        if (sb.length() > missing && missing > 0) sb.setLength(missing);
        // A string that is longer than size is returned whole, never cut.
        return missing > 0 ? sb.append(s).toString() : s;
    }

    /** Pads the string on the right with blanks up to size characters. */
    public static String rightPad(String s, int size) {
        s = notNull(s);
        StringBuffer sb = new StringBuffer(s);
        // Never shortens: a string that is already longer than size is returned as it is.
        while (sb.length() < size) {
            sb.append(' ');
        }
        return sb.toString();
    }

    /** Centers the string in a field of size blanks. */
    public static String centerPad(String s, int size) {
        s = notNull(s);
        int missing = size - s.length();
        if (missing <= 0) return s;
        // An odd blank goes to the right: centerPad("ab", 5) gives " ab  ".
        int left = missing / 2;
        return rightPad(repeatString(" ", left) + s, size);
    }

    public static String repeatString(String s, int count) {
        StringBuffer sb = new StringBuffer();
        // A count of zero or less gives "".
        for (int i = 0; i < count; i++) {
            sb.append(s);
        }
        return sb.toString();
    }

    /** Appends level indentation steps (two blanks each) to the buffer. */
    public static void indent(StringBuffer sb, int level) {
        for (int i = 0; i < level; i++) {
            sb.append("  ");
        }
    }

    /** Replaces every occurrence of from by to, case-sensitively. */
    public static String replaceAll(String s, String from, String to) {
        return replaceAll(s, from, to, false);
    }

    /**
     * Replaces every occurrence of from by to; with ignoreCase the search ignores letter case.
     * A null string gives null; a null or empty from leaves the string unchanged.
     */
    public static String replaceAll(String s, String from, String to, boolean ignoreCase) {
        if (s == null || isEmptyOrNull(from)) return s;
        to = notNull(to);
        // Positions found in the lower-cased copy are used to cut the original, so the text around
        // each match keeps its case.
        String hay = ignoreCase ? s.toLowerCase() : s;
        String needle = ignoreCase ? from.toLowerCase() : from;
        StringBuffer sb = new StringBuffer();
        int start = 0;
        int i;
        while ((i = hay.indexOf(needle, start)) >= 0) {
            sb.append(s, start, i).append(to);
            // The search resumes after the match and never looks inside inserted text, so
            // replaceAll("aaa", "a", "aa") ends with "aaaaaa". Matches do not overlap: "aaaa" with
            // "aa" gives two matches.
            start = i + from.length();
        }
        sb.append(s.substring(start));
        return sb.toString();
    }

    /** Escapes the five XML special characters. */
    public static String escapeTextForXml(String s) {
        // Null gives "" here, not null as in most helpers of this class.
        if (s == null) return "";
        StringBuffer sb = new StringBuffer(s.length() + 16);
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            switch (c) {
                case '&': sb.append("&amp;"); break;
                case '<': sb.append("&lt;"); break;
                case '>': sb.append("&gt;"); break;
                case '"': sb.append("&quot;"); break;
                case '\'': sb.append("&apos;"); break;
                default: sb.append(c);
            }
        }
        return sb.toString();
    }

    public static String toDebugString(Rectangle2D r) {
        if (r == null) return "null";
        return "[x=" + r.getX() + ",y=" + r.getY() + ",w=" + r.getWidth() + ",h=" + r.getHeight() + "]";
    }

    public static String toDebugString(Rectangle r) {
        if (r == null) return "null";
        return "[x=" + r.x + ",y=" + r.y + ",w=" + r.width + ",h=" + r.height + "]";
    }

    public static String toDebugString(Point2D p) {
        if (p == null) return "null";
        return "(" + p.getX() + "," + p.getY() + ")";
    }

    public static String toDebugString(Point p) {
        if (p == null) return "null";
        return "(" + p.x + "," + p.y + ")";
    }

    /**
     * Reduces a PDF font name to a lookup key: a subset prefix ("ABCDEF+") is dropped, and
     * blanks, dashes, commas and underscores are removed; the result is lower case.
     */
    public static String simplifyPdfFontName(String name) {
        if (name == null) return null;
        String s = name;
        int plus = s.indexOf('+');
        // Only a '+' at index 6 counts as a subset prefix: "ABCDEF+Times New Roman,Bold" gives
        // "timesnewromanbold". A '+' anywhere else stays in the key.
        if (plus == 6) s = s.substring(7);
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            if (c != ' ' && c != '-' && c != ',' && c != '_') sb.append(Character.toLowerCase(c));
        }
        return sb.toString();
    }

    /** Replaces the blanks of a font name by dashes, as PDF base font names have no blanks. */
    public static String blankToDashInName(String name) {
        if (name == null) return null;
        // Trimmed first, so outer blanks do not become dashes: " Times New Roman " gives
        // "Times-New-Roman".
        return name.trim().replace(' ', '-');
    }

    public static String capitalizeFirstLetterOfWords(String s) {
        if (s == null) return null;
        StringBuffer sb = new StringBuffer(s.length());
        boolean start = true;
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            if (Character.isWhitespace(c)) {
                start = true;
                sb.append(c);
            }
            else {
                // The rest of each word is lower-cased: "hELLO wORLD" gives "Hello World".
                sb.append(start ? Character.toUpperCase(c) : Character.toLowerCase(c));
                start = false;
            }
        }
        return sb.toString();
    }

    /** Formats a duration in milliseconds as h:mm:ss.mmm. */
    public static String formatTimeInMS(long ms) {
        // Hours do not wrap at 24. Example: 3723004 ms gives "1:02:03.004".
        long h = ms / 3600000L;
        long m = (ms / 60000L) % 60;
        long s = (ms / 1000L) % 60;
        long rest = ms % 1000L;
        return h + ":" + leftPad("" + m, 2, "0") + ":" + leftPad("" + s, 2, "0") + "." + leftPad("" + rest, 3, "0");
    }

    /**
     * Replaces each {name} in the string by the value of the job variable name. Names without a
     * value stay as they are, unless removeUnresolved is set, which removes them.
     */
    public static String substituteJobVariables(Properties variables, String s, boolean removeUnresolved) {
        if (s == null) return null;
        StringBuffer sb = new StringBuffer();
        int i = 0;
        while (i < s.length()) {
            int open = s.indexOf('{', i);
            // The name ends at the first '}' after the '{', so "{a{b}" looks up "a{b". A '{' with
            // no later '}' is copied as it stands, with the rest of the string.
            int close = open < 0 ? -1 : s.indexOf('}', open + 1);
            if (open < 0 || close < 0) {
                sb.append(s.substring(i));
                break;
            }
            sb.append(s, i, open);
            String name = s.substring(open + 1, close);
            // Without a variable table every name is unresolved. Substituted values are not
            // searched again for further names.
            String value = variables == null ? null : variables.getProperty(name);
            if (value != null) sb.append(value);
            else if (!removeUnresolved) sb.append(s, open, close + 1);
            i = close + 1;
        }
        return sb.toString();
    }

    /** The property name of a property specification ("name[1,3]" gives "name"). */
    public static String getPropertyName(String spec) {
        if (spec == null) return null;
        int b = spec.indexOf('[');
        // Blanks around the name are trimmed: "name [1]" gives "name".
        return (b < 0 ? spec : spec.substring(0, b)).trim();
    }

    /**
     * The part of the value that the property specification selects: name[start] gives the value
     * from start on, name[start,length] at most length characters from start, a plain name the
     * whole value.
     */
    public static String getPropertyValue(String spec, String value) {
        if (spec == null || value == null) return value;
        int b = spec.indexOf('[');
        int e = spec.indexOf(']', b + 1);
        if (b < 0 || e < 0) return value;
        // "name[]" gives an empty start, which parseInt rejects, so the whole value is returned.
        String[] parts = spec.substring(b + 1, e).split(",");
        try {
            int start = Integer.parseInt(parts[0].trim());
            // A start at or past the end gives "", and a negative start counts as 0.
            if (start >= value.length()) return "";
            if (start < 0) start = 0;
            int end = value.length();
            // The length is cut at the end of the value: "name[2,3]" on "abcdefg" gives "cde", and
            // "name[5,9]" on it gives "fg".
            if (parts.length > 1) end = Math.min(end, start + Integer.parseInt(parts[1].trim()));
            return value.substring(start, end);
        }
        catch (NumberFormatException ex) {
            // A start or length that is not a number selects the whole value.
            return value;
        }
    }

    /**
     * The selected part of the value that the table holds for the property named by the
     * specification, or "" when the table has none.
     */
    public static String getPropertyValue(String spec, Hashtable values) {
        Object v = values == null ? null : values.get(getPropertyName(spec));
        // A missing table or entry gives "", not null. Values that are not strings are selected
        // from through their toString().
        return v == null ? "" : getPropertyValue(spec, v.toString());
    }
}
