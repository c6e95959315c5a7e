package com.selverix.d2e.util.image;

/**
 * An image of four 8-bit channels per pixel read from an image file (a separated TIFF): the
 * channels are cyan, magenta, yellow and black.
 */
public class FourChannelImage extends CmykImage
{
    public FourChannelImage(int width, int height, byte[] data)
    {
        // Only the type differs from CmykImage; the data is passed on as it is.
        super(TYPE_FOUR_CHANNEL, width, height, data);
    }
}
