package com.selverix.d2e.util;

/**
 * A range of bytes inside a byte array: m_data[m_offset .. m_offset + m_length - 1]. The fields
 * are public so that the range can be read and moved without copying.
 */
public class ByteArrayRange implements Cloneable {

    public byte[] m_data;
    public int m_offset;
    public int m_length;

    public ByteArrayRange() {
        this(null, 0, 0);
    }

    public ByteArrayRange(byte[] data, int offset, int length) {
        m_data = data;
        m_offset = offset;
        m_length = length;
    }

    /** Points the range at the whole array. */
    public void reset(byte[] data) {
        // A null array gives an empty range of length 0.
        reset(data, 0, data == null ? 0 : data.length);
    }

    public void reset(byte[] data, int offset, int length) {
        m_data = data;
        m_offset = offset;
        m_length = length;
    }

    /** Copies the bytes of the range into dest, from its start. */
    public void arraycopyInto(byte[] dest) {
        arraycopyInto(dest, 0);
    }

    /** Copies the bytes of the range into dest, starting at destOffset. */
    public void arraycopyInto(byte[] dest, int destOffset) {
        // System.arraycopy throws if dest is too short for m_length bytes from destOffset.
        System.arraycopy(m_data, m_offset, dest, destOffset, m_length);
    }

    /** A copy of the bytes of the range. */
    public byte[] toByteArray() {
        // The result is a separate copy, unaffected by later changes to m_data.
        byte[] b = new byte[m_length];
        arraycopyInto(b, 0);
        return b;
    }

    /** A range over the same bytes (the array is not copied). */
    public Object clone() {
        // Both ranges share one array, so a change to its bytes through either range shows in the
        // other.
        return new ByteArrayRange(m_data, m_offset, m_length);
    }

    public String toString() {
        return "ByteArrayRange(offset=" + m_offset + ", length=" + m_length + ")";
    }
}
