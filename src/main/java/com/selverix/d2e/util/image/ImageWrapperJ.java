package com.selverix.d2e.util.image;

/**
 * The reader of the image type J of the image parser: GIF files.
 */
public class ImageWrapperJ extends GifImageWrapper
{
    /**
     * Adds nothing to GifImageWrapper; the name matches ImageType.TYPE_J.
     */
    public ImageWrapperJ()
    {
    }
}
