package com.selverix.d2e.util.image;

/**
 * An RGB image of three planes (IOCA band image), one per component.
 */
public class RgbPlanarImage extends PlanarImage
{
    public RgbPlanarImage(int width, int height, int planes)
    {
        super(TYPE_RGB_PLANAR, width, height, planes);
    }

    @Override
    protected D2eImage interleaved(byte[] data)
    {
        // The planes, joined into pixel-interleaved bytes, form an ordinary RGB image of the same
        // size.
        return new RgbImage(m_width, m_height, data);
    }
}
