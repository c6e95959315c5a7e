package com.selverix.framework.util.ibmod;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.List;

/**
 * The documents of an IBM Content Manager OnDemand generic index file. The file holds one group
 * of lines per document:
 * <pre>
 * GROUP_FIELD_NAME:name
 * GROUP_FIELD_VALUE:value      (one name and value pair per index field)
 * GROUP_OFFSET:0
 * GROUP_LENGTH:0
 * GROUP_FILENAME:file.pdf
 * </pre>
 * GROUP_OFFSET and GROUP_LENGTH 0 stand for the whole file. Lines starting with COMMENT: are
 * comments; a CODEPAGE: line gives the code page of the values (819, ISO 8859-1, is written).
 */
public class IbmOdDocList {

    public static final String CODEPAGE = "CODEPAGE:";
    public static final String COMMENT = "COMMENT:";
    public static final String FIELD_NAME = "GROUP_FIELD_NAME:";
    public static final String FIELD_VALUE = "GROUP_FIELD_VALUE:";
    public static final String OFFSET = "GROUP_OFFSET:";
    public static final String LENGTH = "GROUP_LENGTH:";
    public static final String FILENAME = "GROUP_FILENAME:";

    /**
     * Holds IbmOdDocItem objects only. Every access goes through a method synchronized on this
     * list.
     */
    private final List m_items = new ArrayList();

    /** Adds a document; documents may be added from several threads. */
    public synchronized void add(IbmOdDocItem item) {
        m_items.add(item);
    }

    public synchronized int size() {
        return m_items.size();
    }

    public synchronized IbmOdDocItem get(int index) {
        return (IbmOdDocItem) m_items.get(index);
    }

    public synchronized void clear() {
        m_items.clear();
    }

    /**
     * Writes the generic index. The stream is flushed, not closed.
     */
    public synchronized void toOdIndex(PrintStream out) {
        // Always 819, whatever the values hold. Every line ends in CR LF.
        out.print(CODEPAGE + "819\r\n");
        for (int i = 0; i < m_items.size(); i++) {
            IbmOdDocItem item = (IbmOdDocItem) m_items.get(i);
            String[] names = item.getFieldNames();
            String[] values = item.getFieldValues();
            for (int f = 0; f < names.length; f++) {
                out.print(FIELD_NAME + names[f] + "\r\n");
                // A missing or null value is written empty, so every name line is still followed
                // by its value line.
                out.print(FIELD_VALUE + (f < values.length && values[f] != null ? values[f] : "") + "\r\n");
            }
            // A negative offset or length, this class's mark for the whole file, is written as 0,
            // the format's mark for the whole file.
            out.print(OFFSET + (item.getOffset() < 0 ? 0 : item.getOffset()) + "\r\n");
            out.print(LENGTH + (item.getLength() < 0 ? 0 : item.getLength()) + "\r\n");
            out.print(FILENAME + item.getFileName() + "\r\n");
        }
        out.flush();
    }

    /**
     * Adds the documents of a generic index. The stream is read as ISO 8859-1 to its end, not
     * closed. A group without GROUP_FILENAME at the end of the input is dropped.
     *
     * @throws IOException when reading fails or a GROUP_OFFSET or GROUP_LENGTH is not a number
     */
    public synchronized void loadFromOdIndex(InputStream in) throws IOException {
        // readLine strips the CR LF that toOdIndex writes.
        BufferedReader reader = new BufferedReader(new InputStreamReader(in, "ISO-8859-1"));
        List names = new ArrayList();
        List values = new ArrayList();
        // -1 means the group has not given the value (yet). A later line of the same kind in the
        // group replaces an earlier one.
        long offset = -1;
        long length = -1;
        String line;
        int lineNumber = 0;
        while ((line = reader.readLine()) != null) {
            lineNumber++;
            if (line.startsWith(FIELD_NAME)) {
                names.add(line.substring(FIELD_NAME.length()));
            } else if (line.startsWith(FIELD_VALUE)) {
                values.add(line.substring(FIELD_VALUE.length()));
            } else if (line.startsWith(OFFSET)) {
                offset = parseNumber(line.substring(OFFSET.length()), lineNumber);
            } else if (line.startsWith(LENGTH)) {
                length = parseNumber(line.substring(LENGTH.length()), lineNumber);
            } else if (line.startsWith(FILENAME)) {
                // The file name line closes the group. Names and values are paired by the order
                // they came in.
                String fileName = line.substring(FILENAME.length());
                m_items.add(new IbmOdDocItem(fileName,
                    (String[]) names.toArray(new String[names.size()]),
                    (String[]) values.toArray(new String[values.size()]),
                    (length == 0 && offset <= 0) ? -1 : offset,
                    (length == 0) ? -1 : length));
                // Reset so that the next group starts empty.
                names.clear();
                values.clear();
                offset = -1;
                length = -1;
            }
            // CODEPAGE:, COMMENT: and blank lines carry no document data
        }
    }

    private static long parseNumber(String text, int lineNumber) throws IOException {
        try {
            // Blanks around the number are allowed.
            return Long.parseLong(text.trim());
        } catch (NumberFormatException e) {
            throw new IOException("Bad number in OnDemand index line " + lineNumber + ": " + text);
        }
    }
}
