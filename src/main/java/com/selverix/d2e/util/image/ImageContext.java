package com.selverix.d2e.util.image;

import com.selverix.d2e.util.color.ColorConverter;
import com.selverix.d2e.util.color.ColorValue;

import java.io.ByteArrayOutputStream;

/**
 * How an image is shown in its context: the color conversion that applies to it and how its
 * samples are turned into colors or transparency. Its type says the kind:
 * <pre>
 *   0 plain (the image's own colors)
 *   2 a color key: the pixels whose components lie between the two colors are not painted
 *   3 a lookup range of palette indexes that are not painted
 *   4 a mask image (soft mask or stencil) that gives the opacity of the image's pixels
 * </pre>
 * The context also names the image laid over the image (the top level image: its mask) and
 * may collect band data of an image that is still being read.
 */
public class ImageContext
{
    public static final int TYPE_PLAIN = 0;
    public static final int TYPE_TWO_COLORS = 2;
    public static final int TYPE_LOOKUP = 3;
    public static final int TYPE_MASK_IMAGE = 4;

    private int m_type = TYPE_PLAIN;
    private ColorConverter m_color = ColorValue.DEFAULT;
    private D2eImage m_image;
    private ColorValue m_color1;
    private ColorValue m_color2;
    private ColorValue[] m_colorMap;
    private int m_lookupLow;
    private int m_lookupHigh;
    /**
     * Bands run from 0 to 3. appendData with any other band goes out of the array's bounds.
     */
    private ByteArrayOutputStream[] m_bands = new ByteArrayOutputStream[4];

    public ImageContext()
    {
    }

    public int getType()
    {
        return m_type;
    }

    public void setType(int type)
    {
        m_type = type;
    }

    public ColorConverter getColor()
    {
        return m_color;
    }

    /** Sets the color conversion of the image. */
    public void setColor(ColorConverter color)
    {
        m_color = color;
    }

    /** The mask image of a type 4 context. */
    public D2eImage getImage()
    {
        return m_image;
    }

    public void setImage(D2eImage image)
    {
        m_image = image;
    }

    /**
     * The image that lies over the image of this context: the mask image (a stencil of a type 4
     * context is the transparency mask laid over the image).
     */
    public D2eImage getTopLevelImage()
    {
        return m_image;
    }

    /** The colors of the lowest and the highest sample (type 2). */
    public void setColors(ColorValue low, ColorValue high)
    {
        m_color1 = low;
        m_color2 = high;
    }

    public ColorValue[] getColors()
    {
        // A new array is returned on each call, and its entries may be null if no colors were set.
        return new ColorValue[] { m_color1, m_color2 };
    }

    public ColorValue[] getColorMap()
    {
        return m_colorMap;
    }

    public void setColorMap(ColorValue[] colorMap)
    {
        m_colorMap = colorMap;
    }

    /** The range of samples of a type 3 context. */
    public void setLookup(int low, int high)
    {
        m_lookupLow = low;
        m_lookupHigh = high;
    }

    /** Appends data of the band (0 to 3). */
    public void appendData(int band, byte[] data)
    {
        if (m_bands[band] == null)
            m_bands[band] = new ByteArrayOutputStream();
        m_bands[band].write(data, 0, data.length);
    }

    /** The data of the band collected so far, or null. */
    public byte[] getData(int band)
    {
        return m_bands[band] == null ? null : m_bands[band].toByteArray();
    }

    /**
     * True if a pixel of the color is masked out by a type 2 context: each of its components
     * lies within the range of the two colors.
     */
    public boolean isMaskedColor(int argb)
    {
        if (m_type != TYPE_TWO_COLORS || m_color1 == null || m_color2 == null)
            return false;
        // Alpha is ignored. Since in takes the minimum and maximum, the order of the two colors
        // does not matter. For example, with (10,20,30) and (0,40,30), the pixel (5,25,30) is
        // masked.
        int r = (argb >> 16) & 0xff, g = (argb >> 8) & 0xff, b = argb & 0xff;
        return in(r, m_color1.getRed(), m_color2.getRed()) && in(g, m_color1.getGreen(), m_color2.getGreen())
                && in(b, m_color1.getBlue(), m_color2.getBlue());
    }

    private static boolean in(int v, int a, int b)
    {
        return v >= Math.min(a, b) && v <= Math.max(a, b);
    }

    /** True if a palette index is masked out by a type 3 context (within the lookup range). */
    public boolean isMaskedIndex(int index)
    {
        // Both ends of the range are included.
        return m_type == TYPE_LOOKUP && index >= m_lookupLow && index <= m_lookupHigh;
    }

    /**
     * The opacity (0..255) of the pixel at x, y of an image of the size by the mask image of a
     * type 4 context (scaled onto the image): a stencil is opaque where it has ink, any other
     * mask by its lightness (white opaque, black transparent). 255 without a mask image.
     */
    public int getMaskAlpha(int x, int y, int width, int height)
    {
        if (m_type != TYPE_MASK_IMAGE || m_image == null || m_image.getWidth() == 0 || m_image.getHeight() == 0)
            return 255;
        // The pixel is mapped onto the mask by ratio. For example, with an image 100 wide and a
        // mask 50 wide, x 99 reads mask x 49. The long math avoids overflow on large images.
        int mx = (int) ((long) x * m_image.getWidth() / Math.max(1, width));
        int my = (int) ((long) y * m_image.getHeight() / Math.max(1, height));
        int argb = m_image.getRGB(mx, my);
        if (m_image instanceof D2eStencilImage)
            return (argb >>> 24) >= 128 ? 255 : 0;
        // This uses the Rec. 601 luminance weights. The result is scaled by the mask's own alpha,
        // so a lum of 200 at alpha 128 gives 100.
        int lum = (((argb >> 16) & 0xff) * 299 + ((argb >> 8) & 0xff) * 587 + (argb & 0xff) * 114) / 1000;
        return lum * (argb >>> 24) / 255;
    }

    /** The mask this context says, as an image mask (null for a plain context). */
    public ImageMask toImageMask()
    {
        ImageMask m = new ImageMask();
        switch (m_type) {
        case TYPE_TWO_COLORS:
            m.setColorRange(new com.selverix.d2e.util.color.D2eColor(m_color1), new com.selverix.d2e.util.color.D2eColor(m_color2));
            return m;
        case TYPE_LOOKUP:
            m.setIndexRange(m_lookupLow, m_lookupHigh);
            return m;
        case TYPE_MASK_IMAGE:
            // A type 4 context with no image gives no mask, the same as a plain context.
            if (m_image == null)
                return null;
            m.setImage(m_image);
            m.setMaskType(ImageMask.TYPE_IMAGE);
            return m;
        default:
            return null;
        }
    }
}
