package com.selverix.d2e.util.repositoryindex;

import com.selverix.d2e.io.D2EOutputStream;

import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.util.ArrayList;
import java.util.List;

/**
 * The repository index of an output file, as the index writers collect it: the file level index
 * (names and values), the names of the document level index fields, the topics (one per
 * document, with its field values) and the sections (where each document lies in the output:
 * byte offsets or page numbers, 1 based and inclusive, with an optional page count). Section
 * numbers count from 1 in the order the sections are added.
 * <p>
 * The writers put the storage into a job variable for later components, or save it as text
 * (UTF-8, one record a line, fields separated by tabs; tab, line feed, carriage return and
 * backslash in values are written as \t, \n, \r and \\):
 * <pre>
 * INDEX50
 * FILE      name value            (saveIndexReFormat only, one line per file index field)
 * NAMES     name1 name2 ...
 * SECTION   number start end [pages]
 * TOPIC     first last value1 value2 ...   (one line per section range of the topic)
 * </pre>
 */
public class Index50Storage {

    public static final String HEADER = "INDEX50";

    private String[] m_fileIndexNames = new String[0];
    private String[] m_fileIndexValues = new String[0];
    private String[] m_docIndexNames = new String[0];
    /**
     * Each entry is an Index50Topic, and topics are written in the order they were added.
     */
    private final List m_topics = new ArrayList();
    private final List m_sections = new ArrayList();

    public synchronized void setDocIndexNames(String[] names) {
        m_docIndexNames = (names == null) ? new String[0] : names.clone();
    }

    public synchronized void setFileIndex(String[] names, String[] values) {
        m_fileIndexNames = (names == null) ? new String[0] : names.clone();
        m_fileIndexValues = (values == null) ? new String[0] : values.clone();
    }

    public synchronized void addTopic(Index50Topic topic) {
        m_topics.add(topic);
    }

    /** Adds a section from start to end (inclusive) without a page count. */
    public synchronized void addSection(long start, long end) {
        // -1 marks the page count as unknown, and save then writes no pages field.
        m_sections.add(new long[] { start, end, -1 });
    }

    /** Adds a section from start to end (inclusive) holding pageCount pages. */
    public synchronized void addSection(long start, long end, int pageCount) {
        m_sections.add(new long[] { start, end, pageCount });
    }

    /** The section with the number (1 based), as {start, end, pages}; pages is -1 if not known. */
    public synchronized long[] getSection(int number) {
        // Section 1 is at index 0. The copy keeps callers from changing the stored section.
        return ((long[]) m_sections.get(number - 1)).clone();
    }

    /** Writes the document level index; the stream is flushed, not closed. */
    public synchronized void saveIndex50Format(D2EOutputStream out) throws IOException {
        save(out, false);
    }

    /** Writes the file level and the document level index; the stream is flushed, not closed. */
    public synchronized void saveIndexReFormat(D2EOutputStream out) throws IOException {
        save(out, true);
    }

    private void save(D2EOutputStream out, boolean withFileIndex) throws IOException {
        // The writer is flushed but not closed, because closing it would also close out, which
        // belongs to the caller.
        Writer w = new OutputStreamWriter(out, "UTF-8");
        w.write(HEADER);
        w.write('\n');
        if (withFileIndex) {
            for (int i = 0; i < m_fileIndexNames.length; i++) {
                w.write("FILE\t");
                w.write(escape(m_fileIndexNames[i]));
                w.write('\t');
                // A file index name with no value at the same index gets an empty value instead of
                // failing.
                w.write(escape(i < m_fileIndexValues.length ? m_fileIndexValues[i] : ""));
                w.write('\n');
            }
        }
        w.write("NAMES");
        for (int i = 0; i < m_docIndexNames.length; i++) {
            w.write('\t');
            w.write(escape(m_docIndexNames[i]));
        }
        w.write('\n');
        for (int i = 0; i < m_sections.size(); i++) {
            long[] s = (long[]) m_sections.get(i);
            // The section number is its position plus one, the same numbering that getSection and
            // the TOPIC ranges use.
            w.write("SECTION\t" + (i + 1) + "\t" + s[0] + "\t" + s[1]);
            // A page count of -1 means none is known, so the optional pages field is left off the
            // line.
            if (s[2] >= 0) {
                w.write("\t" + s[2]);
            }
            w.write('\n');
        }
        for (int i = 0; i < m_topics.size(); i++) {
            Index50Topic topic = (Index50Topic) m_topics.get(i);
            String[] values = topic.getValues();
            // Each range of a topic gives its own TOPIC line, with the topic's values repeated on
            // every line.
            for (int r = 0; r < topic.getSectionRangeCount(); r++) {
                int[] range = topic.getSectionRange(r);
                w.write("TOPIC\t" + range[0] + "\t" + range[1]);
                for (int v = 0; v < values.length; v++) {
                    w.write('\t');
                    w.write(escape(values[v]));
                }
                w.write('\n');
            }
        }
        // Flushing the writer first pushes its buffered, encoded characters into out before out
        // itself is flushed.
        w.flush();
        out.flush();
    }

    private static String escape(String s) {
        if (s == null) {
            // A null value is written as an empty field.
            return "";
        }
        StringBuffer sb = new StringBuffer(s.length());
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            switch (c) {
                // Backslash is escaped too, so a literal backslash followed by t is written as \\t
                // and is not read back as a tab.
                case '\\': sb.append("\\\\"); break;
                case '\t': sb.append("\\t"); break;
                case '\n': sb.append("\\n"); break;
                case '\r': sb.append("\\r"); break;
                default: sb.append(c);
            }
        }
        return sb.toString();
    }
}
