package com.selverix.d2e.util.compress;

/**
 * Decodes the TIFF PackBits coding of a raster row (PCL compression mode 2).
 */
public class PackBitsCompressor extends DataDecoder
{
    private final int m_rowLength;

    public PackBitsCompressor()
    {
        this(0);
    }

    /** @param rowLength the decoded length (0: as long as the data gives) */
    public PackBitsCompressor(int rowLength)
    {
        super(ImageCompressor.PACKBITS_COMPRESSION);
        m_rowLength = rowLength;
    }

    public byte[] decompress(byte[] data)
    {
        // A non-zero row length pads with zeros or cuts the result to exactly that many bytes.
        return Packbits.decodeBytes(data, 0, data.length, m_rowLength);
    }
}
