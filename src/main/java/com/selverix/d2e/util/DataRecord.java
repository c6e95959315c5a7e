package com.selverix.d2e.util;

import com.selverix.d2e.exceptions.SelverixException;

import java.io.UnsupportedEncodingException;

/**
 * A window onto a range of a byte array, read field by field. All offsets passed to the getXxx
 * methods are relative to the current position, which starts at the first byte of the range and
 * is moved with incrementPosition() and setPosition().
 * <p>
 * "Mvs" values are big-endian, "Intel" values are little-endian; "U" values are unsigned and "S"
 * values are signed (two's complement).
 */
public class DataRecord {

    /** EBCDIC (code page 500) byte to character table. */
    public static final char[] EbcdicByte2Char = buildEbcdicTable();

    /** Character set of the DEC RADIX-50 packing: three characters per 16-bit word. */
    private static final String RAD50_CHARS = " ABCDEFGHIJKLMNOPQRSTUVWXYZ$.%0123456789";

    /** the bytes of the record; the record is m_data[m_offset .. m_offset + m_length - 1] */
    protected byte[] m_data;

    /** offset of the first record byte in m_data */
    protected int m_offset;

    /** number of bytes in the record */
    protected int m_length;

    /** current position, relative to m_offset */
    protected int m_position;

    public DataRecord() {
        m_data = new byte[0];
    }

    public DataRecord(byte[] data, int offset, int length) {
        setBytes(data, offset, length);
    }

    private static char[] buildEbcdicTable() {
        char[] table = new char[256];
        byte[] b = new byte[256];
        for (int i = 0; i < 256; i++) {
            b[i] = (byte) i;
        }
        try {
            // Decodes all 256 bytes at once. If the Cp500 charset is not available, each byte maps
            // to the char of the same value.
            String s = new String(b, "Cp500");
            for (int i = 0; i < 256; i++) {
                table[i] = s.charAt(i);
            }
        }
        catch (UnsupportedEncodingException e) {
            for (int i = 0; i < 256; i++) {
                table[i] = (char) i;
            }
        }
        return table;
    }

    /**
     * Sets the bytes this record reads, and moves the position to the first of them.
     */
    public void setBytes(byte[] data, int offset, int length) {
        m_data = data;
        m_offset = offset;
        m_length = length;
        m_position = 0;
    }

    /** total length of the record */
    public int getBufferLength() {
        return m_length;
    }

    /**
     * Cuts the record to the given length; bytes beyond it are no longer read. A length at or
     * above the current length leaves the record as it is.
     */
    public void truncateBuffer(int length) {
        // Negative lengths are ignored. The position is pulled back so that getBytesLeft is not
        // negative after cutting.
        if (length >= 0 && length < m_length) {
            m_length = length;
            if (m_position > m_length) {
                m_position = m_length;
            }
        }
    }

    /** current position from the start of the record */
    public int getPosition() {
        return m_position;
    }

    public void setPosition(int position) {
        m_position = position;
    }

    public void incrementPosition(int count) {
        m_position += count;
    }

    /** number of bytes from the current position to the end of the record */
    public int getBytesLeft() {
        return m_length - m_position;
    }

    /**
     * Throws if fewer than the given number of bytes are left from the current position.
     */
    public void verifyBytesLeftAtLeast(int bytesRequired) throws SelverixException {
        if (getBytesLeft() < bytesRequired) {
            throw new SelverixException(null, "Record too short: " + bytesRequired + " bytes required, "
                + getBytesLeft() + " bytes left");
        }
    }

    /**
     * Nothing here checks against m_length, so a getter reads whatever lies at the index. Call
     * verifyBytesLeftAtLeast first where the record may be short.
     */
    private final int index(int offset) {
        return m_offset + m_position + offset;
    }

    public static int unsignedByteAsInt(byte b) {
        return b & 0xFF;
    }

    public int getUByte(int offset) {
        return m_data[index(offset)] & 0xFF;
    }

    public int getSByte(int offset) {
        return m_data[index(offset)];
    }

    public int getMvsUInt2(int offset) {
        int i = index(offset);
        return ((m_data[i] & 0xFF) << 8) | (m_data[i + 1] & 0xFF);
    }

    public int getMvsSInt2(int offset) {
        // The cast to short sign-extends: 0xFFFE gives -2.
        return (short) getMvsUInt2(offset);
    }

    public int getMvsUInt3(int offset) {
        int i = index(offset);
        return ((m_data[i] & 0xFF) << 16) | ((m_data[i + 1] & 0xFF) << 8) | (m_data[i + 2] & 0xFF);
    }

    public int getMvsSInt3(int offset) {
        // Shifting left and then arithmetically right copies bit 23 into the top byte: 0xFFFFFE
        // gives -2, and 0x7FFFFF stays 8388607.
        return (getMvsUInt3(offset) << 8) >> 8;
    }

    public long getMvsUInt4(int offset) {
        int i = index(offset);
        // Returned as long because values from 0x80000000 up do not fit an int. Only the top byte
        // needs the long shift.
        return ((long) (m_data[i] & 0xFF) << 24) | ((m_data[i + 1] & 0xFF) << 16)
            | ((m_data[i + 2] & 0xFF) << 8) | (m_data[i + 3] & 0xFF);
    }

    public int getMvsSInt4(int offset) {
        // Dropping to int keeps the low 32 bits as two's complement: 0xFFFFFFFF gives -1.
        return (int) getMvsUInt4(offset);
    }

    public int getIntelUInt2(int offset) {
        int i = index(offset);
        return ((m_data[i + 1] & 0xFF) << 8) | (m_data[i] & 0xFF);
    }

    public int getIntelSInt2(int offset) {
        return (short) getIntelUInt2(offset);
    }

    public int getIntelUInt3(int offset) {
        int i = index(offset);
        return ((m_data[i + 2] & 0xFF) << 16) | ((m_data[i + 1] & 0xFF) << 8) | (m_data[i] & 0xFF);
    }

    public int getIntelSInt3(int offset) {
        return (getIntelUInt3(offset) << 8) >> 8;
    }

    public long getIntelUInt4(int offset) {
        int i = index(offset);
        return ((long) (m_data[i + 3] & 0xFF) << 24) | ((m_data[i + 2] & 0xFF) << 16)
            | ((m_data[i + 1] & 0xFF) << 8) | (m_data[i] & 0xFF);
    }

    public int getIntelSInt4(int offset) {
        return (int) getIntelUInt4(offset);
    }

    /**
     * Copy of length bytes at offset.
     */
    public byte[] getByteArray(int offset, int length) {
        return exportToByteArray(offset, length);
    }

    public byte[] exportToByteArray(int offset, int length) {
        byte[] b = new byte[length];
        System.arraycopy(m_data, index(offset), b, 0, length);
        return b;
    }

    /**
     * Copies length bytes at offset into dest, starting at destOffset.
     */
    public void exportToByteArray(int offset, int length, byte[] dest, int destOffset) {
        System.arraycopy(m_data, index(offset), dest, destOffset, length);
    }

    /**
     * A range over the record's own bytes (not a copy), cut to the bytes left.
     */
    public ByteArrayRange getByteArrayRange(int offset, int length) {
        // Cut to the bytes left from offset. An offset or length beyond the end gives an empty
        // range, never a negative length.
        int len = Math.max(0, Math.min(length, getBytesLeft() - offset));
        return new ByteArrayRange(m_data, index(offset), len);
    }

    /**
     * Offset (relative to the current position) of the first byte equal to target at or after
     * start, or -1.
     */
    public int findByte(int start, byte target) {
        int left = getBytesLeft();
        // Searches up to the end of the record, not the end of the array.
        for (int i = start; i < left; i++) {
            if (m_data[index(i)] == target) {
                return i;
            }
        }
        return -1;
    }

    public String getAsciiString(int offset, int length) {
        return getAsciiString(offset, length, false);
    }

    /**
     * ISO-8859-1 string of the bytes; trimEnd drops trailing blanks.
     */
    public String getAsciiString(int offset, int length, boolean trimEnd) {
        char[] c = new char[length];
        int base = index(offset);
        for (int i = 0; i < length; i++) {
            // Each byte becomes the char of the same value, which is ISO-8859-1.
            c[i] = (char) (m_data[base + i] & 0xFF);
        }
        String s = new String(c);
        return trimEnd ? trimEnd(s) : s;
    }

    public String getAsciiStringTrimmed(int offset, int length) {
        // trim() also drops leading blanks and control characters, which trimEnd keeps.
        return getAsciiString(offset, length, true).trim();
    }

    public String getEbcdicString(int offset, int length) {
        return getEbcdicString(offset, length, false);
    }

    /**
     * String of the EBCDIC bytes; trimEnd drops trailing blanks.
     */
    public String getEbcdicString(int offset, int length, boolean trimEnd) {
        return getEbcdicString(m_data, index(offset), length, trimEnd);
    }

    /**
     * String of the EBCDIC bytes of any array (offset absolute in that array).
     */
    public String getEbcdicString(byte[] bytes, int offset, int length, boolean trimEnd) {
        char[] c = new char[length];
        for (int i = 0; i < length; i++) {
            // & 0xFF turns negative bytes into indexes 0..255.
            c[i] = EbcdicByte2Char[bytes[offset + i] & 0xFF];
        }
        String s = new String(c);
        return trimEnd ? trimEnd(s) : s;
    }

    public String getEbcdicStringTrimmed(int offset, int length) {
        return getEbcdicString(offset, length, true).trim();
    }

    /**
     * Decodes RADIX-50 text: every 2 bytes (little-endian word) hold three characters.
     * length is the number of bytes.
     */
    public String getRadString(int offset, int length, boolean trimEnd) {
        StringBuffer sb = new StringBuffer();
        // Whole pairs of bytes only; an odd last byte is ignored.
        for (int i = 0; i + 1 < length; i += 2) {
            int word = getIntelUInt2(offset + i);
            // A word is c1 * 1600 + c2 * 40 + c3, so 1683 gives 1, 2, 3, that is "ABC". A word
            // above 63999 gives a c1 beyond the set, which radChar shows as a blank.
            int c1 = word / 1600;
            int c2 = (word / 40) % 40;
            int c3 = word % 40;
            sb.append(radChar(c1)).append(radChar(c2)).append(radChar(c3));
        }
        String s = sb.toString();
        return trimEnd ? trimEnd(s) : s;
    }

    public String getRadStringTrimmed(int offset, int length) {
        return getRadString(offset, length, true).trim();
    }

    private static final char radChar(int i) {
        return (i >= 0 && i < RAD50_CHARS.length()) ? RAD50_CHARS.charAt(i) : ' ';
    }

    /** index of c in the RADIX-50 character set (blank for characters outside it) */
    static int radIndex(char c) {
        // Lower case maps to upper case. Anything outside the set counts as a blank, index 0.
        int i = RAD50_CHARS.indexOf(Character.toUpperCase(c));
        return i < 0 ? 0 : i;
    }

    private static final String trimEnd(String s) {
        int end = s.length();
        // Only the blank ' ' is dropped, not tabs or other whitespace.
        while (end > 0 && s.charAt(end - 1) == ' ') {
            end--;
        }
        return end == s.length() ? s : s.substring(0, end);
    }
}
