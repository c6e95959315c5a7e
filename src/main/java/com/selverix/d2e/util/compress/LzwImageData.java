package com.selverix.d2e.util.compress;

/**
 * The LZW compressed data of a TIFF image (compression 5), optionally with the horizontal
 * predictor (2) over rows of the image width times the samples per pixel.
 */
public class LzwImageData extends LzwDecoder
{
    public LzwImageData()
    {
        super();
    }

    /**
     * The width serves as the predictor's columns and the samples per pixel as its colors.
     */
    public LzwImageData(int width, int predictor, int samplesPerPixel, boolean earlyChange)
    {
        super(width, predictor, samplesPerPixel, earlyChange);
    }
}
