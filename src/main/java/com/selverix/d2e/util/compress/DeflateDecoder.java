package com.selverix.d2e.util.compress;

/**
 * Decodes the deflate compression of TIFF (compression 8 and 32946) with its horizontal
 * predictor (2): rows of the image width times the samples per pixel.
 */
public class DeflateDecoder extends FlateDecoder
{
    public DeflateDecoder(int width, int predictor)
    {
        // The width serves as the predictor's columns, with one sample per pixel.
        super(width, predictor, 1);
    }

    public DeflateDecoder(int width, int predictor, int samplesPerPixel)
    {
        super(width, predictor, samplesPerPixel);
    }

    public void setWidth(int width)
    {
        // Changes only the columns used in decoding; the parm made in the constructor keeps the
        // earlier width.
        setColumns(width);
    }
}
