package com.selverix.framework.util;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * A compiled regular expression (java.util.regex syntax).
 */
public class RegularExpression {

    private final String m_expression;
    private final Pattern m_pattern;

    /**
     * @throws java.util.regex.PatternSyntaxException if the expression is not valid
     */
    public RegularExpression(String expression) {
        // A null expression becomes "", which only matches empty text.
        m_expression = (expression == null) ? "" : expression;
        m_pattern = Pattern.compile(m_expression);
    }

    /** True if the expression matches the whole text; null text never matches. */
    public boolean isMatch(String text) {
        // A Matcher is made per call and none is kept, so one instance can serve several threads.
        return text != null && m_pattern.matcher(text).matches();
    }

    /** True if the expression matches a part of the text. */
    public boolean find(String text) {
        if (text == null) {
            return false;
        }
        Matcher m = m_pattern.matcher(text);
        // Example: "ab" finds a match in "xaby", where isMatch is false.
        return m.find();
    }

    public String toString() {
        return m_expression;
    }
}
