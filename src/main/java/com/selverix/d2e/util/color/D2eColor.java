package com.selverix.d2e.util.color;

/**
 * An RGB color of an image (a color key of an image mask, for example).
 */
public class D2eColor extends ColorValue
{
    public D2eColor()
    {
        super();
    }

    public D2eColor(int red, int green, int blue)
    {
        super(red, green, blue);
    }

    public D2eColor(ColorValue value)
    {
        // Copies the components only: the source's space is not carried over, and a null source
        // throws.
        super(value.getRed(), value.getGreen(), value.getBlue());
    }

    /** The gray level (luminance) of the color scaled to 0..max. */
    public int getGray(int max)
    {
        return getGrayLevel(max);
    }
}
