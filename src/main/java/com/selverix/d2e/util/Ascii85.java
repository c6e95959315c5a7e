package com.selverix.d2e.util;

/**
 * ASCII base-85 encoder (the PostScript/PDF ASCII85Encode filter, without the &lt;~ and ~&gt;
 * delimiters). Every 4 bytes become 5 characters '!' to 'u'; 4 zero bytes become 'z'; a last
 * group of n bytes (1 to 3) becomes n + 1 characters.
 * <p>
 * The encoded bytes stay in an internal buffer that is reused by the next encode() call:
 * getBufferReference() gives the buffer and getBytesUsed() how much of it holds the result.
 */
public class Ascii85 {

    private byte[] m_buffer = new byte[0];
    private int m_bytesUsed = 0;

    public void encode(byte[] data) {
        encode(data, 0, data.length);
    }

    /**
     * Encodes length bytes of data from offset.
     */
    public void encode(byte[] data, int offset, int length) {
        // This is an upper bound on the output size. For example, 6 bytes reserve (1 + 1) * 5 =
        // 10, and the result is 8. The buffer grows but never shrinks.
        int needed = (length / 4 + 1) * 5;
        if (m_buffer.length < needed) {
            m_buffer = new byte[needed];
        }
        int out = 0;
        int end = offset + length;
        int i = offset;
        for (; i + 4 <= end; i += 4) {
            long word = ((data[i] & 0xFFL) << 24) | ((data[i + 1] & 0xFFL) << 16)
                | ((data[i + 2] & 0xFFL) << 8) | (data[i + 3] & 0xFFL);
            // Only a full group of zeros becomes 'z'. A short zero tail is still written as
            // digits.
            if (word == 0) {
                m_buffer[out++] = (byte) 'z';
            } else {
                out = encodeGroup(word, 5, out);
            }
        }
        int rest = end - i;
        if (rest > 0) {
            long word = 0;
            // The missing bytes are padded with zeros, and only rest + 1 digits are kept.
            for (int k = 0; k < 4; k++) {
                word <<= 8;
                if (k < rest) {
                    word |= data[i + k] & 0xFFL;
                }
            }
            out = encodeGroup(word, rest + 1, out);
        }
        // Only the first m_bytesUsed bytes of the buffer belong to this result.
        m_bytesUsed = out;
    }

    /** Writes the first count of the 5 base-85 digits of word. */
    private int encodeGroup(long word, int count, int out) {
        byte[] digits = new byte[5];
        for (int k = 4; k >= 0; k--) {
            // Digits are filled from the least significant end. A 32-bit word is below 85^5, so 5
            // digits always suffice.
            digits[k] = (byte) ('!' + (int) (word % 85));
            word /= 85;
        }
        System.arraycopy(digits, 0, m_buffer, out, count);
        return out + count;
    }

    /** The internal buffer holding the last result (longer than the result). */
    public byte[] getBufferReference() {
        return m_buffer;
    }

    /** The number of bytes of the last result. */
    public int getBytesUsed() {
        return m_bytesUsed;
    }
}
