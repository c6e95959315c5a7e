package com.selverix.d2e.util.image;

import com.selverix.d2e.util.image.parm.DitheringAlgorithmEnum;
import com.selverix.d2e.util.image.parm.DitheringOptionsParm;
import com.selverix.d2e.util.raster.BitonalRaster;
import com.selverix.d2e.util.raster.Raster2;

/**
 * A gray image: one sample per pixel, 0 is black (8 bits unless given otherwise). In a
 * context of two colors the samples blend between them.
 */
public class GrayscaleImage extends D2eImage
{
    public GrayscaleImage(int width, int height, byte[] data)
    {
        super(TYPE_GRAY, width, height, 8, 1, data);
    }

    /**
     * A gray image that is turned into black and white with the dithering options.
     */
    public GrayscaleImage(int width, int height, byte[] data, DitheringOptionsParm ditheringOptions)
    {
        this(width, height, data);
        m_ditheringOptions = ditheringOptions;
    }

    public GrayscaleImage(int width, int height, int bitsPerSample, byte[] data)
    {
        super(TYPE_GRAY, width, height, bitsPerSample, 1, data);
    }

    @Override
    protected int toArgb(byte[] data, int x, int y)
    {
        int g = getSample(data, x, y, 0);
        return 0xff000000 | (g << 16) | (g << 8) | g;
    }

    private static final int[] BAYER = { 0, 8, 2, 10, 12, 4, 14, 6, 3, 11, 1, 9, 15, 7, 13, 5 };

    /**
     * A one-bit raster of the image, 1 is ink. The dithering options of the image say how: a
     * threshold (darker than the threshold is ink), ordered dithering (a 4 by 4 Bayer matrix) or
     * error diffusion (Floyd-Steinberg, the default, threshold at the middle).
     */
    public Raster2 dither()
    {
        int w = m_width, h = m_height;
        byte[] d = getDecodedData();
        // The decoded bytes are used as levels only when they are already one 8-bit gray per pixel
        // with nothing left to map, and are long enough for w times h. In every other case
        // toGrayLevels builds the levels.
        byte[] levels = (m_bitsPerComponent == 8 && m_context == null && m_decodes == null && d != null && d.length >= w * h)
                ? d : toGrayLevels();
        Raster2 r = new Raster2(w, h, m_name == null ? "" : m_name);
        // With no levels the raster is returned blank, that is with no ink.
        if (levels == null)
            return r;
        DitheringAlgorithmEnum algorithm = m_ditheringOptions == null ? null : m_ditheringOptions.getAlgorithm();
        // Thresholding is strict, so a level equal to t is not ink.
        if (algorithm != null && algorithm.equals(DitheringAlgorithmEnum.THRESHOLD)) {
            int t = m_ditheringOptions.getThreshold();
            for (int y = 0; y < h; y++)
                for (int x = 0; x < w; x++)
                    if ((levels[y * w + x] & 0xff) < t)
                        r.setSample(x, y, 1);
            return r;
        }
        // The thresholds are BAYER times 16 plus 8, which runs from 8 to 248. For example, cell
        // value 0 gives 8 and cell value 15 gives 248. The pattern repeats every 4 pixels.
        if (algorithm != null && algorithm.equals(DitheringAlgorithmEnum.ORDERED)) {
            for (int y = 0; y < h; y++)
                for (int x = 0; x < w; x++)
                    if ((levels[y * w + x] & 0xff) < BAYER[(y & 3) * 4 + (x & 3)] * 16 + 8)
                        r.setSample(x, y, 1);
            return r;
        }
        // Each row array has one spare slot at each end, and pixel x sits at index x plus 1. This
        // lets the error spread to x minus 1 and x plus 1 without bounds checks.
        int[] cur = new int[w + 2], next = new int[w + 2];
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                int i = y * w + x;
                // The += adds the level to the error already carried into this row. Pixels beyond
                // the data count as 255, which is white.
                cur[x + 1] += i < levels.length ? levels[i] & 0xff : 255;
            }
            for (int x = 0; x < w; x++) {
                int v = cur[x + 1];
                int out = v < 128 ? 0 : 255;
                if (out == 0)
                    r.setSample(x, y, 1);
                // Integer division truncates, so some error is lost. For example, an error of 100
                // spreads 43 to the right, then 18, 31 and 6 to the row below.
                int err = v - out;
                cur[x + 2] += err * 7 / 16;
                next[x] += err * 3 / 16;
                next[x + 1] += err * 5 / 16;
                next[x + 2] += err / 16;
            }
            // The arrays are swapped so the carried error becomes the current row. The old row is
            // then cleared to collect the error for the next one.
            int[] t = cur;
            cur = next;
            next = t;
            java.util.Arrays.fill(next, 0);
        }
        return r;
    }

    @Override
    public Raster2 toRaster() throws java.io.IOException
    {
        // This fails early when the data cannot be decoded, and the message includes the stored
        // decoding exception.
        if (getDecodedData() == null)
            throw new java.io.IOException("image " + m_name + " cannot be decoded: " + m_exception);
        return dither();
    }

    /** The dithered image as a bitonal raster. */
    public BitonalRaster toBitonalRaster()
    {
        return new BitonalRaster(dither());
    }

    /** The image scaled to the size (nearest neighbour). */
    public GrayscaleImage scaleTo(int width, int height)
    {
        return (GrayscaleImage) resize(width, height);
    }
}
