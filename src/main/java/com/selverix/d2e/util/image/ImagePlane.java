package com.selverix.d2e.util.image;

/**
 * One plane (band) of a planar image: the samples of one component for all pixels, rows byte
 * aligned. The data may be compressed; the planar image decodes it.
 */
public class ImagePlane
{
    private final int m_width;
    private final int m_height;
    private final int m_bitsPerSample;
    private byte[] m_data;

    public ImagePlane(int width, int height, int bitsPerSample, byte[] data)
    {
        m_width = width;
        m_height = height;
        m_bitsPerSample = bitsPerSample;
        m_data = data;
    }

    public int getWidth()
    {
        return m_width;
    }

    public int getHeight()
    {
        return m_height;
    }

    public int getBitsPerSample()
    {
        return m_bitsPerSample;
    }

    public byte[] getData()
    {
        return m_data;
    }

    public void setData(byte[] data)
    {
        m_data = data;
    }

    /** The sample of the pixel at x, y of the (decoded) data, scaled to 0..255. */
    int getSample(byte[] data, int x, int y)
    {
        int bps = m_bitsPerSample;
        // Rows are padded to whole bytes: a width of 10 at 1 bit takes 2 bytes.
        int row = (m_width * bps + 7) / 8;
        if (bps == 8) {
            int p = y * row + x;
            // A pixel beyond the data reads as 0.
            return p < data.length ? data[p] & 0xff : 0;
        }
        int bit = x * bps;
        int p = y * row + bit / 8;
        if (p >= data.length)
            return 0;
        // Above 8 bits only the first byte of the sample is taken.
        if (bps > 8)
            return data[p] & 0xff;
        int max = (1 << bps) - 1;
        // Samples of 1, 2 or 4 bits, most significant first, are scaled to 0..255. Example: 2 bits
        // at x = 1 shift right by 4; the value 1 becomes 85 and 3 becomes 255.
        return ((data[p] >> (8 - (bit % 8) - bps)) & max) * 255 / max;
    }
}
