package com.selverix.d2e.io;

import java.io.IOException;

/**
 * Input stream over a range of a byte array that can move to any offset of the range.
 */
public class D2ESeekableByteArrayInputStream extends D2EInputStream implements ISeekable {

    private byte[] m_buf;
    private int m_start;
    private int m_end;
    private int m_pos;
    private int m_mark;

    public D2ESeekableByteArrayInputStream(byte[] buf) {
        this(buf, 0, buf.length);
    }

    public D2ESeekableByteArrayInputStream(byte[] buf, int offset, int length) {
        super();
        m_buf = buf;
        m_start = offset;
        // The end is clipped to the array, so a length past it just shortens the range.
        m_end = Math.min(buf.length, offset + length);
        m_pos = offset;
        m_mark = offset;
        m_locationName = "memory";
    }

    public int read() {
        if (m_pos >= m_end) return -1;
        m_byteCount++;
        // Masked to 0..255 so a byte of 0xFF is not mistaken for -1, the end.
        return m_buf[m_pos++] & 0xFF;
    }

    public int read(byte[] b) throws IOException {
        return read(b, 0, b.length);
    }

    public int read(byte[] b, int off, int len) {
        // At the end this returns -1 even when len is 0.
        if (m_pos >= m_end) return -1;
        int n = Math.min(len, m_end - m_pos);
        System.arraycopy(m_buf, m_pos, b, off, n);
        m_pos += n;
        m_byteCount += n;
        return n;
    }

    public long skip(long n) {
        // A negative n skips nothing. Skipped bytes are not added to the byte count.
        long k = Math.max(0, Math.min(n, m_end - m_pos));
        m_pos += (int) k;
        return k;
    }

    public int available() {
        return m_end - m_pos;
    }

    public boolean isSeekable() {
        return true;
    }

    public void seekTo(long position) throws IOException {
        // Offsets count from the range start, and the range length itself is allowed. For example,
        // with offset 10 and length 5, seekTo(5) puts m_pos at 15, the end.
        if (position < 0 || position > m_end - m_start) {
            throw new IOException("Seek position " + position + " outside 0.." + (m_end - m_start));
        }
        m_pos = m_start + (int) position;
    }

    public void seekFromCurrent(long position) throws IOException {
        seekTo(getCurrentOffset() + position);
    }

    public long getCurrentOffset() {
        return m_pos - m_start;
    }

    public long getLength() {
        return m_end - m_start;
    }

    public boolean markSupported() {
        return true;
    }

    /**
     * readlimit is ignored because the whole array stays readable.
     */
    public synchronized void mark(int readlimit) {
        m_mark = m_pos;
    }

    public synchronized void reset() {
        m_pos = m_mark;
    }

    /**
     * Nothing to release, so the stream can be read again after seekTo(0).
     */
    public void close() {
    }
}
