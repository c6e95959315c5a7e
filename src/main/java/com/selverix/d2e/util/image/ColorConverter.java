package com.selverix.d2e.util.image;

/**
 * Converts the components of a color in one color space into another (PDF color spaces and
 * functions): inputs and outputs are components from 0 to 1.
 */
public interface ColorConverter
{
    /** Converts the components. */
    public double[] transform(double[] values);
}
