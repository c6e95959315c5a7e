package com.selverix.d2e.util.compress;

/**
 * The base of the image codecs: names the kinds of compression and encodes rows read from a
 * {@link BitReader} into a {@link BitWriter}, or decodes compressed data back into rows.
 */
public abstract class ImageCompressor
{
    /**
     * Kinds are compared with ==, so callers must use these instances. A new CompressionType with
     * the same name and number does not match.
     */
    public static final CompressionType NO_COMPRESSION = new CompressionType("None", 0);
    public static final CompressionType GROUP31D_COMPRESSION = new CompressionType("CCITT Group 3 1D", 1);
    public static final CompressionType GROUP32D_COMPRESSION = new CompressionType("CCITT Group 3 2D", 2);
    public static final CompressionType GROUP4_COMPRESSION = new CompressionType("CCITT Group 4", 3);
    public static final CompressionType MMR_COMPRESSION = new CompressionType("MMR", 4);
    public static final CompressionType PACKBITS_COMPRESSION = new CompressionType("PackBits", 5);
    public static final CompressionType RL_COMPRESSION = new CompressionType("RunLength", 6);
    public static final CompressionType DELTAROW_COMPRESSION = new CompressionType("DeltaRow", 7);
    public static final CompressionType LZW_COMPRESSION = new CompressionType("LZW", 8);
    public static final CompressionType FLATE_COMPRESSION = new CompressionType("Flate", 9);
    public static final CompressionType DCTDECODE_COMPRESSION = new CompressionType("DCT (JPEG)", 10);
    public static final CompressionType JPEG2000_COMPRESSION = new CompressionType("JPEG 2000", 11);
    public static final CompressionType JBIG_COMPRESSION = new CompressionType("JBIG2", 12);
    public static final CompressionType ASCII85_COMPRESSION = new CompressionType("ASCII85", 13);
    public static final CompressionType ASCIIHEX_COMPRESSION = new CompressionType("ASCIIHex", 14);
    /** A compression that cannot be decoded here (the data is kept as it is). */
    public static final CompressionType UNSUPPORTED_COMPRESSION = new CompressionType("Unsupported", 15);

    private final CompressionType m_type;

    protected ImageCompressor(CompressionType type)
    {
        m_type = type;
    }

    public CompressionType getType()
    {
        return m_type;
    }

    /**
     * Returns the same value as getType here, although subclasses may override getType.
     */
    public CompressionType getCompressionType()
    {
        return m_type;
    }

    /**
     * Encodes the rows read from the reader into the writer.
     *
     * @param in          the uncompressed rows
     * @param out         receives the compressed data
     * @param width       the width in pixels
     * @param height      the number of rows
     * @param bytesPerRow the length of an input row in bytes
     * @param parm        the compression parameters, or null
     */
    public abstract void compress(BitReader in, BitWriter out, int width, int height, int bytesPerRow, Object parm) throws Exception;

    public void compress(BitReader in, BitWriter out, int width, int height, int bytesPerRow) throws Exception
    {
        compress(in, out, width, height, bytesPerRow, null);
    }

    /** Decodes compressed data of an image of the size into byte aligned rows. */
    public abstract byte[] decode(byte[] data, int width, int height) throws Exception;

    /** Encodes byte aligned rows. */
    public byte[] encode(byte[] rows, int width, int height) throws Exception
    {
        // The writer is sized to half the input, at least 64 bytes. For example, 1000 bytes of
        // rows give 500.
        BitWriter w = new BitWriter(Math.max(64, rows.length / 2));
        // Every row is taken to be the same length. For example, 1000 bytes over 100 rows gives 10
        // bytes per row; any remainder is not counted in bpr. A height of 0 gives 0, which avoids
        // a division by zero.
        int bpr = height == 0 ? 0 : rows.length / height;
        compress(new BitReader(rows, 0, rows.length), w, width, height, bpr, null);
        // The returned bytes are a clone, not the writer's own buffer.
        return w.getBufferClone();
    }

    @Override
    public String toString()
    {
        return getClass().getSimpleName() + "[" + m_type + "]";
    }
}
