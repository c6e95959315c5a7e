package com.selverix.d2e.util.image;

/**
 * A full color image of 8-bit red, green and blue samples per pixel.
 */
public class RgbImage extends D2eImage
{
    public RgbImage(int width, int height, byte[] data)
    {
        // Three 8-bit components per pixel, so each pixel takes 3 bytes of data.
        super(TYPE_RGB, width, height, 8, 3, data);
    }

    /**
     * For subclasses with their own type and component count, such as 4 for RGBA; samples stay
     * 8-bit.
     */
    protected RgbImage(int type, int width, int height, int components, byte[] data)
    {
        super(type, width, height, 8, components, data);
    }

    @Override
    protected int toArgb(byte[] data, int x, int y)
    {
        int r = getSample(data, x, y, 0), g = getSample(data, x, y, 1), b = getSample(data, x, y, 2);
        // Always opaque: alpha is forced to 0xff. Example: r=0x12, g=0x34, b=0x56 gives
        // 0xff123456.
        return 0xff000000 | (r << 16) | (g << 8) | b;
    }

    /**
     * The image without its context: its own pixels as a plain RGB image (an image with a
     * context, a soft mask for example, leaves the context to the caller).
     */
    public RgbImage getBaseImage()
    {
        if (m_context == null)
            return this;
        // The change is made on a copy, so this image keeps its context.
        RgbImage base = (RgbImage) clone();
        base.m_context = null;
        return base;
    }

    /** True if no pixel is visible (all alpha is zero). */
    public boolean isTotallyTransparent()
    {
        byte[] d = getDecodedData();
        // An image without decoded data, or without transparency, counts as not transparent.
        if (d == null || !hasTransparency())
            return false;
        for (int y = 0; y < m_height; y++)
            for (int x = 0; x < m_width; x++)
                if ((pixel(d, x, y) >>> 24) != 0)
                    return false;
        return true;
    }

    /**
     * Splits 4-byte ABGR pixels (src) into 3-byte BGR pixels (dst) and one alpha byte each.
     */
    public static void splitAlpha(byte[] dst, byte[] alpha, byte[] src)
    {
        // The pixel count is the smallest that all three arrays can hold, so a short array only
        // shortens the copy.
        int n = Math.min(alpha.length, Math.min(dst.length / 3, src.length / 4));
        for (int i = 0; i < n; i++) {
            alpha[i] = src[i * 4];
            dst[i * 3] = src[i * 4 + 1];
            dst[i * 3 + 1] = src[i * 4 + 2];
            dst[i * 3 + 2] = src[i * 4 + 3];
        }
    }

    /** Splits 4-byte ABGR pixels (rgba) into 3-byte BGR pixels (rgb) and one alpha byte each. */
    public static void splitRgba(byte[] rgb, byte[] alpha, byte[] rgba)
    {
        splitAlpha(rgb, alpha, rgba);
    }

    /**
     * Merges 3-byte BGR pixels (src) and one alpha byte each into 4-byte ABGR pixels (dst).
     */
    public static void mergeAlpha(byte[] src, byte[] alpha, byte[] dst)
    {
        // Same limit as splitAlpha: bytes of dst past the last whole pixel are left untouched.
        int n = Math.min(alpha.length, Math.min(src.length / 3, dst.length / 4));
        for (int i = 0; i < n; i++) {
            dst[i * 4] = alpha[i];
            dst[i * 4 + 1] = src[i * 3];
            dst[i * 4 + 2] = src[i * 3 + 1];
            dst[i * 4 + 3] = src[i * 3 + 2];
        }
    }
}
