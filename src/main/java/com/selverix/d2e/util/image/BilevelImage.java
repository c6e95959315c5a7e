package com.selverix.d2e.util.image;

/**
 * A bilevel image read from an image file (TIFF, BMP): a {@link D2eImage2} of the file's
 * rows.
 */
public class BilevelImage extends D2eImage2
{
    /**
     * @param inverted true if 1 bits are white
     */
    public BilevelImage(int width, int height, byte[] data, boolean inverted)
    {
        // The flag is only passed on; the bits are not flipped here.
        super(width, height, data, inverted);
    }
}
