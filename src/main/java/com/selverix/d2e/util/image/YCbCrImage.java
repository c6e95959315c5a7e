package com.selverix.d2e.util.image;

/**
 * A full color image of 8-bit Y, Cb and Cr samples per pixel (JFIF / ITU-R BT.601).
 */
public class YCbCrImage extends RgbImage implements ConvertibleImage
{
    public YCbCrImage(int width, int height, byte[] data)
    {
        super(TYPE_YCBCR, width, height, 3, data);
    }

    @Override
    protected int toArgb(byte[] data, int x, int y)
    {
        // Cb and Cr are centered on 128, so they are shifted into -128..127 before the matrix.
        double yy = getSample(data, x, y, 0);
        double cb = getSample(data, x, y, 1) - 128.0;
        double cr = getSample(data, x, y, 2) - 128.0;
        int r = clamp(yy + 1.402 * cr);
        int g = clamp(yy - 0.344136 * cb - 0.714136 * cr);
        int b = clamp(yy + 1.772 * cb);
        return 0xff000000 | (r << 16) | (g << 8) | b;
    }

    private static int clamp(double v)
    {
        // Rounds to nearest, then clips to 0..255. Example: Y=255, Cr=255 gives 255 + 1.402*127 =
        // 433, stored as 255.
        int i = (int) Math.round(v);
        return i < 0 ? 0 : (i > 255 ? 255 : i);
    }

    /** A YCbCr image of RGB triplets. */
    public static YCbCrImage fromRgb(int width, int height, byte[] rgb)
    {
        byte[] out = new byte[rgb.length];
        // Only whole triplets are converted; 1 or 2 trailing bytes stay 0 in the output.
        for (int i = 0; i + 2 < rgb.length; i += 3) {
            double r = rgb[i] & 0xff, g = rgb[i + 1] & 0xff, b = rgb[i + 2] & 0xff;
            out[i] = (byte) clamp(0.299 * r + 0.587 * g + 0.114 * b);
            out[i + 1] = (byte) clamp(128 - 0.168736 * r - 0.331264 * g + 0.5 * b);
            out[i + 2] = (byte) clamp(128 + 0.5 * r - 0.418688 * g - 0.081312 * b);
        }
        return new YCbCrImage(width, height, out);
    }
}
