package com.selverix.d2e.util.image;

import com.selverix.d2e.util.color.D2eColor;

/**
 * Says which pixels of an image are painted. Its type is the kind of mask (as PDF has them):
 * <pre>
 *   0 one color key (the pixels of the color are not painted)
 *   1 one index of an indexed image
 *   2 a range of colors
 *   3 a range of indexes
 *   4 a mask image (a one-bit stencil or a gray level soft mask)
 * </pre>
 */
public class ImageMask
{
    public static final int TYPE_COLOR = 0;
    public static final int TYPE_INDEX = 1;
    public static final int TYPE_COLOR_RANGE = 2;
    public static final int TYPE_INDEX_RANGE = 3;
    public static final int TYPE_IMAGE = 4;

    /**
     * Both constructors leave the type at TYPE_IMAGE until a setter of another kind is called.
     */
    private int m_type = TYPE_IMAGE;
    private D2eImage m_image;
    private D2eColor m_color;
    private int m_index;
    private D2eColor[] m_colorRange;
    private int[] m_indexRange;

    public ImageMask()
    {
    }

    public ImageMask(D2eImage image)
    {
        m_image = image;
    }

    public int getType()
    {
        return m_type;
    }

    /**
     * Changes only the type; the values set for the earlier kind are kept.
     */
    public void setMaskType(int type)
    {
        m_type = type;
    }

    public D2eImage getImage()
    {
        return m_image;
    }

    public void setImage(D2eImage image)
    {
        m_image = image;
    }

    public D2eColor getColor()
    {
        return m_color;
    }

    public void setColor(D2eColor color)
    {
        // Each value setter also sets the type, so the last setter called decides the kind of the
        // mask. setImage does not change the type.
        m_type = TYPE_COLOR;
        m_color = color;
    }

    public int getIndex()
    {
        return m_index;
    }

    public void setIndex(int index)
    {
        m_type = TYPE_INDEX;
        m_index = index;
    }

    public D2eColor[] getColorRange()
    {
        return m_colorRange;
    }

    public void setColorRange(D2eColor low, D2eColor high)
    {
        m_type = TYPE_COLOR_RANGE;
        // Kept as a two-element array, low first, as getColorRange returns it.
        m_colorRange = new D2eColor[] { low, high };
    }

    public int[] getIndexRange()
    {
        return m_indexRange;
    }

    public void setIndexRange(int low, int high)
    {
        m_type = TYPE_INDEX_RANGE;
        m_indexRange = new int[] { low, high };
    }

    /** True if the mask image is a one-bit image whose 1 bits are white. */
    public boolean isInverted()
    {
        // Only these two image kinds can be inverted; any other image or a null image gives false.
        if (m_image instanceof D2eImage2)
            return ((D2eImage2) m_image).isInverted();
        if (m_image instanceof D2eStencilImage)
            return ((D2eStencilImage) m_image).getBitmap().isInverted();
        return false;
    }

}
