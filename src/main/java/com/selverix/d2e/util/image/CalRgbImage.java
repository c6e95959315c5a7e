package com.selverix.d2e.util.image;

/**
 * A full color image in a calibrated RGB color space (PDF CalRGB): the samples are turned into
 * RGB by the color space's conversion.
 */
public class CalRgbImage extends RgbImage implements ConvertibleImage
{
    private final ColorConverter m_colorSpace;

    public CalRgbImage(int width, int height, byte[] data, ColorConverter colorSpace)
    {
        super(TYPE_CALRGB, width, height, 3, data);
        m_colorSpace = colorSpace;
    }

    /** The CalRGB color space of the image. */
    public ColorConverter getColorSpace()
    {
        return m_colorSpace;
    }

    @Override
    protected int toArgb(byte[] data, int x, int y)
    {
        // Without a color space the samples are read as plain RGB.
        if (m_colorSpace == null)
            return super.toArgb(data, x, y);
        // Samples 0 to 255 are scaled to the range 0 to 1 that the converter takes; for example,
        // 128 becomes about 0.502.
        double[] in = { getSample(data, x, y, 0) / 255.0, getSample(data, x, y, 1) / 255.0, getSample(data, x, y, 2) / 255.0 };
        return IccImage.toArgb(m_colorSpace.transform(in));
    }
}
