package com.selverix.d2e.io;

/**
 * An output stream that throws away what is written to it, but counts the bytes.
 */
public class NullOutputStream extends D2EOutputStream {

    public NullOutputStream() {
        super();
        m_locationName = "null";
    }

    public void write(int b) {
        m_byteCount++;
    }

    public void write(byte[] b) {
        m_byteCount += b.length;
    }

    /**
     * Counts len as given, without checking it against b or off.
     */
    public void write(byte[] b, int off, int len) {
        m_byteCount += len;
    }

    public void flush() {
    }

    public void close() {
    }
}
