package com.selverix.d2e.util.raster;

import com.selverix.d2e.util.image.D2eImage;
import com.selverix.d2e.util.image.RgbImage;

import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.image.BufferedImage;

/**
 * Converts AWT images to rasters and back. A pixel becomes ink when it is dark (luminance below
 * half) and not transparent.
 */
public class RasterConverter
{
    private RasterConverter()
    {
    }

    /** A one-bit raster of the image. */
    public static Raster2 toRaster(BufferedImage image)
    {
        return toRaster(image, "image");
    }

    public static Raster2 toRaster(BufferedImage image, String name)
    {
        int w = image.getWidth(), h = image.getHeight();
        Raster2 r = new Raster2(w, h, name);
        for (int y = 0; y < h; y++)
            for (int x = 0; x < w; x++)
                if (isInk(image.getRGB(x, y)))
                    r.setSample(x, y, 1);
        return r;
    }

    static boolean isInk(int argb)
    {
        // Pixels less than half opaque are never ink, whatever their colour.
        int a = (argb >>> 24) & 0xff;
        if (a < 128)
            return false;
        // Luminance uses the 299/587/114 weights, in thousandths. Example: pure red gives 76 and
        // is ink; grey 128 gives 128 and is not.
        int lum = (((argb >> 16) & 0xff) * 299 + ((argb >> 8) & 0xff) * 587 + (argb & 0xff) * 114) / 1000;
        return lum < 128;
    }

    public static Raster2 convert(BufferedImage image)
    {
        return toRaster(image);
    }

    /** A one-bit raster of any AWT image (drawn into a buffered image first if needed). */
    public static Raster2 fromImage(Image image)
    {
        return toRaster(toBuffered(image));
    }

    static BufferedImage toBuffered(Image image)
    {
        // A buffered image is used as it is, not copied.
        if (image instanceof BufferedImage)
            return (BufferedImage) image;
        // AWT reports -1 for a size it does not know yet; such a size becomes 1.
        int w = Math.max(1, image.getWidth(null)), h = Math.max(1, image.getHeight(null));
        BufferedImage b = new BufferedImage(w, h, BufferedImage.TYPE_INT_ARGB);
        Graphics2D g = b.createGraphics();
        g.drawImage(image, 0, 0, null);
        g.dispose();
        return b;
    }

    /** A one-bit raster of the image's non-white, non-transparent pixels. */
    public static Raster2 toMonoColorRaster(BufferedImage image, String name)
    {
        int w = image.getWidth(), h = image.getHeight();
        Raster2 r = new Raster2(w, h, name);
        for (int y = 0; y < h; y++)
            for (int x = 0; x < w; x++) {
                int argb = image.getRGB(x, y);
                // Unlike toRaster, any opaque pixel that is not pure white is ink, light grey
                // included.
                if (((argb >>> 24) & 0xff) >= 128 && (argb & 0xffffff) != 0xffffff)
                    r.setSample(x, y, 1);
            }
        return r;
    }

    /** An RGB image of the buffered image's pixels. */
    public static D2eImage toD2eImage(BufferedImage image, String name)
    {
        int w = image.getWidth(), h = image.getHeight();
        byte[] rgb = new byte[w * h * 3];
        for (int y = 0, i = 0; y < h; y++)
            for (int x = 0; x < w; x++) {
                int p = image.getRGB(x, y);
                // Alpha is dropped, and each byte keeps the low 8 bits of its channel, with rows
                // from top to bottom.
                rgb[i++] = (byte) (p >> 16);
                rgb[i++] = (byte) (p >> 8);
                rgb[i++] = (byte) p;
            }
        return new RgbImage(w, h, rgb);
    }
}
