package com.selverix.d2e.util.image;

/**
 * A Windows bitmap (BMP) file: read into an image with its resolution, and written from an image.
 */
public class BmpImageWriter extends ImageWrapper
{
    public BmpImageWriter()
    {
    }

    /**
     * Only the format name differs from the base wrapper.
     */
    @Override
    protected String getFormatName()
    {
        return "bmp";
    }
}
