package com.selverix.d2e.util.image;

/**
 * Image helpers. As a decode filter of an image it inverts every sample (the PDF Decode array
 * [1 0 ...]).
 */
public class ImageUtil implements DecodeData
{
    public ImageUtil()
    {
    }

    /** Inverts every bit of the data in place. */
    public void invert(byte[] data)
    {
        if (data == null)
            return;
        // Flipping every bit turns an 8-bit sample v into 255 - v, the same as decode.
        for (int i = 0; i < data.length; i++)
            data[i] = (byte) ~data[i];
    }

    public int getType()
    {
        return TYPE_INVERT;
    }

    public boolean isInverting()
    {
        return true;
    }

    /**
     * The component is not used: every component is inverted alike.
     */
    public int decode(int sample, int component)
    {
        return 255 - sample;
    }
}
