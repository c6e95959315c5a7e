package com.selverix.d2e.util.image;

/**
 * Turns images into black and white (bilevel) images. The mode says how the gray levels are
 * reduced: 0 a threshold at the middle gray, 1 ordered dithering (a 4 by 4 Bayer matrix), 2
 * error diffusion (Floyd-Steinberg).
 */
public class MonochromeConverter
{
    public static final int THRESHOLD = 0;
    public static final int ORDERED = 1;
    public static final int ERROR_DIFFUSION = 2;

    private static final int[] BAYER = { 0, 8, 2, 10, 12, 4, 14, 6, 3, 11, 1, 9, 15, 7, 13, 5 };

    private final int m_mode;

    public MonochromeConverter(int mode)
    {
        m_mode = mode;
    }

    /** The image in black and white; a bilevel image is returned as it is. */
    public D2eImage convert(D2eImage image)
    {
        // A null image is returned as null, and a bilevel image or stencil is returned as the same
        // instance, not as a copy.
        if (image == null || image instanceof D2eBitmapImage || image instanceof D2eStencilImage)
            return image;
        int w = image.getWidth(), h = image.getHeight();
        if (m_mode == ERROR_DIFFUSION) {
            // Error diffusion is done by GrayscaleImage with the image's dithering options.
            GrayscaleImage g = new GrayscaleImage(w, h, image.toGrayLevels(), image.getDitheringOptions());
            D2eImage2 out = new D2eImage2(w, h, g.dither());
            out.setName(image.getName());
            return out;
        }
        // One gray byte per pixel, row after row.
        byte[] levels = image.toGrayLevels();
        int row = (w + 7) / 8;
        byte[] bits = new byte[row * h];
        for (int y = 0; y < h; y++)
            for (int x = 0; x < w; x++) {
                int v = levels[y * w + x] & 0xff;
                // The Bayer threshold is entry * 16 + 8, so 8..248, repeating every 4 pixels. Any
                // mode other than ORDERED uses 128. A set bit marks a pixel darker than the
                // threshold, most significant bit first.
                int t = m_mode == ORDERED ? (BAYER[(y & 3) * 4 + (x & 3)] * 16 + 8) : 128;
                if (v < t)
                    bits[y * row + x / 8] |= (byte) (0x80 >> (x % 8));
            }
        D2eImage2 out = new D2eImage2(w, h, bits, false);
        out.setName(image.getName());
        return out;
    }
}
