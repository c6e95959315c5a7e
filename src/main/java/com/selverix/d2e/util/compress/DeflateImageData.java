package com.selverix.d2e.util.compress;

/**
 * The deflate compressed data of a TIFF image: decoded by a {@link DeflateDecoder} of the
 * image width and predictor.
 */
public class DeflateImageData extends DeflateDecoder
{
    public DeflateImageData(int width, int predictor)
    {
        // Decodes as DeflateDecoder does, with one sample per pixel unless given.
        super(width, predictor);
    }

    public DeflateImageData(int width, int predictor, int samplesPerPixel)
    {
        super(width, predictor, samplesPerPixel);
    }
}
