package com.selverix.d2e.io;

import com.selverix.d2e.resource.CacheType;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

/**
 * The input stream that the IoUtility hands out. It reads an underlying stream, counts the bytes
 * and records read, and knows its location (the resolved file name) and the name of its file
 * definition.
 * <p>
 * The record format, taken from the directives of the file definition, decides what one call of
 * read(byte[]) returns:
 * <ul>
 * <li>{NOCRLF} (or none): as many bytes as the stream delivers, like any InputStream;</li>
 * <li>{CRLF}: one line, without its CR, LF or CR LF;</li>
 * <li>{AFP}: one AFP structured field: 0x5A, a two-byte length that counts itself but not the
 * 0x5A, and the rest of the field; a file whose first byte is not 0x5A has its fields without
 * the 0x5A, each starting with its length;</li>
 * <li>{MVSFTP}: one variable-length record with its four-byte record descriptor word (the
 * two-byte length counts the descriptor) removed;</li>
 * <li>{Fnnn}: one fixed-length record of nnn bytes.</li>
 * </ul>
 * read() and read(byte[], int, int) always read plain bytes.
 */
public class D2EInputStream extends InputStream {

    public static final int FORMAT_STREAM = 0;
    public static final int FORMAT_CRLF = 1;
    public static final int FORMAT_AFP = 2;
    public static final int FORMAT_MVSFTP = 3;
    public static final int FORMAT_FIXED = 4;

    protected InputStream m_in;
    protected String m_locationName = "";
    protected String m_fileDefName = "";
    protected CacheType m_cacheType = CacheType.JOB;
    protected int m_recordFormat = FORMAT_STREAM;
    protected int m_fixedLength = 0;
    protected int m_recordCount = 0;
    protected long m_byteCount = 0;
    protected IoUtility m_ioUtility;
    private boolean m_afpPrefixed = true;
    private boolean m_afpFormatKnown = false;
    /**
     * m_pushback is one byte read ahead after a lone CR, or -1 when there is none. It is added to
     * m_byteCount only when it is read again.
     */
    private int m_pushback = -1;
    private boolean m_closed = false;
    protected ArrayList m_multiStreamListeners;

    protected D2EInputStream() {
    }

    public D2EInputStream(InputStream in, String locationName) {
        this(in, locationName, "");
    }

    /**
     * @param in the stream to read
     * @param locationName the resolved location of the data
     * @param directives the directives of the file definition, such as "{AFP}"
     */
    public D2EInputStream(InputStream in, String locationName, String directives) {
        m_in = in;
        m_locationName = locationName == null ? "" : locationName;
        setDirectives(directives);
    }

    /**
     * Sets the record format from the directives.
     */
    public void setDirectives(String directives) {
        // Matching ignores case, and the first hit in this order wins: {AFP}, {MVSFTP}, {NOCRLF},
        // {CRLF}, then {Fnnn}. So "{NOCRLF}{CRLF}" gives the stream format. "{CRLF}" never matches
        // inside "{NOCRLF}", because the '{' must come right before the C.
        String d = directives == null ? "" : directives.toUpperCase();
        m_recordFormat = FORMAT_STREAM;
        if (d.indexOf("{AFP}") >= 0) {
            m_recordFormat = FORMAT_AFP;
        }
        else if (d.indexOf("{MVSFTP}") >= 0) {
            m_recordFormat = FORMAT_MVSFTP;
        }
        else if (d.indexOf("{NOCRLF}") >= 0) {
            m_recordFormat = FORMAT_STREAM;
        }
        else if (d.indexOf("{CRLF}") >= 0) {
            m_recordFormat = FORMAT_CRLF;
        }
        else {
            int f = d.indexOf("{F");
            int e = f < 0 ? -1 : d.indexOf('}', f);
            // At least one character must stand between "{F" and "}": "{F80}" gives 80, while
            // "{F}" leaves the stream format. If parsing fails, the stream format stays and
            // m_fixedLength keeps its earlier value.
            if (f >= 0 && e > f + 2) {
                try {
                    m_fixedLength = Integer.parseInt(d.substring(f + 2, e));
                    m_recordFormat = FORMAT_FIXED;
                }
                catch (NumberFormatException ex) {
                    m_recordFormat = FORMAT_STREAM;
                }
            }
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

    public CacheType getCacheType() {
        return m_cacheType;
    }

    public void setCacheType(CacheType cacheType) {
        if (cacheType != null) m_cacheType = cacheType;
    }

    /** the number of records (or read calls) so far */
    public int getRecordCount() {
        return m_recordCount;
    }

    /** the number of bytes read so far */
    public long getByteCount() {
        return m_byteCount;
    }

    /** the offset of the next byte to read */
    public long getCurrentOffset() throws IOException {
        // Without an ISeekable underneath, the count of bytes read and skipped stands in for the
        // offset.
        if (m_in instanceof ISeekable) return ((ISeekable) m_in).getCurrentOffset();
        return m_byteCount;
    }

    /** the length of the data, or -1 when it is not known */
    public long getLength() throws IOException {
        if (m_in instanceof ISeekable) return ((ISeekable) m_in).getLength();
        return -1;
    }

    public boolean isSeekable() {
        return m_in instanceof ISeekable && ((ISeekable) m_in).isSeekable();
    }

    public void seekTo(long position) throws IOException {
        if (!(m_in instanceof ISeekable)) throw new IOException("Stream " + m_locationName + " is not seekable");
        ((ISeekable) m_in).seekTo(position);
        // The pushed-back byte belongs to the old position, so it is dropped. The count is set to
        // the new position so it equals the offset again.
        m_pushback = -1;
        m_byteCount = position;
    }

    public void seekFromCurrent(long position) throws IOException {
        seekTo(getCurrentOffset() + position);
    }

    /** true if this stream reads several streams one after the other */
    public boolean isMultiStream() {
        return false;
    }

    public void addMultiStreamChangeListener(IMultiStreamChangeListener listener) {
        if (m_multiStreamListeners == null) m_multiStreamListeners = new ArrayList();
        m_multiStreamListeners.add(listener);
    }

    /**
     * Listeners are told in the order they were added.
     */
    protected void fireStreamHasChanged(D2EInputStream oldStream) {
        if (m_multiStreamListeners != null) {
            for (int i = 0; i < m_multiStreamListeners.size(); i++) {
                ((IMultiStreamChangeListener) m_multiStreamListeners.get(i)).streamHasChanged(oldStream);
            }
        }
    }

    public int read() throws IOException {
        int b;
        if (m_pushback >= 0) {
            b = m_pushback;
            m_pushback = -1;
        }
        else {
            b = m_in.read();
        }
        if (b >= 0) m_byteCount++;
        return b;
    }

    public int read(byte[] b, int off, int len) throws IOException {
        // When len is 0, the call returns 0 without consuming the pushed-back byte, as the
        // InputStream contract requires.
        if (len == 0) return 0;
        int n = 0;
        if (m_pushback >= 0) {
            b[off] = (byte) m_pushback;
            m_pushback = -1;
            n = 1;
            // The pushed-back byte goes first. With len 1, m_in is not read at all.
            if (len == 1) {
                m_byteCount++;
                return 1;
            }
            int r = m_in.read(b, off + 1, len - 1);
            // If m_in is at its end, the call still returns 1 for the pushed-back byte, and the
            // next call returns -1.
            if (r > 0) n += r;
        }
        else {
            n = m_in.read(b, off, len);
        }
        if (n > 0) m_byteCount += n;
        return n;
    }

    /**
     * Reads one record (see the class description) into b. Returns the record length, or -1 at
     * the end of the data.
     */
    public int read(byte[] b) throws IOException {
        int n;
        switch (m_recordFormat) {
            case FORMAT_CRLF:
                n = readLine(b);
                break;
            case FORMAT_AFP:
                n = readAfpRecord(b);
                break;
            case FORMAT_MVSFTP:
                n = readMvsFtpRecord(b);
                break;
            case FORMAT_FIXED:
                // If b is shorter than the record, the rest of the record is skipped so the next
                // call starts at the next record. For example, {F100} with an 80-byte b returns 80
                // and skips 20. A short last record returns what is left, and 0 bytes means the
                // end, -1.
                n = readFully(b, 0, Math.min(m_fixedLength, b.length));
                skipExcess(m_fixedLength - Math.min(m_fixedLength, b.length));
                if (n == 0) n = -1;
                break;
            default:
                n = read(b, 0, b.length);
        }
        // Only calls that returned data are counted, so in the stream format this counts read
        // calls rather than records.
        if (n >= 0) m_recordCount++;
        return n;
    }

    /** reads until len bytes or the end of the data; returns the number read */
    protected final int readFully(byte[] b, int off, int len) throws IOException {
        int total = 0;
        while (total < len) {
            int r = read(b, off + total, len - total);
            if (r < 0) break;
            total += r;
        }
        return total;
    }

    private final int readLine(byte[] b) throws IOException {
        int n = 0;
        // A line ends at LF, CR or CR LF, and a last line without an ending is still returned.
        // Bytes beyond b.length are consumed and dropped. An empty line returns 0, and the end of
        // the data returns -1.
        int c = read();
        if (c < 0) return -1;
        while (c >= 0 && c != '\n' && c != '\r') {
            if (n < b.length) b[n++] = (byte) c;
            c = read();
        }
        if (c == '\r') {
            int next = read();
            // The byte after a lone CR is kept for the next read and taken back out of the count,
            // so m_byteCount matches the bytes consumed.
            if (next >= 0 && next != '\n') {
                m_pushback = next;
                m_byteCount--;
            }
        }
        return n;
    }

    private final int readAfpRecord(byte[] b) throws IOException {
        int first = read();
        if (first < 0) return -1;
        // The format is decided once, from the first byte of the first record, and holds for the
        // rest of the stream.
        if (!m_afpFormatKnown) {
            m_afpPrefixed = (first == 0x5A);
            m_afpFormatKnown = true;
        }
        if (m_afpPrefixed) {
            if (first != 0x5A) {
                // not a structured field: a line of line data up to the line end
                b[0] = (byte) first;
                // CRs are dropped and bytes beyond b.length are discarded. The LF is consumed but
                // not returned.
                int n = 1;
                int c = read();
                while (c >= 0 && c != '\n') {
                    if (c != '\r' && n < b.length) b[n++] = (byte) c;
                    c = read();
                }
                return n;
            }
            b[0] = 0x5A;
            int hi = read();
            int lo = read();
            if (lo < 0) return hi < 0 ? 1 : 2;
            b[1] = (byte) hi;
            b[2] = (byte) lo;
            // The length counts its own two bytes but not the 0x5A. For example, 0x0010 gives 14
            // more bytes, a record of 17. Content beyond b is skipped, and max(0, ...) keeps a
            // length below 2 from giving a negative count.
            int length = (hi << 8) | lo;
            int rest = Math.max(0, Math.min(length - 2, b.length - 3));
            int n = readFully(b, 3, rest);
            skipExcess(length - 2 - rest);
            return 3 + n;
        }
        // Without the prefix, the first byte is the high length byte. For example, 0x00 0x10 gives
        // a 16-byte record, the length bytes included.
        int lo = read();
        if (lo < 0) {
            b[0] = (byte) first;
            return 1;
        }
        b[0] = (byte) first;
        b[1] = (byte) lo;
        int length = (first << 8) | lo;
        int rest = Math.max(0, Math.min(length - 2, b.length - 2));
        int n = readFully(b, 2, rest);
        skipExcess(length - 2 - rest);
        return 2 + n;
    }

    private final int readMvsFtpRecord(byte[] b) throws IOException {
        // The RDW is a big-endian length that includes its own four bytes, followed by two bytes
        // that are ignored. For example, 0x0054 (84) gives an 80-byte record. Data beyond b is
        // skipped, and a length below 4 gives an empty record.
        byte[] rdw = new byte[4];
        int r = readFully(rdw, 0, 4);
        // Ending exactly at a record boundary is the normal end of the data. A partial RDW is an
        // error.
        if (r == 0) return -1;
        if (r < 4) throw new IOException("Truncated record descriptor in " + m_locationName);
        int length = (((rdw[0] & 0xFF) << 8) | (rdw[1] & 0xFF)) - 4;
        int len = Math.max(0, Math.min(length, b.length));
        int n = readFully(b, 0, len);
        skipExcess(length - len);
        return n;
    }

    /**
     * This skips through read(), so a pushed-back byte is used first and every skipped byte is
     * counted. A count of 0 or less does nothing.
     */
    private final void skipExcess(long count) throws IOException {
        while (count > 0) {
            if (read() < 0) break;
            count--;
        }
    }

    public long skip(long n) throws IOException {
        long s = 0;
        // A pushed-back byte counts as one byte skipped, taken before m_in.
        if (n > 0 && m_pushback >= 0) {
            m_pushback = -1;
            s = 1;
            n--;
        }
        s += m_in.skip(n);
        m_byteCount += s;
        return s;
    }

    public int available() throws IOException {
        return (m_pushback >= 0 ? 1 : 0) + (m_in == null ? 0 : m_in.available());
    }

    public void close() throws IOException {
        // A second close does nothing, so the IoUtility hears of the close only once.
        if (m_closed) return;
        m_closed = true;
        if (m_in != null) m_in.close();
        if (m_ioUtility != null) m_ioUtility.streamClosed(this);
    }

    public String toString() {
        return "D2EInputStream(" + m_locationName + ")";
    }
}
