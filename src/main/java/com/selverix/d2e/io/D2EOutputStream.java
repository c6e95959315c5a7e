package com.selverix.d2e.io;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.RandomAccessFile;

/**
 * The output stream that the IoUtility hands out. It writes either a file, which it can then
 * also seek in, read back and cut (as the PDF linearizer does), or any other output stream. It
 * counts the bytes written and knows its location (the resolved file name).
 * <p>
 * The record format, taken from the directives of the file definition as D2EInputStream takes
 * it, decides what one call of write(byte[]) or write(byte[], int, int) writes:
 * <ul>
 * <li>{NOCRLF} (or none): the bytes as they are;</li>
 * <li>{CRLF}: the bytes as one line, followed by CR LF;</li>
 * <li>{MVSFTP}: the bytes as one variable-length record, after its four-byte record descriptor
 * word (a two-byte length that counts the descriptor, and two zero bytes).</li>
 * </ul>
 * write(int) and write(InputStream) always write plain bytes.
 */
public class D2EOutputStream extends OutputStream {

    /**
     * The buffer is used only for files. Writes to any other stream go straight through.
     */
    private static final int BUFFER_SIZE = 16384;

    protected OutputStream m_out;
    protected RandomAccessFile m_file;
    protected String m_locationName = "";
    protected String m_fileDefName = "";
    protected long m_byteCount = 0;
    protected IoUtility m_ioUtility;
    private byte[] m_buffer;
    private int m_buffered = 0;
    private boolean m_closed = false;
    /** the record format, one of D2EInputStream's FORMAT_ values */
    protected int m_recordFormat = D2EInputStream.FORMAT_STREAM;

    protected D2EOutputStream() {
    }

    /**
     * An output stream over any stream; it cannot seek.
     */
    public D2EOutputStream(OutputStream out, String locationName) {
        m_out = out;
        m_locationName = locationName == null ? "" : locationName;
    }

    /**
     * An output stream that creates (or empties) the file and can seek in it.
     */
    public D2EOutputStream(File file) throws IOException {
        this(file, false);
    }

    /**
     * An output stream to the file that can seek in it; with append the file keeps its content
     * and writing starts at its end, otherwise it is created or emptied.
     */
    public D2EOutputStream(File file, boolean append) throws IOException {
        // "rw" creates the file if it is missing. m_byteCount counts only bytes written through
        // this stream, not those already in an appended file.
        m_file = new RandomAccessFile(file, "rw");
        if (append) {
            m_file.seek(m_file.length());
        }
        else {
            m_file.setLength(0);
        }
        // Only the file constructor creates the buffer. Every buffer access is guarded by m_file
        // != null.
        m_buffer = new byte[BUFFER_SIZE];
        m_locationName = file.getPath();
    }

    /**
     * Sets the record format from the directives, such as "{CRLF}".
     */
    public void setDirectives(String directives) {
        String d = directives == null ? "" : directives.toUpperCase();
        m_recordFormat = D2EInputStream.FORMAT_STREAM;
        // {AFP} wins over {MVSFTP} and {CRLF}, and {NOCRLF} wins over {CRLF} in any order. {Fnnn}
        // gives the stream format, so records are written as they come.
        if (d.indexOf("{AFP}") >= 0) {
            // an AFP record carries its own 0x5A and length
            m_recordFormat = D2EInputStream.FORMAT_STREAM;
        }
        else if (d.indexOf("{MVSFTP}") >= 0) {
            m_recordFormat = D2EInputStream.FORMAT_MVSFTP;
        }
        else if (d.indexOf("{NOCRLF}") < 0 && d.indexOf("{CRLF}") >= 0) {
            m_recordFormat = D2EInputStream.FORMAT_CRLF;
        }
    }

    void setIoUtility(IoUtility ioUtility) {
        m_ioUtility = ioUtility;
    }

    public String getLocationName() {
        return m_locationName;
    }

    public void setLocationName(String name) {
        m_locationName = name;
    }

    public String getFileDefName() {
        return m_fileDefName;
    }

    public void setFileDefName(String name) {
        m_fileDefName = name;
    }

    /**
     * The location without its folder and extension ("c:/out/doc1.pdf" gives "doc1").
     */
    public String getBaseName() {
        String name = new File(m_locationName).getName();
        // dot > 0 keeps a name whose only dot comes first whole: ".profile" stays ".profile",
        // while "a.b.pdf" gives "a.b".
        int dot = name.lastIndexOf('.');
        return dot > 0 ? name.substring(0, dot) : name;
    }

    /** the number of bytes written so far */
    public long getByteCount() {
        return m_byteCount;
    }

    /**
     * The number of bytes written so far; with flush the written bytes are first passed on to
     * the file or stream.
     */
    public long getByteCount(boolean flush) throws IOException {
        if (flush) flush();
        return m_byteCount;
    }

    public boolean isSeekable() {
        return m_file != null;
    }

    private final void checkSeekable() throws IOException {
        if (m_file == null) throw new IOException("Output " + m_locationName + " is not seekable");
    }

    private final void flushBuffer() throws IOException {
        if (m_file != null && m_buffered > 0) {
            m_file.write(m_buffer, 0, m_buffered);
            m_buffered = 0;
        }
    }

    /** the offset at which the next byte is written */
    public long getCurrentOffset() throws IOException {
        if (m_file == null) return m_byteCount;
        // Bytes still in the buffer are not yet in the file, so they are added to the file
        // pointer.
        return m_file.getFilePointer() + m_buffered;
    }

    public void seekTo(long position) throws IOException {
        checkSeekable();
        // The buffer is flushed first so pending bytes land at the old position before the pointer
        // moves.
        flushBuffer();
        m_file.seek(position);
    }

    public void seekFromCurrent(long position) throws IOException {
        seekTo(getCurrentOffset() + position);
    }

    /** sets the length of the file (cutting it or making it longer) */
    public void setLength(long length) throws IOException {
        checkSeekable();
        // The buffer is flushed first so pending bytes cannot be written after the cut, beyond the
        // new length.
        flushBuffer();
        m_file.setLength(length);
    }

    public long getLength() throws IOException {
        if (m_file == null) return m_byteCount;
        // The buffer is flushed first so the length includes pending bytes. After a seek back,
        // this can differ from m_byteCount.
        flushBuffer();
        return m_file.length();
    }

    /** reads back written bytes from the current offset; -1 at the end of the file */
    public int read(byte[] b) throws IOException {
        return read(b, 0, b.length);
    }

    public int read(byte[] b, int off, int len) throws IOException {
        checkSeekable();
        // Pending bytes are flushed first so they can be read back. Reading moves the file
        // pointer, so the next write lands after the bytes read. This returns -1 only when nothing
        // was read.
        flushBuffer();
        int total = 0;
        while (total < len) {
            int n = m_file.read(b, off + total, len - total);
            if (n < 0) return total == 0 ? -1 : total;
            total += n;
        }
        return total;
    }

    public void write(int b) throws IOException {
        if (m_file != null) {
            if (m_buffered == m_buffer.length) flushBuffer();
            m_buffer[m_buffered++] = (byte) b;
        }
        else {
            m_out.write(b);
        }
        // The count includes bytes written over earlier ones after a seek, so it need not equal
        // the file length.
        m_byteCount++;
    }

    public void write(byte[] b) throws IOException {
        write(b, 0, b.length);
    }

    /**
     * Writes the bytes as one record of the record format (see the class description).
     */
    public void write(byte[] b, int off, int len) throws IOException {
        switch (m_recordFormat) {
            case D2EInputStream.FORMAT_CRLF:
                writeBytes(b, off, len);
                // CR LF follows every call, so a line written in two calls becomes two lines.
                writeBytes(new byte[] { '\r', '\n' }, 0, 2);
                break;
            case D2EInputStream.FORMAT_MVSFTP:
                // The RDW length is len + 4, big-endian: len 80 gives 0x00 0x54. Only the low 16
                // bits of len + 4 are written.
                writeBytes(new byte[] { (byte) ((len + 4) >> 8), (byte) (len + 4), 0, 0 }, 0, 4);
                writeBytes(b, off, len);
                break;
            default:
                writeBytes(b, off, len);
        }
    }

    private final void writeBytes(byte[] b, int off, int len) throws IOException {
        if (m_file != null) {
            // A write that does not fit flushes the buffer first. One longer than the whole buffer
            // then goes straight to the file, which keeps the bytes in order. The return skips the
            // count at the end, so the bytes are counted once.
            if (len > m_buffer.length - m_buffered) {
                flushBuffer();
                if (len > m_buffer.length) {
                    m_file.write(b, off, len);
                    m_byteCount += len;
                    return;
                }
            }
            System.arraycopy(b, off, m_buffer, m_buffered, len);
            m_buffered += len;
        }
        else {
            m_out.write(b, off, len);
        }
        m_byteCount += len;
    }

    /**
     * Copies all remaining bytes of the input stream to this stream, and closes the input.
     */
    public void write(InputStream in) throws IOException {
        // This copies plain bytes, without record framing. A read may return 0, which writes
        // nothing. The input is closed even when a read or write fails.
        byte[] b = new byte[BUFFER_SIZE];
        try {
            int n;
            while ((n = in.read(b, 0, b.length)) >= 0) {
                if (n > 0) writeBytes(b, 0, n);
            }
        }
        finally {
            in.close();
        }
    }

    public void flush() throws IOException {
        if (m_file != null) flushBuffer();
        else m_out.flush();
    }

    public void close() throws IOException {
        if (m_closed) return;
        m_closed = true;
        if (m_file != null) {
            // Buffered bytes must reach the file before it is closed, or they are lost.
            flushBuffer();
            m_file.close();
        }
        else {
            m_out.close();
        }
        if (m_ioUtility != null) m_ioUtility.streamClosed(this);
    }

    public boolean isClosed() {
        return m_closed;
    }

    public String toString() {
        return "D2EOutputStream(" + m_locationName + ")";
    }
}
