package com.selverix.d2e.io;

import java.io.IOException;
import java.io.OutputStream;

/**
 * Base of the filters that user I/O handler factories put over an output stream: each write goes
 * to the wrapped stream <code>out</code>, set by init(), unless a subclass changes it.
 */
public class D2EFilterOutputStream extends D2EOutputStream {

    /** the wrapped stream */
    protected OutputStream out;

    public D2EFilterOutputStream() {
        super();
    }

    public D2EFilterOutputStream(OutputStream out) {
        super();
        init(out);
    }

    /**
     * Sets the stream this filter writes.
     */
    public void init(OutputStream outputStream) {
        out = outputStream;
        // m_out is set too, for the inherited methods that use it. m_file stays null, so
        // isSeekable is false and this filter cannot seek.
        m_out = outputStream;
        if (outputStream instanceof D2EOutputStream) {
            m_locationName = ((D2EOutputStream) outputStream).getLocationName();
            m_fileDefName = ((D2EOutputStream) outputStream).getFileDefName();
        }
    }

    public void write(int b) throws IOException {
        out.write(b);
        m_byteCount++;
    }

    public void write(byte[] b, int off, int len) throws IOException {
        // This writes plain bytes and counts len whatever the record format. The inherited
        // write(byte[]) ends up here as well.
        out.write(b, off, len);
        m_byteCount += len;
    }

    public void flush() throws IOException {
        out.flush();
    }

    public void close() throws IOException {
        out.close();
    }
}
