package com.selverix.d2e.util.image;

import com.selverix.d2e.util.color.ColorValue;

/**
 * A background of an image given by a color: the default background of IOCA images that have
 * no Tile Set Color of their own.
 */
public class ImageBackground implements BackgroundColor
{
    /**
     * White is used when no color is given.
     */
    private ColorValue m_color = ColorValue.WHITE;

    public ImageBackground()
    {
    }

    public ImageBackground(ColorValue color)
    {
        m_color = color;
    }

    public ColorValue getColor()
    {
        return m_color;
    }

    public void setColor(ColorValue color)
    {
        m_color = color;
    }

    @Override
    public String toString()
    {
        return "ImageBackground[" + m_color + "]";
    }
}
