package com.selverix.d2e.util.image;

/**
 * A full color image of 8-bit cyan, magenta, yellow and black samples per pixel.
 */
public class CmykImage extends D2eImage
{
    public CmykImage(int width, int height, byte[] data)
    {
        super(TYPE_CMYK, width, height, 8, 4, data);
    }

    protected CmykImage(int type, int width, int height, byte[] data)
    {
        super(type, width, height, 8, 4, data);
    }

    @Override
    protected int toArgb(byte[] data, int x, int y)
    {
        return cmykToArgb(getSample(data, x, y, 0), getSample(data, x, y, 1), getSample(data, x, y, 2), getSample(data, x, y, 3));
    }

    /** Opaque ARGB of CMYK samples 0 to 255 (naive conversion without a profile). */
    public static int cmykToArgb(int c, int m, int y, int k)
    {
        // Black is added to each component and the sum clipped. For example, c 100 with k 200
        // gives min(255, 300) = 255, so red is 0.
        int r = 255 - Math.min(255, c + k);
        int g = 255 - Math.min(255, m + k);
        int b = 255 - Math.min(255, y + k);
        return 0xff000000 | (r << 16) | (g << 8) | b;
    }

    /** CMYK samples 0 to 255 of an RGB color (black is the common part). */
    public static int[] rgbToCmyk(int r, int g, int b)
    {
        // Example: RGB 255, 128, 0 gives c 0, m 127 and y 255; k is then 0, and the result is CMYK
        // 0, 127, 255, 0.
        int c = 255 - r, m = 255 - g, y = 255 - b;
        int k = Math.min(c, Math.min(m, y));
        return new int[] { c - k, m - k, y - k, k };
    }
}
