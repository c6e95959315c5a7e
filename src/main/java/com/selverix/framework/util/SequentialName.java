package com.selverix.framework.util;

/**
 * Generates numbered names from a template. A run of '#' in the template is replaced by the
 * number, padded with zeros to the length of the run ("doc###.pdf" gives doc001.pdf,
 * doc002.pdf, ...). Without '#', the number goes before the extension ("doc.pdf" gives doc1.pdf,
 * doc2.pdf, ...). Numbering starts at 1.
 */
public class SequentialName {

    private final String m_prefix;
    private final String m_suffix;
    private final int m_width;
    private int m_counter = 0;

    public SequentialName(String template) {
        String t = (template == null) ? "" : template;
        // Only the first run of '#' is a number field; any later '#' stays literal in the suffix.
        int first = t.indexOf('#');
        if (first >= 0) {
            int end = first;
            while (end < t.length() && t.charAt(end) == '#') {
                end++;
            }
            m_prefix = t.substring(0, first);
            m_suffix = t.substring(end);
            // For "doc###.pdf": prefix "doc", suffix ".pdf", width 3.
            m_width = end - first;
        } else {
            int slash = Math.max(t.lastIndexOf('/'), t.lastIndexOf('\\'));
            int dot = t.lastIndexOf('.');
            // A dot right after a separator or at the start is not an extension: ".profile" gives
            // ".profile1", and "dir.x/file" gives "dir.x/file1".
            if (dot > slash + 1) {
                m_prefix = t.substring(0, dot);
                m_suffix = t.substring(dot);
            } else {
                m_prefix = t;
                m_suffix = "";
            }
            m_width = 0;
        }
    }

    /** The next name. */
    public String getNextName() {
        m_counter++;
        StringBuffer number = new StringBuffer(Integer.toString(m_counter));
        // Zero padding only widens the number: 1000 with width 3 gives "doc1000.pdf".
        while (number.length() < m_width) {
            number.insert(0, '0');
        }
        return m_prefix + number + m_suffix;
    }
}
