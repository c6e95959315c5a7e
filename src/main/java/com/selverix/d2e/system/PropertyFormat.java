package com.selverix.d2e.system;

import java.util.Enumeration;
import java.util.Properties;

/**
 * Substitutes job variables: each {name} in a string whose name is a property is replaced by the
 * property's value. Names are matched first exactly, then without regard to letter case.
 * Braces that name no property (such as the {0} of a file name pattern) stay as they are.
 */
public class PropertyFormat {

    private PropertyFormat() {
    }

    /**
     * One pass of substitution over the string (values are not substituted again).
     */
    public static String format(Properties properties, String s) {
        // A null string, null properties or a string without '{' comes back unchanged.
        if (s == null || properties == null || s.indexOf('{') < 0) {
            return s;
        }
        StringBuffer sb = new StringBuffer(s.length() + 32);
        int i = 0;
        while (i < s.length()) {
            int open = s.indexOf('{', i);
            if (open < 0) {
                sb.append(s.substring(i));
                break;
            }
            int close = s.indexOf('}', open + 1);
            // With an unclosed brace, the rest of the string is copied as it is.
            if (close < 0) {
                sb.append(s.substring(i));
                break;
            }
            // a nested '{' starts the variable anew
            int inner = s.lastIndexOf('{', close);
            // For "a{b{x}" with x=1, the text "a{b" is copied and "{x}" becomes "1", giving
            // "a{b1".
            sb.append(s, i, inner);
            String name = s.substring(inner + 1, close);
            String value = lookup(properties, name);
            if (value != null) {
                sb.append(value);
            }
            else {
                // An unknown name keeps its braces, so a "{0}" survives for a later formatter.
                sb.append(s, inner, close + 1);
            }
            // Scanning resumes after the closing brace, so a substituted value is never scanned
            // again.
            i = close + 1;
        }
        return sb.toString();
    }

    /**
     * Substitutes the index variables of a document (its index values merged with the job
     * variables, as the index writers pass them); one pass, as format.
     */
    public static String formatWithIndexedVariables(Properties indexProperties, String s) {
        return format(indexProperties, s);
    }

    /**
     * Same as format, with the arguments the other way round.
     */
    public static String fixJobVariables(String s, Properties properties) {
        return format(properties, s);
    }

    private static String lookup(Properties properties, String name) {
        String value = properties.getProperty(name);
        // An empty name "{}" is matched exactly only. When several keys differ only in case, the
        // first one the enumeration yields wins.
        if (value == null && name.length() > 0) {
            for (Enumeration e = properties.propertyNames(); e.hasMoreElements();) {
                String key = (String) e.nextElement();
                if (key.equalsIgnoreCase(name)) {
                    return properties.getProperty(key);
                }
            }
        }
        return value;
    }
}
