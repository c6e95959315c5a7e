package com.selverix.d2e.util.image;

/**
 * A CMYK image of four planes (IOCA band image), one per component.
 */
public class CmykPlanarImage extends PlanarImage
{
    public CmykPlanarImage(int width, int height, int planes)
    {
        super(TYPE_FOUR_CHANNEL, width, height, planes);
    }

    @Override
    protected D2eImage interleaved(byte[] data)
    {
        // The joined planes give four 8-bit samples per pixel, in the order C, M, Y, K that
        // CmykImage reads.
        return new CmykImage(m_width, m_height, data);
    }
}
