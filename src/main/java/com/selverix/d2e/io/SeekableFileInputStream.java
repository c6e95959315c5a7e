package com.selverix.d2e.io;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;

/**
 * Input stream over a file that can move to any offset. Reads go through a buffer of 64 KB, so
 * the byte-by-byte reads of the record formats do not each reach the file.
 */
public class SeekableFileInputStream extends D2EInputStream implements ISeekable {

    private RandomAccessFile m_file;
    private long m_mark = 0;

    /**
     * 64 KB of file data. The current offset is always m_bufferStart + m_bufferPos, and the valid
     * bytes are m_buffer[0, m_bufferLength).
     */
    private final byte[] m_buffer = new byte[65536];
    /** the file offset of m_buffer[0] */
    private long m_bufferStart = 0;
    private int m_bufferPos = 0;
    private int m_bufferLength = 0;

    public SeekableFileInputStream(File file) throws IOException {
        super();
        m_file = new RandomAccessFile(file, "r");
        m_locationName = file.getPath();
    }

    public SeekableFileInputStream(String fileName) throws IOException {
        this(new File(fileName));
    }

    /** false at the end of the file */
    private boolean fill() throws IOException {
        // Unread bytes remain, so the file is not touched.
        if (m_bufferPos < m_bufferLength) return true;
        // Moves past the bytes already consumed. After seekTo empties the buffer (length 0), this
        // leaves m_bufferStart at the target offset.
        m_bufferStart += m_bufferLength;
        // seekTo only changes fields, so the file pointer has to be set here before every read.
        m_file.seek(m_bufferStart);
        int n = m_file.read(m_buffer, 0, m_buffer.length);
        m_bufferPos = 0;
        // RandomAccessFile.read returns -1 at the end of the file. Clamping to 0 keeps the length
        // non-negative, so a later fill retries at the same offset.
        m_bufferLength = Math.max(n, 0);
        return n > 0;
    }

    public int read() throws IOException {
        if (!fill()) return -1;
        m_byteCount++;
        // The mask keeps the byte 0xFF as 255, so it is not mistaken for -1 (end of file).
        return m_buffer[m_bufferPos++] & 0xFF;
    }

    public int read(byte[] b) throws IOException {
        return read(b, 0, b.length);
    }

    public int read(byte[] b, int off, int len) throws IOException {
        if (len == 0) return 0;
        if (!fill()) return -1;
        // Copies only what is left in the buffer, so it can return fewer than len bytes. Callers
        // that need len bytes must loop.
        int n = Math.min(len, m_bufferLength - m_bufferPos);
        System.arraycopy(m_buffer, m_bufferPos, b, off, n);
        m_bufferPos += n;
        m_byteCount += n;
        return n;
    }

    public long skip(long n) throws IOException {
        long pos = getCurrentOffset();
        // A negative n skips nothing, and the target never passes the end of the file.
        long target = Math.min(m_file.length(), pos + Math.max(0, n));
        seekTo(target);
        return target - pos;
    }

    public int available() throws IOException {
        return (int) Math.min(Integer.MAX_VALUE, m_file.length() - getCurrentOffset());
    }

    public boolean isSeekable() {
        return true;
    }

    public void seekTo(long position) throws IOException {
        // A position equal to the end of the buffer is kept. The next fill then moves on to the
        // following block.
        if (position >= m_bufferStart && position <= m_bufferStart + m_bufferLength) {
            m_bufferPos = (int) (position - m_bufferStart);
        }
        else {
            // Any other position empties the buffer, and the next fill reads from that position.
            m_bufferStart = position;
            m_bufferPos = 0;
            m_bufferLength = 0;
        }
    }

    public void seekFromCurrent(long position) throws IOException {
        seekTo(getCurrentOffset() + position);
    }

    public long getCurrentOffset() throws IOException {
        return m_bufferStart + m_bufferPos;
    }

    public long getLength() throws IOException {
        return m_file.length();
    }

    public boolean markSupported() {
        return true;
    }

    /**
     * readlimit is ignored because any offset can be sought again.
     */
    public synchronized void mark(int readlimit) {
        m_mark = m_bufferStart + m_bufferPos;
    }

    public synchronized void reset() throws IOException {
        seekTo(m_mark);
    }

    public void close() throws IOException {
        m_file.close();
        super.close();
    }
}
