package com.selverix.d2e.util.raster;

import com.selverix.d2e.util.image.D2eImage;
import com.selverix.d2e.util.image.D2eImage2;

import java.awt.Rectangle;

/**
 * Scales rasters: by a resolution ratio, to a size, to fit a box keeping the aspect ratio,
 * and from 240 to 300 dpi. Samples are taken by nearest neighbour; with a hint above 1 a
 * one-bit target pixel is set if any source pixel it covers is set (so thin strokes survive
 * a reduction).
 */
public class RasterScaler
{
    public RasterScaler()
    {
    }

    /**
     * Rasterizes an image for a one-bit output: the image as a one-bit raster (bilevel images as
     * their ink, others dithered), scaled from its resolution to the output resolution if asked
     * or if they differ, turned clockwise by the angle and inverted if asked.
     *
     * @return the byte aligned rows, a set bit is ink (or white if inverted)
     */
    public byte[] rasterize(D2eImage image, int imageDpi, int outputDpi, int degrees, boolean invert, boolean scale)
    {
        Raster2 r;
        try {
            r = image.toRaster();
        }
        catch (java.io.IOException e) {
            // An unreadable image gives null, as does one with no raster.
            return null;
        }
        if (r == null)
            return null;
        // An inverted source is turned back first so that scaling sees ink as set bits. The output
        // inversion comes last, after the turn.
        if (image instanceof D2eImage2 && ((D2eImage2) image).isInverted())
            r.invert();
        // Resolutions of 0 or less skip scaling. Hint 2 makes a one-bit reduction keep any set
        // pixel.
        if ((scale || imageDpi != outputDpi) && imageDpi > 0 && outputDpi > 0)
            r = scale(r, imageDpi, outputDpi, r.getName(), 2);
        // Multiples of 360, negative ones included, are not turned.
        if (degrees % 360 != 0)
            r = r.rotate(degrees);
        if (invert)
            r.invert();
        return r.getBytes((Raster2.Options) null);
    }

    /** Scales to the given width and height. */
    public Raster2 scaleTo(BitmapRaster src, int width, int height, String name, int hint)
    {
        width = Math.max(1, width);
        height = Math.max(1, height);
        if (src instanceof Raster2)
            ((Raster2) src).loadData();
        Raster2 out = new Raster2(width, height, src.getBitsPerPixel(), name);
        out.copyAttributes(src);
        int sw = src.getWidth(), sh = src.getHeight();
        // An empty source gives a blank raster of the target size.
        if (sw == 0 || sh == 0)
            return out;
        // Any-pixel sampling applies only to a one-bit source with a hint above 1 that is reduced
        // in at least one direction.
        boolean any = hint > 1 && src.getBitsPerPixel() == 1 && (sw > width || sh > height);
        for (int y = 0; y < height; y++) {
            // Long arithmetic keeps y * sh from overflowing. Example: when 300 source rows become
            // 240, target row 239 covers source rows 298 and 299.
            int sy0 = (int) ((long) y * sh / height);
            // Each target row takes at least one source row, so an axis being enlarged still
            // samples.
            int sy1 = any ? Math.max(sy0 + 1, (int) ((long) (y + 1) * sh / height)) : sy0 + 1;
            for (int x = 0; x < width; x++) {
                int sx0 = (int) ((long) x * sw / width);
                int v;
                if (any) {
                    int sx1 = Math.max(sx0 + 1, (int) ((long) (x + 1) * sw / width));
                    v = 0;
                    // Stops at the first set source pixel.
                    for (int yy = sy0; yy < sy1 && v == 0; yy++)
                        for (int xx = sx0; xx < sx1 && v == 0; xx++)
                            v = src.getSample(xx, yy);
                }
                else
                    v = src.getSample(sx0, sy0);
                // Zero samples are not written; those pixels keep whatever the new raster starts
                // with.
                if (v != 0)
                    out.setSample(x, y, v);
            }
        }
        return out;
    }

    /** Scales by the ratio of two resolutions (from dpi to dpi). */
    public Raster2 scale(BitmapRaster src, int fromDpi, int toDpi, String name, int hint)
    {
        if (fromDpi <= 0 || toDpi <= 0)
            return scaleTo(src, src.getWidth(), src.getHeight(), name, hint);
        // Sizes are rounded. Example: 100 pixels taken from 240 to 300 dpi give 125.
        return scaleTo(src, (int) Math.round((double) src.getWidth() * toDpi / fromDpi),
                (int) Math.round((double) src.getHeight() * toDpi / fromDpi), name, hint);
    }

    /** Scales by the ratio of two resolutions, keeping the format. */
    public Raster2 scale(BitmapRaster src, int fromDpi, int toDpi, Raster2.RasterFilter format, int hint)
    {
        return scale(src, fromDpi, toDpi, src.getName(), hint);
    }

    /** Scales from one horizontal and vertical resolution to a target resolution. */
    public Raster2 scale(BitmapRaster src, int fromDpiX, int fromDpiY, int toDpi, String name, int hint)
    {
        // Each axis is scaled on its own, and a resolution of 0 or less keeps that side's size.
        int w = fromDpiX <= 0 ? src.getWidth() : (int) Math.round((double) src.getWidth() * toDpi / fromDpiX);
        int h = fromDpiY <= 0 ? src.getHeight() : (int) Math.round((double) src.getHeight() * toDpi / fromDpiY);
        return scaleTo(src, w, h, name, hint);
    }

    /** Scales to the size of the bounds. */
    public Raster2 scale(BitmapRaster src, Rectangle bounds, String name, int hint)
    {
        return scaleTo(src, bounds.width, bounds.height, name, hint);
    }

    /** Scales to the size of the bounds; the resolution is kept on the result. */
    public Raster2 scale(BitmapRaster src, Rectangle bounds, int resolution, int hint)
    {
        return scaleTo(src, bounds.width, bounds.height, src.getName(), hint);
    }

    /** Scales from 240 to 300 dpi with the given hint. */
    public Raster2 scale(BitmapRaster src, String name, int hint)
    {
        return scale(src, 240, 300, name, hint);
    }

    public Raster2 scale240To300(BitmapRaster src, String name, Raster2.RasterFilter format)
    {
        return scale(src, 240, 300, name, 1);
    }

    public Raster2 scale240To300(BitmapRaster src, Raster2.RasterFilter format, int fillValue)
    {
        return scale(src, 240, 300, src.getName(), 1);
    }

    public Raster2 scaleResolution(BitmapRaster src, int fromDpi, int toDpi, String name, int hint)
    {
        return scale(src, fromDpi, toDpi, name, hint);
    }

    public Raster2 scaleToBounds(BitmapRaster src, Rectangle bounds, String name, int hint)
    {
        return scaleTo(src, bounds.width, bounds.height, name, hint);
    }

    /** Scales into the bounds keeping the aspect ratio. */
    public Raster2 scaleToFit(BitmapRaster src, Rectangle bounds, String name, int hint)
    {
        // A zero-sized source has no ratio, so it is sized to the bounds directly.
        if (src.getWidth() == 0 || src.getHeight() == 0)
            return scaleTo(src, bounds.width, bounds.height, name, hint);
        // The smaller ratio makes both sides fit. Example: 200 by 100 into 100 by 100 gives 0.5
        // and a size of 100 by 50.
        double f = Math.min((double) bounds.width / src.getWidth(), (double) bounds.height / src.getHeight());
        return scaleTo(src, (int) Math.round(src.getWidth() * f), (int) Math.round(src.getHeight() * f), name, hint);
    }
}
