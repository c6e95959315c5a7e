package com.selverix.d2e.util.image;

import com.selverix.d2e.exceptions.SelverixIOException;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.SequenceInputStream;

/**
 * Reads an image file from a stream in records: a record is a number of bytes read at an
 * offset of the current document (seek, readAt) or following the last record (read); its
 * values are read with the byte order of the file. Everything read is kept, so records may be
 * read at any offset even if the stream cannot seek.
 * <p>
 * A failure of the stream while reading a record comes out as a SelverixIOException, the
 * parser's own exception, so that the parser's methods that declare SelverixException pass it on.
 */
public class ImageByteReader extends ImageDataBuffer
{
    private static final DebugContext m_dc = Debug.getDC(ImageByteReader.class.getName());

    private final InputStream m_in;
    private final ByteArrayOutputStream m_all = new ByteArrayOutputStream();
    private byte[] m_cache = new byte[0];
    private boolean m_eof;
    /** The offset of the start of the current document in the stream. */
    private long m_base;
    /** The end (absolute) of the last record read. */
    private long m_next;
    private boolean m_seekable = true;
    private boolean m_endOfDocument;
    private byte[] m_header = new byte[0];
    /** True while the current document (a TIFF file) extends to the end of the stream. */
    private boolean m_wholeStream;

    public ImageByteReader(InputStream in)
    {
        m_in = in;
    }

    public void setSeekable(boolean seekable)
    {
        m_seekable = seekable;
    }

    public boolean isSeekable()
    {
        return m_seekable;
    }

    public void setEndOfDocument(boolean end)
    {
        m_endOfDocument = end;
    }

    /** Makes sure the bytes up to the absolute offset have been read; false if the stream ends before. */
    private boolean fill(long end) throws IOException
    {
        // The stream is read in chunks of 8192 bytes and all of it is kept in memory, so later
        // reads can go back to any offset.
        byte[] buf = new byte[8192];
        while (m_all.size() < end && !m_eof) {
            int n = m_in.read(buf);
            if (n < 0)
                m_eof = true;
            else
                m_all.write(buf, 0, n);
        }
        // The byte array is only copied again when more bytes have come in.
        if (m_cache.length != m_all.size())
            m_cache = m_all.toByteArray();
        return m_all.size() >= end;
    }

    /** Reads the record of the length at the absolute position; -1 if the stream ends before. */
    private int record(long position, int length) throws SelverixIOException
    {
        boolean complete;
        try {
            complete = fill(position + length);
        }
        catch (IOException e) {
            m_dc.exception(e);
            throw new SelverixIOException(e, "Error reading " + length + " bytes of the image at " + position);
        }
        // At most the available bytes are copied. The buffer is still the full length, with zeros
        // past the end of the stream.
        int n = (int) Math.max(0, Math.min(length, m_cache.length - position));
        m_buffer = new byte[Math.max(0, length)];
        if (n > 0)
            System.arraycopy(m_cache, (int) position, m_buffer, 0, n);
        m_length = n;
        // The read moves on only by the bytes actually read. The function returns -1 when fewer
        // than length bytes were there, but m_length still holds the count that was read.
        m_next = position + n;
        return complete ? n : -1;
    }

    /** Reads the record of the length at the offset of the document. */
    public int seek(long offset, int length) throws SelverixIOException
    {
        return record(m_base + offset, length);
    }

    public int seek(int offset, int length) throws SelverixIOException
    {
        return seek((long) offset, length);
    }

    public int readAt(long offset, int length) throws SelverixIOException
    {
        return seek(offset, length);
    }

    /** Reads the record of the length that follows the last one; -1 if the stream ends before. */
    public int read(int length) throws SelverixIOException
    {
        return record(m_next, length);
    }

    /**
     * Reads the first bytes of a document (from the end of the last one) and takes the byte
     * order of a TIFF file from them.
     */
    public void readHeader() throws SelverixIOException
    {
        // A TIFF document may use any byte to the end of the stream. The rest is consumed so that
        // the next document starts after all of it.
        if (m_wholeStream) {
            try {
                fill(Long.MAX_VALUE);
            }
            catch (IOException e) {
                m_dc.exception(e);
                throw new SelverixIOException(e, "Error reading the rest of the image stream");
            }
            m_next = m_cache.length;
            m_wholeStream = false;
        }
        // The base moves on only at the end of a document or after reading past it. Otherwise the
        // header of the same document is read again.
        if (m_endOfDocument || m_next > m_base)
            m_base = m_next;
        m_endOfDocument = false;
        record(m_base, 8);
        m_header = readBytes();
        // The byte order changes only for "II" or "MM". Any other header keeps the order already
        // set.
        if (m_length >= 2 && m_header[0] == 'I' && m_header[1] == 'I')
            byteOrder = LITTLE_ENDIAN;
        else if (m_length >= 2 && m_header[0] == 'M' && m_header[1] == 'M')
            byteOrder = BIG_ENDIAN;
        if (m_dc.isEnabled(9))
            m_dc.log(9, "header of " + m_length + " bytes at " + m_base);
    }

    /** The type of the document from its header, or null. */
    public ImageType detectImageType()
    {
        return ImageType.detect(m_header, m_header.length);
    }

    /**
     * The offset of the first IFD of a TIFF document (reads the header if not read yet). A TIFF
     * document takes the rest of the stream: its IFDs and strips may lie anywhere in it.
     */
    public long readIfdOffset() throws SelverixIOException
    {
        if (m_header.length < 8)
            readHeader();
        // This is set before reading, so that the next readHeader consumes the rest of the stream.
        m_wholeStream = true;
        // Bytes 4 to 7 of a TIFF header hold the offset of the first IFD. It is read with the byte
        // order found in the header.
        record(m_base + 4, 4);
        return readInt(0);
    }

    /**
     * True if all bytes of the stream have been taken: read as records or belonging to the
     * current document (a TIFF document takes the whole rest of the stream).
     */
    public boolean isEndOfStream()
    {
        if (m_wholeStream)
            return true;
        try {
            // Asking for one byte past the last record shows whether more remain. A failure of the
            // stream counts as the end.
            fill(m_next + 1);
        }
        catch (IOException e) {
            return true;
        }
        return m_eof && m_next >= m_cache.length;
    }

    /**
     * The rest of the stream from the start of the current document (for readers that take a
     * whole file); afterwards everything counts as read.
     */
    public InputStream getDocumentStream() throws IOException
    {
        fill(m_base);
        byte[] kept = m_all.toByteArray();
        int from = (int) Math.min(m_base, kept.length);
        InputStream head = new ByteArrayInputStream(kept, from, kept.length - from);
        // From here the returned stream owns the rest of the input. Setting m_eof keeps this
        // reader from reading m_in again.
        InputStream rest = m_eof ? new ByteArrayInputStream(new byte[0]) : m_in;
        m_eof = true;
        m_endOfDocument = true;
        // Everything counts as read, so the next readHeader starts past the kept bytes.
        m_next = kept.length;
        return new SequenceInputStream(head, rest);
    }
}
