package com.selverix.d2e.io;

import java.io.IOException;
import java.io.InputStream;

/**
 * Base of the filters that user I/O handler factories put over an input stream: each read goes
 * to the wrapped stream <code>in</code>, set by init(), unless a subclass changes it.
 */
public class D2EFilterInputStream extends D2EInputStream {

    /** the wrapped stream */
    protected InputStream in;

    public D2EFilterInputStream() {
        super();
    }

    public D2EFilterInputStream(InputStream in) {
        super();
        init(in);
    }

    /**
     * Sets the stream this filter reads.
     */
    public void init(InputStream inputStream) {
        in = inputStream;
        // m_in is set as well as in, because the inherited getCurrentOffset, getLength, isSeekable
        // and seekTo work on m_in.
        m_in = inputStream;
        // Copying the names and cache type keeps them visible after wrapping. A plain stream
        // leaves the defaults, "" and JOB.
        if (inputStream instanceof D2EInputStream) {
            D2EInputStream d = (D2EInputStream) inputStream;
            m_locationName = d.getLocationName();
            m_fileDefName = d.getFileDefName();
            m_cacheType = d.getCacheType();
        }
    }

    public int read() throws IOException {
        int b = in.read();
        if (b >= 0) m_byteCount++;
        return b;
    }

    public int read(byte[] b) throws IOException {
        // This reads plain bytes whatever the record format. It counts one record per call that
        // returns data, while read(b, off, len) counts the bytes.
        int n = read(b, 0, b.length);
        if (n >= 0) m_recordCount++;
        return n;
    }

    public int read(byte[] b, int off, int len) throws IOException {
        int n = in.read(b, off, len);
        if (n > 0) m_byteCount += n;
        return n;
    }

    /**
     * Skipped bytes are not added to m_byteCount, so here the count covers only bytes read.
     */
    public long skip(long n) throws IOException {
        return in.skip(n);
    }

    public int available() throws IOException {
        return in.available();
    }

    public void close() throws IOException {
        in.close();
    }

    public synchronized void mark(int readlimit) {
        in.mark(readlimit);
    }

    public synchronized void reset() throws IOException {
        in.reset();
    }

    public boolean markSupported() {
        return in.markSupported();
    }
}
