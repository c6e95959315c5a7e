package com.selverix.d2e.util.image;

import com.selverix.d2e.util.color.ColorConverter;
import com.selverix.d2e.util.color.ColorValue;

import java.io.ByteArrayOutputStream;

/**
 * How an image is shown in its context: the color conversion that applies to it and how its
 * samples are turned into colors or transparency. Its type says the kind:
 * <pre>
 *   0 plain (the image's own colors)
 *   2 two colors: the lowest sample shows the first color, the highest the second
 *   3 a lookup range of samples (the samples inside it are transparent)
 *   4 a mask image (soft mask) that gives the opacity of the image's pixels
 * </pre>
 * The context also keeps the image it belongs to first (the top level image) and may collect
 * band data of an image that is still being read.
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
    private D2eImage m_topLevelImage;
    private ColorValue m_color1;
    private ColorValue m_color2;
    private ColorValue[] m_colorMap;
    private int m_lookupLow;
    private int m_lookupHigh;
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

    public D2eImage getTopLevelImage()
    {
        return m_topLevelImage;
    }

    public void setTopLevelImage(D2eImage image)
    {
        m_topLevelImage = image;
    }

    /** The colors of the lowest and the highest sample (type 2). */
    public void setColors(ColorValue low, ColorValue high)
    {
        m_color1 = low;
        m_color2 = high;
    }

    public ColorValue[] getColors()
    {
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

    public int getLookupLow()
    {
        return m_lookupLow;
    }

    public int getLookupHigh()
    {
        return m_lookupHigh;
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
     * The color of a sample (0..255) of a one-component image in this context as ARGB: type 2
     * blends the two colors, type 3 makes the lookup range transparent, otherwise a gray.
     */
    public int mapSample(int sample)
    {
        switch (m_type) {
        case TYPE_TWO_COLORS:
            if (m_color1 != null && m_color2 != null) {
                int r = m_color1.getRed() + (m_color2.getRed() - m_color1.getRed()) * sample / 255;
                int g = m_color1.getGreen() + (m_color2.getGreen() - m_color1.getGreen()) * sample / 255;
                int b = m_color1.getBlue() + (m_color2.getBlue() - m_color1.getBlue()) * sample / 255;
                return 0xff000000 | (r << 16) | (g << 8) | b;
            }
            break;
        case TYPE_LOOKUP:
            if (sample >= m_lookupLow && sample <= m_lookupHigh)
                return 0;
            break;
        default:
            break;
        }
        return 0xff000000 | (sample << 16) | (sample << 8) | sample;
    }
}
