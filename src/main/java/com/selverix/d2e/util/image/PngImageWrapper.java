package com.selverix.d2e.util.image;

/**
 * A PNG file: read into an image with its resolution, and written from an image.
 */
public class PngImageWrapper extends ImageWrapper
{
    public PngImageWrapper()
    {
    }

    @Override
    protected String getFormatName()
    {
        // Names the format to the base class, which does the reading and writing.
        return "png";
    }
}
