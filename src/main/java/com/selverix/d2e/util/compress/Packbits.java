package com.selverix.d2e.util.compress;

import java.io.ByteArrayOutputStream;

/**
 * PackBits (TIFF 32773, PCL mode 2) run-length coding: a control byte n of 0..127 is followed
 * by n + 1 literal bytes, -1..-127 by one byte repeated 1 - n times; -128 is a no-op. Each row
 * is coded on its own.
 */
public class Packbits extends ImageCompressor
{
    public Packbits()
    {
        super(PACKBITS_COMPRESSION);
    }

    /** Codes one row of bytes. */
    public static void encodeRow(byte[] in, int off, int len, ByteArrayOutputStream out)
    {
        int i = 0;
        while (i < len) {
            int run = 1;
            // At most 128 equal bytes per run, the most one control byte of -127 repeats.
            while (i + run < len && run < 128 && in[off + i + run] == in[off + i])
                run++;
            if (run >= 2) {
                // Control byte 1 - run, e.g. -3 for four equal bytes.
                out.write(1 - run);
                out.write(in[off + i]);
                i += run;
                continue;
            }
            int start = i;
            int lit = 0;
            while (i < len && lit < 128) {
                // A literal stops before three equal bytes, or two at the row end, which then go
                // out as a run.
                if (i + 1 < len && in[off + i] == in[off + i + 1] && (i + 2 >= len || in[off + i + 1] == in[off + i + 2]))
                    break;
                i++;
                lit++;
            }
            if (lit == 0) {
                i++;
                lit = 1;
            }
            out.write(lit - 1);
            out.write(in, off + start, lit);
        }
    }

    /** Decodes PackBits data until the input ends or the output length is reached (0: no limit). */
    public static byte[] decodeBytes(byte[] in, int off, int len, int outLen)
    {
        ByteArrayOutputStream out = new ByteArrayOutputStream(outLen > 0 ? outLen : len * 2);
        int i = off, end = off + len;
        // A repeat may write past outLen; the result is cut back below.
        while (i < end && (outLen <= 0 || out.size() < outLen)) {
            // Control bytes are signed: 0..127 literal, -1..-127 repeat, -128 skipped.
            int n = in[i++];
            if (n >= 0) {
                // A literal running past the input is cut to what remains.
                int c = Math.min(n + 1, end - i);
                out.write(in, i, c);
                i += c;
            }
            else if (n != -128 && i < end) {
                byte b = in[i++];
                for (int k = 0; k < 1 - n; k++)
                    out.write(b);
            }
        }
        byte[] r = out.toByteArray();
        // Pads with zeros or cuts to exactly outLen.
        if (outLen > 0 && r.length != outLen)
            r = java.util.Arrays.copyOf(r, outLen);
        return r;
    }

    @Override
    public void compress(BitReader in, BitWriter out, int width, int height, int bytesPerRow, Object parm)
    {
        byte[] buf = in.getBuffer();
        int off = in.getOffset();
        // Without a row length, rows are taken as one bit per pixel, e.g. width 10 gives 2 bytes.
        if (bytesPerRow <= 0)
            bytesPerRow = (width + 7) / 8;
        if (height <= 0 && bytesPerRow > 0)
            height = Math.max(1, in.getLength() / bytesPerRow);
        ByteArrayOutputStream bo = new ByteArrayOutputStream();
        for (int y = 0; y < height; y++)
            encodeRow(buf, off + y * bytesPerRow, Math.min(bytesPerRow, Math.max(0, buf.length - off - y * bytesPerRow)), bo);
        out.writeBytes(bo.toByteArray());
    }

    @Override
    public byte[] decode(byte[] data, int width, int height)
    {
        // Rows are taken as one bit per pixel; height 0 decodes without a length limit.
        int bpr = (width + 7) / 8;
        return decodeBytes(data, 0, data.length, height > 0 ? bpr * height : 0);
    }
}
