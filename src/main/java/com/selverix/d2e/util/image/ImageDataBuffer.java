package com.selverix.d2e.util.image;

/**
 * Bytes of an image file with the byte order of the file: reads unsigned 16 and 32 bit
 * values at offsets of the buffer.
 */
public class ImageDataBuffer
{
    /**
     * The values of byteOrder; any value other than LITTLE_ENDIAN reads as big endian.
     */
    public static final int BIG_ENDIAN = 0;
    public static final int LITTLE_ENDIAN = 1;

    /** The byte order of the values: BIG_ENDIAN (Motorola, "MM") or LITTLE_ENDIAN (Intel, "II"). */
    public int byteOrder = BIG_ENDIAN;

    protected byte[] m_buffer;
    protected int m_length;

    public ImageDataBuffer()
    {
        // An empty buffer has length 0, so every read returns 0 and readString returns "".
        m_buffer = new byte[0];
    }

    public ImageDataBuffer(byte[] data, int byteOrder)
    {
        m_buffer = data;
        m_length = data.length;
        this.byteOrder = byteOrder;
    }

    /**
     * Offsets at or past the length read as 0 instead of throwing, so a short buffer gives zero
     * bytes at its end.
     */
    private int b(int offset)
    {
        return offset < m_length ? m_buffer[offset] & 0xff : 0;
    }

    /** The unsigned 16-bit value at the offset. */
    public int readShort(int offset)
    {
        if (byteOrder == LITTLE_ENDIAN)
            return b(offset) | (b(offset + 1) << 8);
        // Example: bytes 12 34 give 0x1234 (4660) in big endian and 0x3412 in little endian.
        return (b(offset) << 8) | b(offset + 1);
    }

    /** The unsigned 32-bit value at the offset. */
    public long readInt(int offset)
    {
        long v;
        if (byteOrder == LITTLE_ENDIAN)
            v = b(offset) | (b(offset + 1) << 8) | (b(offset + 2) << 16) | ((long) b(offset + 3) << 24);
        else
            v = ((long) b(offset) << 24) | (b(offset + 1) << 16) | (b(offset + 2) << 8) | b(offset + 3);
        // The value stays in 0..4294967295; bytes ff ff ff ff give 4294967295, not -1.
        return v & 0xffffffffL;
    }

    public int getUnsignedShort(int offset)
    {
        return readShort(offset);
    }

    public long getUnsignedInt(int offset)
    {
        return readInt(offset);
    }

    public int readUnsignedShort(int offset)
    {
        return readShort(offset);
    }

    public long readUnsignedInt(int offset)
    {
        return readInt(offset);
    }

    /** The bytes of the buffer. */
    public byte[] readBytes()
    {
        // A copy of the first length bytes, so changes to the result do not reach the buffer.
        byte[] out = new byte[m_length];
        System.arraycopy(m_buffer, 0, out, 0, m_length);
        return out;
    }

    /** The first bytes of the buffer as ASCII text, without trailing zero bytes. */
    public String readString(int length)
    {
        // A length past the buffer is cut to the buffer; zero padding at the end is dropped.
        // ISO-8859-1 maps each byte to one character.
        int n = Math.min(length, m_length);
        while (n > 0 && m_buffer[n - 1] == 0)
            n--;
        try {
            return new String(m_buffer, 0, n, "ISO-8859-1");
        }
        catch (java.io.UnsupportedEncodingException e) {
            return new String(m_buffer, 0, n);
        }
    }

    public int getLength()
    {
        return m_length;
    }
}
