package com.selverix.d2e.util;

import com.selverix.d2e.util.translate.Translate;

import java.io.IOException;
import java.io.OutputStream;

/**
 * Builds binary data in memory: values are written at the current position, which moves on;
 * incrementPosition() skips bytes (left zero, to be filled in later with the putXxx methods,
 * which write at a given offset without moving the position). The buffer grows as needed.
 * <p>
 * "Mvs" values (and writeInt2/writeShort) are big-endian, "Intel" values little-endian.
 */
public class D2EDataOutputStream extends OutputStream {

    private static final int DEFAULT_CAPACITY = 1024;

    /** the data; bytes 0 .. length-1 are written */
    protected byte[] buffer;

    /** the offset at which the next byte is written */
    protected int position = 0;

    /** the highest offset written or skipped so far */
    protected int length = 0;

    /** the initial size of the buffer */
    protected int capacity;

    /** the name of the stream, for debugging */
    protected String streamName;

    /** the offset of this data in the stream it ends up in, for debugging */
    protected long streamOffset = 0;

    public D2EDataOutputStream(String name) {
        this(name, DEFAULT_CAPACITY);
    }

    public D2EDataOutputStream(String name, int capacity) {
        streamName = name;
        // A capacity of zero or below falls back to the default.
        this.capacity = capacity > 0 ? capacity : DEFAULT_CAPACITY;
        buffer = new byte[this.capacity];
    }

    /**
     * Grows to at least double the size, so writing byte by byte stays amortized linear. All
     * written bytes lie below length, so copying those is enough. The rest of the new array is
     * zero, as skipped bytes must be.
     */
    protected final void ensure(int needed) {
        if (needed > buffer.length) {
            int size = Math.max(needed, buffer.length * 2);
            byte[] b = new byte[size];
            System.arraycopy(buffer, 0, b, 0, length);
            buffer = b;
        }
    }

    private final void moved() {
        // length only grows. Moving back with setPosition keeps the data after the position.
        if (position > length) length = position;
    }

    public int getCurrentPosition() {
        return position;
    }

    /** the number of bytes of data */
    public int size() {
        return length;
    }

    /** skips count bytes (which stay zero unless written later) */
    public void incrementPosition(int count) {
        ensure(position + count);
        position += count;
        moved();
    }

    public void setPosition(int pos) {
        // A position beyond the data counts as a skip: length grows and the gap stays zero.
        ensure(pos);
        position = pos;
        moved();
    }

    /** forgets all data */
    public void reset() {
        reset(true, 0);
    }

    public void reset(boolean clear) {
        reset(clear, 0);
    }

    /**
     * Forgets all data.
     * @param clear zero the buffer, so that skipped bytes read as zero again
     * @param newCapacity a new buffer size, or 0 to keep the buffer
     */
    public void reset(boolean clear, int newCapacity) {
        if (newCapacity > 0) {
            capacity = newCapacity;
            buffer = new byte[newCapacity];
        }
        else if (clear) {
            // Only bytes below length can be nonzero. Without clearing, old bytes show through
            // where a later write only skips.
            java.util.Arrays.fill(buffer, 0, Math.min(length, buffer.length), (byte) 0);
        }
        position = 0;
        length = 0;
    }

    public void write(int b) {
        writeByte(b);
    }

    public void write(byte[] b) {
        writeByteArray(b, 0, b.length);
    }

    public void write(byte[] b, int off, int len) {
        writeByteArray(b, off, len);
    }

    /**
     * The data stays in memory. There is nothing to flush or release, and writes after close still
     * work.
     */
    public void flush() {
    }

    public void close() {
    }

    public void writeByte(int b) {
        ensure(position + 1);
        buffer[position++] = (byte) b;
        moved();
    }

    public void writeByteArray(byte[] b) {
        writeByteArray(b, 0, b.length);
    }

    public void writeByteArray(byte[] b, int off, int len) {
        ensure(position + len);
        System.arraycopy(b, off, buffer, position, len);
        position += len;
        moved();
    }

    public void writeByteArrayRange(ByteArrayRange r) {
        writeByteArray(r.m_data, r.m_offset, r.m_length);
    }

    public void writeMvsInt2(int v) {
        // writeByte keeps the low 8 bits, so the value is cut to 16 bits: 0x1234 gives 12 34.
        writeByte(v >> 8);
        writeByte(v);
    }

    public void writeInt2(int v) {
        writeMvsInt2(v);
    }

    public void writeShort(int v) {
        writeMvsInt2(v);
    }

    public void writeMvsInt3(int v) {
        writeByte(v >> 16);
        writeByte(v >> 8);
        writeByte(v);
    }

    public void writeMvsInt4(int v) {
        writeByte(v >> 24);
        writeByte(v >> 16);
        writeByte(v >> 8);
        writeByte(v);
    }

    /** the characters as ISO-8859-1 bytes */
    public void writeAsciiString(String s) {
        for (int i = 0; i < s.length(); i++) {
            // The cast keeps the low 8 bits of each char, which matches ISO-8859-1 for chars up to
            // 0xFF.
            writeByte(s.charAt(i));
        }
    }

    /** exactly len bytes: the string cut or padded with blanks */
    public void writeAsciiString(String s, int len) {
        for (int i = 0; i < len; i++) {
            writeByte(i < s.length() ? s.charAt(i) : ' ');
        }
    }

    /** the characters in EBCDIC */
    public void writeEbcdicString(String s) {
        writeByteArray(Translate.stringToEbcdicBytes(s));
    }

    /** exactly len EBCDIC bytes: the string cut or padded with EBCDIC blanks (0x40) */
    public void writeEbcdicString(String s, int len) {
        // The string is cut by characters before translating; the padding only fills up to len.
        byte[] b = Translate.stringToEbcdicBytes(s.length() > len ? s.substring(0, len) : s);
        writeByteArray(b);
        for (int i = b.length; i < len; i++) {
            writeByte(0x40);
        }
    }

    /** the characters as UTF-16 big-endian */
    public void writeUtf16BeString(CharSequence s) {
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            // Each char is one UTF-16 code unit, so surrogate pairs are written as they stand. No
            // byte order mark is written.
            writeByte(c >> 8);
            writeByte(c);
        }
    }

    public void writeAsciiReal(int v) {
        writeAsciiString(Integer.toString(v));
    }

    public void writeAsciiReal(double v, int precision) {
        writeAsciiString(D2eByteArrayOutputStream.formatReal(v, precision));
    }

    /**
     * Writes at an absolute offset without moving the position, and can extend length past the
     * position.
     */
    public void putByte(int offset, int b) {
        ensure(offset + 1);
        buffer[offset] = (byte) b;
        if (offset + 1 > length) length = offset + 1;
    }

    public void putIntelInt2(int offset, int v) {
        // 0x1234 gives 34 12.
        putByte(offset, v);
        putByte(offset + 1, v >> 8);
    }

    public void putIntelInt4(int offset, int v) {
        putByte(offset, v);
        putByte(offset + 1, v >> 8);
        putByte(offset + 2, v >> 16);
        putByte(offset + 3, v >> 24);
    }

    /** exactly len bytes at offset: the string cut or padded with the pad byte */
    public void putAsciiString(int offset, String s, int len, byte pad) {
        for (int i = 0; i < len; i++) {
            putByte(offset + i, i < s.length() ? s.charAt(i) : pad);
        }
    }

    /**
     * Writes chars characters of the string (padded with blanks) at offset in RADIX-50: three
     * characters to each little-endian 16-bit word.
     */
    public void putRadString(int offset, String s, int chars) {
        // Each group of three characters is one word. A short string, or a count that is not a
        // multiple of three, is filled with blanks. "ABC" gives ((1 * 40) + 2) * 40 + 3 = 1683.
        for (int i = 0; i < chars; i += 3) {
            int word = 0;
            for (int j = 0; j < 3; j++) {
                char c = i + j < s.length() && i + j < chars ? s.charAt(i + j) : ' ';
                word = word * 40 + DataRecord.radIndex(c);
            }
            // Word n goes to offset + 2n.
            putIntelInt2(offset + (i / 3) * 2, word);
        }
    }

    /** a copy of all data */
    public byte[] exportAllData() {
        byte[] b = new byte[length];
        System.arraycopy(buffer, 0, b, 0, length);
        return b;
    }

    /** writes all data to the stream */
    public void writeTo(OutputStream out) throws IOException {
        // Writes straight from the buffer, without a copy.
        out.write(buffer, 0, length);
    }
}
