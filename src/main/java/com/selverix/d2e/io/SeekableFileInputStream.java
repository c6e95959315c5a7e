package com.selverix.d2e.io;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;

/**
 * Input stream over a file that can move to any offset.
 */
public class SeekableFileInputStream extends D2EInputStream implements ISeekable {

    private RandomAccessFile m_file;
    private long m_mark = 0;

    public SeekableFileInputStream(File file) throws IOException {
        super();
        m_file = new RandomAccessFile(file, "r");
        m_locationName = file.getPath();
    }

    public SeekableFileInputStream(String fileName) throws IOException {
        this(new File(fileName));
    }

    public int read() throws IOException {
        int b = m_file.read();
        if (b >= 0) m_byteCount++;
        return b;
    }

    public int read(byte[] b) throws IOException {
        return read(b, 0, b.length);
    }

    public int read(byte[] b, int off, int len) throws IOException {
        int n = m_file.read(b, off, len);
        if (n > 0) m_byteCount += n;
        return n;
    }

    public long skip(long n) throws IOException {
        long pos = m_file.getFilePointer();
        long target = Math.min(m_file.length(), pos + Math.max(0, n));
        m_file.seek(target);
        return target - pos;
    }

    public int available() throws IOException {
        return (int) Math.min(Integer.MAX_VALUE, m_file.length() - m_file.getFilePointer());
    }

    public boolean isSeekable() {
        return true;
    }

    public void seekTo(long position) throws IOException {
        m_file.seek(position);
    }

    public void seekFromCurrent(long position) throws IOException {
        m_file.seek(m_file.getFilePointer() + position);
    }

    public long getCurrentOffset() throws IOException {
        return m_file.getFilePointer();
    }

    public long getLength() throws IOException {
        return m_file.length();
    }

    public boolean markSupported() {
        return true;
    }

    public synchronized void mark(int readlimit) {
        try {
            m_mark = m_file.getFilePointer();
        }
        catch (IOException e) {
            m_mark = 0;
        }
    }

    public synchronized void reset() throws IOException {
        m_file.seek(m_mark);
    }

    public void close() throws IOException {
        m_file.close();
        super.close();
    }
}
