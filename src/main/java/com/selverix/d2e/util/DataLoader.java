package com.selverix.d2e.util;

import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;

import java.io.IOException;
import java.io.InputStream;

/**
 * Reads the whole of an input stream into memory. load() reads the stream to its end (it does
 * not close it); copyAndExportData() then gives the bytes read.
 */
public class DataLoader {

    private static final DebugContext m_dcLoad = Debug.getDC("com.selverix.d2e.util.DataLoader.load");

    private static final int INITIAL_SIZE = 64 * 1024;

    private InputStream m_input;
    private byte[] m_data = new byte[0];
    private int m_length = 0;

    public DataLoader(InputStream input) {
        m_input = input;
    }

    /**
     * Reads the stream to its end.
     */
    public void load() throws IOException {
        DebugContext dc = m_dcLoad;
        dc.entry();
        byte[] buffer = new byte[INITIAL_SIZE];
        int length = 0;
        int n;
        while ((n = m_input.read(buffer, length, buffer.length - length)) != -1) {
            length += n;
            // The buffer doubles as soon as it is full, so read is never asked for zero bytes.
            // Such a read would return 0 and the loop would never end.
            if (length == buffer.length) {
                byte[] bigger = new byte[buffer.length * 2];
                System.arraycopy(buffer, 0, bigger, 0, length);
                buffer = bigger;
            }
        }
        // Keeps the oversized buffer; copyAndExportData trims the copy to the bytes read.
        m_data = buffer;
        m_length = length;
        if (dc.isEnabled(5)) {
            dc.log(5, "Loaded " + length + " bytes");
        }
        dc.exit();
    }

    /**
     * A copy of the bytes loaded, exactly as many as were read.
     */
    public byte[] copyAndExportData() {
        byte[] copy = new byte[m_length];
        System.arraycopy(m_data, 0, copy, 0, m_length);
        return copy;
    }

    /** The number of bytes loaded. */
    public int getLength() {
        return m_length;
    }
}
