package com.selverix.d2e.util.compress;

import java.util.Arrays;

/**
 * Writes bits, most significant bit first, into a growing byte buffer.
 */
public class BitWriter
{
    private byte[] m_buffer;
    private long m_bitPos;

    public BitWriter(int initialSize)
    {
        // At least 16 bytes, so growth by doubling starts from a usable size.
        m_buffer = new byte[Math.max(16, initialSize)];
    }

    public BitWriter()
    {
        this(1024);
    }

    private void ensure(long bits)
    {
        // Grows to at least twice the size; for example, 16 bytes with 20 needed gives 32.
        long need = (m_bitPos + bits + 7) >> 3;
        if (need > m_buffer.length)
            m_buffer = Arrays.copyOf(m_buffer, (int) Math.max(need, (long) m_buffer.length * 2));
    }

    /** Writes the low bits of the value, most significant first. */
    public void write(int value, int bits)
    {
        ensure(bits);
        for (int i = bits - 1; i >= 0; i--) {
            // Only sets bits, so bytes past the write position must be zero; growth and reset keep
            // them so.
            if (((value >>> i) & 1) != 0)
                m_buffer[(int) (m_bitPos >> 3)] |= (byte) (0x80 >> (m_bitPos & 7));
            m_bitPos++;
        }
    }

    /** Writes a byte on a byte boundary. */
    public void writeByte(int b)
    {
        alignToByte();
        ensure(8);
        // Overwrites the whole byte, unlike write, which only sets bits.
        m_buffer[(int) (m_bitPos >> 3)] = (byte) b;
        m_bitPos += 8;
    }

    public void writeBytes(byte[] b, int off, int len)
    {
        alignToByte();
        ensure((long) len * 8);
        System.arraycopy(b, off, m_buffer, (int) (m_bitPos >> 3), len);
        m_bitPos += (long) len * 8;
    }

    public void writeBytes(byte[] b)
    {
        writeBytes(b, 0, b.length);
    }

    /** Pads with zero bits to the next byte boundary. */
    public void alignToByte()
    {
        // Padding bits are zero because unwritten bytes are zero.
        m_bitPos = (m_bitPos + 7) & ~7L;
    }

    public long getBitPos()
    {
        return m_bitPos;
    }

    /** The bytes written so far (a partly written last byte counts). */
    public int getBytesUsed()
    {
        return (int) ((m_bitPos + 7) >> 3);
    }

    public int getBufferSize()
    {
        return m_buffer.length;
    }

    /** The internal buffer (it may be longer than the bytes used). */
    public byte[] getBufferReference()
    {
        return m_buffer;
    }

    /** A copy of the bytes used. */
    public byte[] getBufferClone()
    {
        return Arrays.copyOf(m_buffer, getBytesUsed());
    }

    public byte[] toByteArray()
    {
        return getBufferClone();
    }

    /** Empties the writer for reuse. */
    public void reset()
    {
        // Only the used bytes need clearing; the rest are still zero.
        Arrays.fill(m_buffer, 0, Math.min(m_buffer.length, getBytesUsed()), (byte) 0);
        m_bitPos = 0;
    }
}
