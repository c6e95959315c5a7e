package com.selverix.d2e.util.compress;

import java.io.ByteArrayOutputStream;

/**
 * The PCL raster run-length coding (compression mode 1): pairs of a repeat count (0..255,
 * meaning 1..256 copies) and a byte.
 */
public class RunLengthEncoder
{
    /** Mode 1: count/byte pairs (PCL compression mode 1). */
    public static final int MODE_PAIRS = 1;
    /** Mode 2: TIFF PackBits (PCL compression mode 2). */
    public static final int MODE_PACKBITS = 2;

    /**
     * Any mode other than MODE_PACKBITS codes and decodes as pairs.
     */
    private int m_mode = MODE_PAIRS;

    public RunLengthEncoder()
    {
    }

    /** Sets the coding: 1 count/byte pairs, 2 PackBits. */
    public void setMode(int mode)
    {
        m_mode = mode;
    }

    public int getMode()
    {
        return m_mode;
    }

    /** Codes the row in the mode and writes it to the stream (the parm is not used by these codings). */
    public void encode(byte[] row, java.io.OutputStream out, Object parm) throws java.io.IOException
    {
        if (m_mode == MODE_PACKBITS) {
            // The capacity is a size hint; the stream grows if the coded row is longer.
            ByteArrayOutputStream b = new ByteArrayOutputStream(row.length + row.length / 64 + 2);
            Packbits.encodeRow(row, 0, row.length, b);
            b.writeTo(out);
        }
        else
            out.write(encodePairs(row, 0, row.length));
    }

    /** Codes a row of bytes as count/byte pairs. */
    public static byte[] encodePairs(byte[] in, int off, int len)
    {
        ByteArrayOutputStream out = new ByteArrayOutputStream(len);
        int i = 0;
        while (i < len) {
            int run = 1;
            // A run stops at 256, the most one count byte holds: 300 equal bytes give (255, b)
            // then (43, b).
            while (i + run < len && run < 256 && in[off + i + run] == in[off + i])
                run++;
            // An empty input gives an empty array.
            out.write(run - 1);
            out.write(in[off + i]);
            i += run;
        }
        return out.toByteArray();
    }

    /** Decodes count/byte pairs (outLen 0: no limit). */
    public static byte[] decodePairs(byte[] in, int outLen)
    {
        ByteArrayOutputStream out = new ByteArrayOutputStream(outLen > 0 ? outLen : in.length * 4);
        // An odd last byte is ignored. The loop stops once outLen bytes exist, but it always
        // writes a whole pair first, so the result is cut to outLen; if fewer bytes are decoded it
        // is padded with zero bytes.
        for (int i = 0; i + 1 < in.length && (outLen <= 0 || out.size() < outLen); i += 2) {
            int n = (in[i] & 0xff) + 1;
            for (int k = 0; k < n; k++)
                out.write(in[i + 1]);
        }
        byte[] r = out.toByteArray();
        if (outLen > 0 && r.length != outLen)
            r = java.util.Arrays.copyOf(r, outLen);
        return r;
    }

    public byte[] encode(byte[] row)
    {
        if (m_mode == MODE_PACKBITS) {
            ByteArrayOutputStream b = new ByteArrayOutputStream(row.length + row.length / 64 + 2);
            Packbits.encodeRow(row, 0, row.length, b);
            return b.toByteArray();
        }
        return encodePairs(row, 0, row.length);
    }

    public byte[] decode(byte[] data)
    {
        if (m_mode == MODE_PACKBITS)
            return Packbits.decodeBytes(data, 0, data.length, 0);
        return decodePairs(data, 0);
    }
}
