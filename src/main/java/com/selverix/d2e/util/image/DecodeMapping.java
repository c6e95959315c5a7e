package com.selverix.d2e.util.image;

/**
 * A decode of the samples of a PDF image: either one range for all components or a range per
 * component (the pairs of the Decode array).
 */
public class DecodeMapping extends ComponentDecodeData
{
    /** One range per component. */
    public DecodeMapping(double[] mins, double[] maxes)
    {
        super(mins, maxes);
    }

    /** The same range for every component. */
    public DecodeMapping(double min, double max)
    {
        super(new double[] { min }, new double[] { max });
    }
}
