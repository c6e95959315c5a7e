package com.selverix.d2e.util.raster;

import java.awt.Image;
import java.awt.image.BufferedImage;

/**
 * Helpers between AWT images and {@link RasterImage}s.
 */
public class RasterImageUtil
{
    private RasterImageUtil()
    {
    }

    /**
     * A raster image of the drawn pixels of an AWT image: the glyph rasterisers draw in the default
     * white on a new (black) binary image, so the light, opaque pixels are the ink.
     */
    public static RasterImage fromImage(Image image, String name)
    {
        BufferedImage b = RasterConverter.toBuffered(image);
        int w = b.getWidth(), h = b.getHeight();
        RasterImage r = new RasterImage(w, h, name);
        // This is the reverse of RasterConverter: light opaque pixels are the ink. The alpha test
        // must stay, since isInk is false for transparent pixels and !isInk alone would set them.
        for (int y = 0; y < h; y++)
            for (int x = 0; x < w; x++)
                if ((b.getRGB(x, y) >>> 24) >= 128 && !RasterConverter.isInk(b.getRGB(x, y)))
                    r.setSample(x, y, 1);
        return r;
    }

    /** A binary image (black ink on white) of a raster. */
    public static BufferedImage toBufferedImage(BitmapRaster raster)
    {
        if (raster instanceof Raster2)
            return ((Raster2) raster).toBufferedImage();
        // Other rasters are first rebuilt from their raw bytes as a default-format raster.
        Raster2 r = new Raster2(raster.getWidth(), raster.getHeight(), raster.getBytes(BitmapRaster.RAW), Raster2.DEFAULT_FORMAT, raster.getName());
        return r.toBufferedImage();
    }
}
