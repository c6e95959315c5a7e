package com.selverix.d2e.util.compress;

import java.io.ByteArrayOutputStream;

/**
 * Decodes run-length data in one of two forms:
 * <ul>
 * <li>mode 0 (the default): the PDF RunLengthDecode / PCL XL coding. A length byte n of 0 to 127
 * is followed by n + 1 literal bytes, one of 129 to 255 by one byte repeated 257 - n times, and
 * 128 ends the data.</li>
 * <li>mode 1: the PCL raster compression mode 1: pairs of a repeat count (0 to 255, meaning 1 to
 * 256 copies) and a byte.</li>
 * </ul>
 */
public class RunLengthCompressor2 extends DataDecoder
{
    public static final int MODE_RUNLENGTH = 0;
    public static final int MODE_PAIRS = 1;

    private final int m_mode;

    public RunLengthCompressor2()
    {
        this(MODE_RUNLENGTH);
    }

    public RunLengthCompressor2(int mode)
    {
        super(ImageCompressor.RL_COMPRESSION);
        m_mode = mode;
    }

    /** The PDF type only for the PDF coding; the PCL pairs cannot be passed on as RunLengthDecode. */
    @Override
    public CompressionType getType()
    {
        return m_mode == MODE_RUNLENGTH ? ImageCompressor.RL_COMPRESSION : ImageCompressor.UNSUPPORTED_COMPRESSION;
    }

    public byte[] decompress(byte[] data)
    {
        if (m_mode == MODE_PAIRS)
            return RunLengthEncoder.decodePairs(data, 0);
        // The capacity is only a first guess; the stream grows as runs are written.
        ByteArrayOutputStream out = new ByteArrayOutputStream(data.length * 2);
        decodeRuns(data, 0, data.length, out);
        return out.toByteArray();
    }

    /**
     * Returns how many input bytes were read, counting a closing 128.
     */
    private static int decodeRuns(byte[] in, int off, int len, ByteArrayOutputStream out)
    {
        int i = off, end = off + len;
        while (i < end) {
            int n = in[i++] & 0xff;
            // Any bytes after the end byte 128 are not read.
            if (n == 128)
                break;
            // A repeat length in the last byte, with no byte left to repeat, is dropped.
            if (n < 128) {
                // A literal run is cut to the bytes left, so n = 5 with 3 bytes left copies 3 and
                // ends the loop.
                int c = Math.min(n + 1, end - i);
                out.write(in, i, c);
                i += c;
            }
            else if (i < end) {
                byte b = in[i++];
                // n = 255 gives 2 copies, and n = 129 gives 128.
                for (int k = 0; k < 257 - n; k++)
                    out.write(b);
            }
        }
        return i - off;
    }

    /**
     * Decodes the first length bytes of the data into rows of bytesPerRow bytes: the decoded
     * data holds rows padded by rowPadding bytes, which are dropped.
     *
     * @param out receives the rows; decoding ends when it is full
     */
    public void decode(byte[] data, int length, int bytesPerRow, int rowPadding, byte[] out)
    {
        // decodePairs never returns null, so the run-length branch below runs only in mode 0;
        // pairs mode decodes only the first length bytes.
        byte[] decoded = m_mode == MODE_PAIRS ? RunLengthEncoder.decodePairs(java.util.Arrays.copyOf(data, length), 0) : null;
        if (decoded == null) {
            ByteArrayOutputStream bos = new ByteArrayOutputStream(out.length + out.length / 4);
            decodeRuns(data, 0, length, bos);
            decoded = bos.toByteArray();
        }
        int padded = bytesPerRow + rowPadding;
        // Rows are read every padded bytes and packed every bytesPerRow bytes: with 10 and 2,
        // source 0, 12, 24 go to 0, 10, 20. Each copy is cut to the room left in out and to the
        // bytes decoded, so a short decode leaves the rest of out as it was.
        for (int row = 0, src = 0, dst = 0; dst < out.length && src < decoded.length; row++, src += padded, dst += bytesPerRow)
            System.arraycopy(decoded, src, out, dst, Math.min(bytesPerRow, Math.min(out.length - dst, decoded.length - src)));
    }
}
