package com.selverix.d2e.util.image;

import com.selverix.d2e.util.compress.CompressedImageData;

/**
 * An image that holds its pixels in another form (planes of an IOCA band image) and hands out
 * an ordinary image of them.
 */
public interface WrappedD2eImage
{
    /** Sets a plane (band) of the image. */
    public void setPlane(int index, ImagePlane plane);

    public void setBitsPerPixel(int bitsPerPixel);

    /** Sets the decoder of the data of the planes. */
    public void setCompressedData(CompressedImageData decoder);

    /** The image as an ordinary (pixel interleaved) image. */
    public D2eImage unwrap();

    public D2eImage getWrappedImage();

    public D2eImage getImage();
}
