package com.selverix.d2e.util;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.NoSuchElementException;

/**
 * Hands out the names of test input files listed in a command file, one name a line. Blank lines
 * and lines starting with '#' or "//" are skipped; leading and trailing blanks are removed.
 */
public class TestFileFeeder implements Enumeration {

    /**
     * The file names in command-file order; m_next is the index of the next one to hand out, so it
     * runs from 0 to the list size.
     */
    private final List m_files = new ArrayList();
    private int m_next = 0;

    public TestFileFeeder(String commandFile) throws IOException {
        BufferedReader in = new BufferedReader(new FileReader(commandFile));
        try {
            String line;
            while ((line = in.readLine()) != null) {
                line = line.trim();
                // The line is trimmed first, so an indented "#" or "//" line is skipped as well.
                if (line.length() == 0 || line.startsWith("#") || line.startsWith("//")) {
                    continue;
                }
                m_files.add(line);
            }
        } finally {
            // Closed even when a read fails; the IOException still reaches the caller.
            in.close();
        }
    }

    public boolean hasMoreElements() {
        return m_next < m_files.size();
    }

    /** The next file name (a String). */
    public Object nextElement() {
        if (m_next >= m_files.size()) {
            throw new NoSuchElementException();
        }
        // Hands out the current name, then advances.
        return m_files.get(m_next++);
    }

    public int getCount() {
        return m_files.size();
    }
}
