package com.selverix.d2e.util.compress;

/**
 * Reads bits, most significant bit first, from a part of a byte array.
 */
public class BitReader
{
    private byte[] m_buffer;
    private int m_start;
    private int m_end;
    private long m_bitPos;

    public BitReader(byte[] buffer, int offset, int length)
    {
        m_buffer = buffer;
        m_start = offset;
        // The end is clipped to the buffer, and a length of 0 or less reads to the end of the
        // buffer.
        m_end = Math.min(buffer == null ? 0 : buffer.length, offset + Math.max(0, length));
        if (length <= 0 && buffer != null)
            m_end = buffer.length;
        // Bit positions count from the start of the buffer, not from the offset; getBitPos and
        // setBitPos use the same count.
        m_bitPos = (long) offset * 8;
    }

    public byte[] getBuffer()
    {
        return m_buffer;
    }

    public int getOffset()
    {
        return m_start;
    }

    /** The number of bytes in the part read. */
    public int getLength()
    {
        return m_end - m_start;
    }

    /** True if no bits are left. */
    public boolean isEof()
    {
        return m_bitPos >= (long) m_end * 8;
    }

    public long getBitPos()
    {
        return m_bitPos;
    }

    public void setBitPos(long pos)
    {
        m_bitPos = pos;
    }

    public void incrementBitPos(int bits)
    {
        m_bitPos += bits;
    }

    /** Skips to the next byte boundary. */
    public void alignToByte()
    {
        m_bitPos = (m_bitPos + 7) & ~7L;
    }

    /** One bit (0 past the end). */
    public int readBit()
    {
        // Past the end, zeros are returned and the position still moves, so bits read there are
        // still counted.
        if (m_bitPos >= (long) m_end * 8) {
            m_bitPos++;
            return 0;
        }
        // Bit 0 of a byte is its most significant bit.
        int b = (m_buffer[(int) (m_bitPos >> 3)] >> (7 - (int) (m_bitPos & 7))) & 1;
        m_bitPos++;
        return b;
    }

    /** Reads the given number of bits (up to 32) without moving on. */
    public int read(int bits)
    {
        long save = m_bitPos;
        int v = readAndInc(bits);
        m_bitPos = save;
        return v;
    }

    /** Reads the given number of bits (up to 32), most significant first, and moves on. */
    public int readAndInc(int bits)
    {
        int v = 0;
        // Whole bytes are taken at once only from a byte boundary, and the rest goes bit by bit.
        // Beyond 32 bits, the first bits shift out.
        if ((m_bitPos & 7) == 0) {
            while (bits >= 8 && m_bitPos + 8 <= (long) m_end * 8) {
                v = (v << 8) | (m_buffer[(int) (m_bitPos >> 3)] & 0xff);
                m_bitPos += 8;
                bits -= 8;
            }
        }
        for (int i = 0; i < bits; i++)
            v = (v << 1) | readBit();
        return v;
    }

    /** The next byte (from a byte boundary), or -1 at the end. */
    public int readByte()
    {
        alignToByte();
        if (m_bitPos >= (long) m_end * 8)
            return -1;
        int b = m_buffer[(int) (m_bitPos >> 3)] & 0xff;
        m_bitPos += 8;
        return b;
    }

    /** Bytes left from the current byte position. */
    public int available()
    {
        // Counts from the next byte boundary, so a partly read byte is not counted.
        long left = (long) m_end - ((m_bitPos + 7) >> 3);
        return left < 0 ? 0 : (int) left;
    }
}
