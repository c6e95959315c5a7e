package com.selverix.d2e.util.image;

/**
 * A GIF file: read into an image with its resolution, and written from an image.
 */
public class GifImageWrapper extends ImageWrapper
{
    public GifImageWrapper()
    {
    }

    /**
     * Only the format name sets this wrapper apart; reading and writing are inherited.
     */
    @Override
    protected String getFormatName()
    {
        return "gif";
    }
}
