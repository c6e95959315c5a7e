package com.selverix.d2e.util.image;

/**
 * The reader of the image type I of the image parser: PNG files.
 */
public class ImageWrapperI extends PngImageWrapper
{
    /**
     * Adds nothing to PngImageWrapper; the name matches ImageType.TYPE_I.
     */
    public ImageWrapperI()
    {
    }
}
