package com.selverix.d2e.util.compress;

import java.io.ByteArrayOutputStream;

/**
 * Decodes the PCL delta row coding (compression mode 3): a row is coded as changes to the row
 * before it (the seed row). Each change is a command byte (bits 7-5: the number of bytes
 * replaced minus 1; bits 4-0: the offset from the end of the last change, 31 meaning more
 * offset bytes follow until one is not 255) and the replacement bytes.
 * <p>
 * For a new record the seed row starts at zero and the data holds the rows of a block, each
 * preceded by its coded length (2 bytes, low byte first), as PCL XL sends them. Otherwise the
 * data is one row, coded against the last row decoded on this thread.
 */
public class DeltaRowCompressor extends DataDecoder
{
    /**
     * The seed row is kept per thread, so rows of one image must be decoded on one thread, in
     * order.
     */
    private static final ThreadLocal<byte[]> s_seed = new ThreadLocal<byte[]>();

    private final int m_bytesPerRow;
    private final boolean m_newRecord;

    public DeltaRowCompressor(int bytesPerRow, boolean newRecord)
    {
        super(ImageCompressor.DELTAROW_COMPRESSION);
        m_bytesPerRow = bytesPerRow;
        m_newRecord = newRecord;
    }

    public int getBytesPerRow()
    {
        return m_bytesPerRow;
    }

    @Override
    public CompressionType getType()
    {
        // Reported as unsupported, while getCompressionType still gives DELTAROW_COMPRESSION.
        return ImageCompressor.UNSUPPORTED_COMPRESSION;
    }

    /** Applies the changes of data[off, off + len) to the seed row, in place. */
    public static void applyDelta(byte[] data, int off, int len, byte[] seed)
    {
        int i = off, end = off + len, pos = 0;
        while (i < end) {
            int cmd = data[i++] & 0xff;
            // For example, command 0x45 (010 00101) replaces 3 bytes starting 5 bytes after the
            // last change.
            int count = (cmd >> 5) + 1;
            int offset = cmd & 0x1f;
            // For example, an offset of 31 followed by bytes 255 and 10 gives 31 + 255 + 10 = 296.
            if (offset == 31) {
                int b;
                do {
                    // A command cut off by the end of the data ends the row.
                    if (i >= end)
                        return;
                    b = data[i++] & 0xff;
                    offset += b;
                } while (b == 255);
            }
            pos += offset;
            for (int k = 0; k < count && i < end; k++, pos++) {
                byte v = data[i++];
                // Changes beyond the row length are read but dropped.
                if (pos < seed.length)
                    seed[pos] = v;
            }
        }
    }

    public byte[] decompress(byte[] data)
    {
        if (!m_newRecord) {
            byte[] seed = s_seed.get();
            // A changed row length starts again from a zero seed.
            if (seed == null || seed.length != m_bytesPerRow)
                seed = new byte[m_bytesPerRow];
            applyDelta(data, 0, data.length, seed);
            s_seed.set(seed);
            // A copy, so the caller cannot change the kept seed.
            return seed.clone();
        }
        byte[] seed = new byte[m_bytesPerRow];
        ByteArrayOutputStream out = new ByteArrayOutputStream(data.length * 4);
        int i = 0;
        while (i + 2 <= data.length) {
            int n = (data[i] & 0xff) | ((data[i + 1] & 0xff) << 8);
            i += 2;
            // A length beyond the data left is cut to what is left.
            n = Math.min(n, data.length - i);
            applyDelta(data, i, n, seed);
            i += n;
            out.write(seed, 0, seed.length);
        }
        // The last row of the block becomes the seed for a following row coded on its own.
        s_seed.set(seed.clone());
        return out.toByteArray();
    }
}
