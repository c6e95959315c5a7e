package com.selverix.d2e.util.image;

/**
 * A full color image with transparency: 8-bit red, green, blue and alpha samples per pixel.
 */
public class RgbaImage extends RgbImage implements ConvertibleImage
{
    public RgbaImage(int width, int height, byte[] data)
    {
        super(TYPE_RGBA, width, height, 4, data);
    }

    @Override
    protected int toArgb(byte[] data, int x, int y)
    {
        int r = getSample(data, x, y, 0), g = getSample(data, x, y, 1), b = getSample(data, x, y, 2);
        int a = getSample(data, x, y, 3);
        // Alpha comes from the fourth sample, unlike RgbImage, which forces it to 0xff.
        return (a << 24) | (r << 16) | (g << 8) | b;
    }

    @Override
    public boolean hasTransparency()
    {
        // Always true, even when every alpha sample is 255.
        return true;
    }
}
