package com.selverix.framework.util.file;

import java.io.File;
import java.io.FilenameFilter;
import java.util.regex.Pattern;

/**
 * Accepts the file names that a regular expression matches as a whole. The expression can be
 * given as a file name wildcard: '*' stands for any characters, '?' for one character.
 */
public class RegexFilenameFilter implements FilenameFilter {

    /**
     * Until a pattern is set, every name is accepted.
     */
    private Pattern m_pattern = Pattern.compile(".*");

    public RegexFilenameFilter() {
    }

    public RegexFilenameFilter(String regex) {
        setRegex(regex);
    }

    /** Sets the regular expression; returns this filter. */
    public RegexFilenameFilter setRegex(String regex) {
        // An invalid expression throws PatternSyntaxException and leaves the previous pattern in
        // place.
        m_pattern = Pattern.compile(regex);
        return this;
    }

    /** Sets a wildcard such as "form*.pcl"; returns this filter. */
    public RegexFilenameFilter setWildcard(String wildcard) {
        StringBuffer regex = new StringBuffer();
        for (int i = 0; i < wildcard.length(); i++) {
            char c = wildcard.charAt(i);
            if (c == '*') {
                regex.append(".*");
            } else if (c == '?') {
                regex.append('.');
            } else {
                // Every other character is quoted, so the '.' in "form*.pcl" is matched literally.
                regex.append(Pattern.quote(String.valueOf(c)));
            }
        }
        // Example: "a?.txt" accepts "ab.txt" but not "a.txt" or "AB.txt"; matching is
        // case-sensitive.
        m_pattern = Pattern.compile(regex.toString());
        return this;
    }

    public boolean accept(File dir, String name) {
        // The directory is ignored, and only the whole name can match.
        return m_pattern.matcher(name).matches();
    }

    public String toString() {
        return "RegexFilenameFilter(" + m_pattern.pattern() + ")";
    }
}
