package com.selverix.d2e.util.image;

/**
 * An image in an ICC based color space: its samples (of any number of components) are turned
 * into RGB by the color space's conversion.
 */
public class IccImage extends D2eImage implements ConvertibleImage
{
    private final ColorConverter m_colorSpace;

    public IccImage(int width, int height, int bitsPerComponent, int components, byte[] data, ColorConverter colorSpace)
    {
        super(TYPE_ICC, width, height, bitsPerComponent, components, data);
        m_colorSpace = colorSpace;
    }

    public ColorConverter getColorSpace()
    {
        return m_colorSpace;
    }

    @Override
    protected int toArgb(byte[] data, int x, int y)
    {
        double[] in = new double[m_components];
        for (int c = 0; c < m_components; c++)
            in[c] = getSample(data, x, y, c) / 255.0;
        if (m_colorSpace != null)
            return toArgb(m_colorSpace.transform(in));
        // Without a conversion, one component is gray and four are CMYK. Any other count is read
        // as RGB.
        switch (m_components) {
        case 1:
            return toArgb(new double[] { in[0], in[0], in[0] });
        case 4:
            return CmykImage.cmykToArgb((int) (in[0] * 255), (int) (in[1] * 255), (int) (in[2] * 255), (int) (in[3] * 255));
        default:
            return toArgb(in);
        }
    }

    /** Opaque ARGB of RGB components 0 to 1 (a single component is a gray). */
    static int toArgb(double[] rgb)
    {
        if (rgb == null || rgb.length == 0)
            return 0xff000000;
        // With fewer than three components, the first is used as a gray for all three channels.
        double r = rgb[0], g = rgb.length > 2 ? rgb[1] : r, b = rgb.length > 2 ? rgb[2] : r;
        return 0xff000000 | (to8(r) << 16) | (to8(g) << 8) | to8(b);
    }

    private static int to8(double v)
    {
        // The result is rounded and clamped. For example, 0.5 gives 128 and 1.2 gives 255.
        int i = (int) Math.round(v * 255.0);
        return i < 0 ? 0 : (i > 255 ? 255 : i);
    }
}
