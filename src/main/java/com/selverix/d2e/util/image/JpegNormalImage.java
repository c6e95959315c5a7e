package com.selverix.d2e.util.image;

/**
 * A JPEG coded full color image that keeps the CalRGB function of its color space, so that
 * images of the same calibration can share it.
 */
public class JpegNormalImage extends RgbImage implements ConvertibleImage
{
    /**
     * Final, so images made with the same function keep sharing it.
     */
    private final ColorConverter m_calRgbFunction;

    public JpegNormalImage(int width, int height, byte[] data, ColorConverter calRgbFunction)
    {
        super(TYPE_JPEG, width, height, 3, data);
        m_calRgbFunction = calRgbFunction;
    }

    public ColorConverter getCalRgbFunction()
    {
        return m_calRgbFunction;
    }

    @Override
    protected int toArgb(byte[] data, int x, int y)
    {
        // Without a function the samples are taken as plain RGB.
        if (m_calRgbFunction == null)
            return super.toArgb(data, x, y);
        // The function takes components in 0..1, so each 8-bit sample is divided by 255.
        double[] in = { getSample(data, x, y, 0) / 255.0, getSample(data, x, y, 1) / 255.0, getSample(data, x, y, 2) / 255.0 };
        return IccImage.toArgb(m_calRgbFunction.transform(in));
    }
}
