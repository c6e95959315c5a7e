package com.selverix.d2e.util.compress;

import java.util.HashMap;
import java.util.Map;

/**
 * LZW coding as TIFF and PDF use it: codes of 9 to 12 bits, most significant bit first, 256
 * clears the table, 257 ends the data, the code length grows one code early.
 */
public class LzwCompressor extends ImageCompressor
{
    /**
     * Codes 256 and 257 are reserved, so table entries start at 258.
     */
    static final int CLEAR = 256, EOD = 257;

    public LzwCompressor()
    {
        super(LZW_COMPRESSION);
    }

    /** Codes the bytes. */
    public static void encodeBytes(byte[] in, int off, int len, BitWriter out)
    {
        // Key: the code of the current string shifted up 8 bits, or'ed with the next byte.
        Map<Long, Integer> table = new HashMap<>();
        int next = 258, bits = 9;
        out.write(CLEAR, bits);
        if (len == 0) {
            out.write(EOD, bits);
            out.alignToByte();
            return;
        }
        int prefix = in[off] & 0xff;
        for (int i = 1; i < len; i++) {
            int c = in[off + i] & 0xff;
            long key = ((long) prefix << 8) | c;
            Integer code = table.get(key);
            if (code != null) {
                prefix = code;
                continue;
            }
            out.write(prefix, bits);
            table.put(key, next++);
            // The width grows one code early, e.g. from 9 to 10 bits once next reaches 512.
            if (next + 1 > (1 << bits) && bits < 12)
                bits++;
            // Before 12 bits run out a clear code goes out at the current width and the table
            // restarts at 258 and 9 bits.
            if (next >= 4093) {
                out.write(CLEAR, bits);
                table.clear();
                next = 258;
                bits = 9;
            }
            prefix = c;
        }
        out.write(prefix, bits);
        // The last code counts as a table step, so the end code has the width the decoder expects.
        next++;
        if (next + 1 > (1 << bits) && bits < 12)
            bits++;
        out.write(EOD, bits);
        out.alignToByte();
    }

    @Override
    public void compress(BitReader in, BitWriter out, int width, int height, int bytesPerRow, Object parm)
    {
        int len = in.getLength();
        // With a row length and height, only the bytes of the image rows are coded.
        if (bytesPerRow > 0 && height > 0)
            len = Math.min(len, bytesPerRow * height);
        encodeBytes(in.getBuffer(), in.getOffset(), len, out);
    }

    @Override
    public byte[] decode(byte[] data, int width, int height)
    {
        return LzwDecoder.decodeBytes(data, true);
    }
}
