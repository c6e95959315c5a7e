package com.selverix.d2e.io;

import java.io.IOException;
import java.util.ArrayList;

/**
 * Reads several input streams one after the other as one stream. Listeners added with
 * addMultiStreamChangeListener are told each time a stream has been read to its end.
 */
public class D2ESequenceInputStream extends D2EInputStream implements IIoStreamNameAvailable {

    /**
     * Streams in read order. Those before m_index have been closed.
     */
    private final ArrayList m_streams = new ArrayList();
    private int m_index = 0;

    public D2ESequenceInputStream() {
        super();
    }

    /**
     * Adds a stream to be read after those added before.
     */
    public void appendInputStream(D2EInputStream stream) {
        m_streams.add(stream);
    }

    private final D2EInputStream current() {
        return m_index < m_streams.size() ? (D2EInputStream) m_streams.get(m_index) : null;
    }

    /** moves to the next stream; false when there is none */
    private final boolean next() throws IOException {
        // The old stream is closed before listeners are told, so they get a stream that is already
        // closed.
        D2EInputStream old = current();
        if (old == null) return false;
        old.close();
        m_index++;
        fireStreamHasChanged(old);
        // After the last stream m_index equals the size, and current() stays null from then on.
        return current() != null;
    }

    /**
     * True for two or more streams, whether or not any has been read yet.
     */
    public boolean isMultiStream() {
        return m_streams.size() > 1;
    }

    public String getLocationName() {
        D2EInputStream s = current();
        // Once all streams are read, the last one's name is still reported.
        if (s == null && !m_streams.isEmpty()) s = (D2EInputStream) m_streams.get(m_streams.size() - 1);
        return s == null ? m_locationName : s.getLocationName();
    }

    public int read() throws IOException {
        while (current() != null) {
            // A stream that is empty from the start gives -1 at once and is skipped.
            int b = current().read();
            if (b >= 0) {
                m_byteCount++;
                return b;
            }
            if (!next()) break;
        }
        return -1;
    }

    /** one record of the current stream, in that stream's record format */
    public int read(byte[] b) throws IOException {
        while (current() != null) {
            int n = current().read(b);
            if (n >= 0) {
                m_byteCount += n;
                // Only this read counts records, since it returns one record of the current
                // stream.
                m_recordCount++;
                return n;
            }
            if (!next()) break;
        }
        return -1;
    }

    public int read(byte[] b, int off, int len) throws IOException {
        while (current() != null) {
            // A read never spans two streams, so it may return fewer than len bytes at a stream's
            // end.
            int n = current().read(b, off, len);
            if (n >= 0) {
                m_byteCount += n;
                return n;
            }
            if (!next()) break;
        }
        return -1;
    }

    public int available() throws IOException {
        D2EInputStream s = current();
        return s == null ? 0 : s.available();
    }

    public void close() throws IOException {
        for (int i = m_index; i < m_streams.size(); i++) {
            ((D2EInputStream) m_streams.get(i)).close();
        }
        // Streams before m_index were already closed by next().
        m_index = m_streams.size();
    }
}
