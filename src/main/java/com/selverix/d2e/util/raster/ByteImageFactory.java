package com.selverix.d2e.util.raster;

import com.selverix.d2e.util.color.ColorValue;

import java.awt.Color;
import java.awt.Point;
import java.awt.Transparency;
import java.awt.color.ColorSpace;
import java.awt.image.BufferedImage;
import java.awt.image.ComponentColorModel;
import java.awt.image.DataBuffer;
import java.awt.image.DataBufferByte;
import java.awt.image.PixelInterleavedSampleModel;
import java.awt.image.Raster;
import java.awt.image.WritableRaster;

/**
 * Creates BufferedImages over byte arrays, and colored images of one-bit rasters (ink in the
 * color, the rest transparent).
 */
public class ByteImageFactory
{
    private ByteImageFactory()
    {
    }

    /**
     * An image whose pixels are the given bytes: 8 bits per component, interleaved, RGB (three
     * bytes a pixel) or, with 32 bits per pixel, RGBA.
     */
    public static BufferedImage createImage(byte[] data, int width, int height, int bits)
    {
        // Only 32 bits per pixel selects RGBA; any other value, including 24, wraps the bytes as
        // RGB.
        boolean alpha = bits == 32;
        int bands = alpha ? 4 : 3;
        int[] offsets = alpha ? new int[] { 0, 1, 2, 3 } : new int[] { 0, 1, 2 };
        return wrap(data, width, height, bands, offsets, alpha);
    }

    private static BufferedImage wrap(byte[] data, int width, int height, int bands, int[] offsets, boolean alpha)
    {
        // The image wraps this array, so writes to the image show in the caller's bytes and the
        // other way round.
        DataBufferByte db = new DataBufferByte(data, data.length);
        // Each row is width * bands bytes with no padding. For example, width 10 as RGB gives 30
        // bytes a row, and the array must hold that many for every row.
        PixelInterleavedSampleModel sm = new PixelInterleavedSampleModel(DataBuffer.TYPE_BYTE, width, height, bands, width * bands, offsets);
        WritableRaster wr = Raster.createWritableRaster(sm, db, new Point(0, 0));
        // Alpha is not premultiplied, so the fourth byte is stored as given.
        ComponentColorModel cm = new ComponentColorModel(ColorSpace.getInstance(ColorSpace.CS_sRGB), alpha, false,
                alpha ? Transparency.TRANSLUCENT : Transparency.OPAQUE, DataBuffer.TYPE_BYTE);
        return new BufferedImage(cm, wr, false, null);
    }

    /** An RGB image over the bytes (R, G, B per pixel). */
    public static BufferedImage createFromBytes(byte[] data, int width, int height, int bitsPerComponent)
    {
        return wrap(data, width, height, 3, new int[] { 0, 1, 2 }, false);
    }

    public static BufferedImage createImageFromBytes(byte[] data, int width, int height, int bitsPerComponent)
    {
        return createFromBytes(data, width, height, bitsPerComponent);
    }

    /** A BGR image over the bytes (B, G, R per pixel, as TYPE_3BYTE_BGR). */
    public static BufferedImage createBgrFromBytes(byte[] data, int width, int height, int bitsPerComponent)
    {
        return wrap(data, width, height, 3, new int[] { 2, 1, 0 }, false);
    }

    /** A new image of the given BufferedImage type. */
    public static BufferedImage createImage(int width, int height, int type)
    {
        // BufferedImage refuses zero or negative sizes and TYPE_CUSTOM (0), so sizes are clamped
        // to 1 and type 0 becomes TYPE_3BYTE_BGR.
        return new BufferedImage(Math.max(1, width), Math.max(1, height), type == 0 ? BufferedImage.TYPE_3BYTE_BGR : type);
    }

    public static BufferedImage create(int width, int height, int type)
    {
        return createImage(width, height, type);
    }

    /** An ARGB image with the raster's ink in the color and everything else transparent. */
    public static BufferedImage createColoredImage(BitmapRaster raster, Color color)
    {
        // The image is at least 1 by 1, but the loops use the raster's real size, so an empty
        // raster gives one fully transparent pixel.
        int w = Math.max(1, raster.getWidth()), h = Math.max(1, raster.getHeight());
        BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_ARGB);
        // Alpha is forced to 255 so ink is opaque even when the color carries transparency.
        int argb = (color == null ? Color.BLACK : color).getRGB() | 0xff000000;
        for (int y = 0; y < raster.getHeight(); y++)
            for (int x = 0; x < raster.getWidth(); x++)
                if (raster.getSample(x, y) != 0)
                    img.setRGB(x, y, argb);
        return img;
    }

    public static BufferedImage createColoredImage(BitmapRaster raster, ColorValue color)
    {
        // The components go to Color(int, int, int), so each must lie in 0..255.
        return createColoredImage(raster, color == null ? Color.BLACK : new Color(color.getRed(), color.getGreen(), color.getBlue()));
    }

    public static BufferedImage createImage(BitmapRaster raster, Color color)
    {
        return createColoredImage(raster, color);
    }
}
