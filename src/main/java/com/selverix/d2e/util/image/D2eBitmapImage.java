package com.selverix.d2e.util.image;

import com.selverix.d2e.util.color.ColorValue;

/**
 * A one-bit image: each pixel is ink (shown in the foreground color) or background. Whether
 * a 1 bit is ink or background is said by the inverted flag: not inverted, 1 is ink (black is
 * one); inverted, 0 is ink.
 */
public abstract class D2eBitmapImage extends D2eImage
{
    protected boolean m_inverted;
    protected ColorValue m_foreground = ColorValue.BLACK;
    protected ColorValue m_backgroundColor = ColorValue.WHITE;

    protected D2eBitmapImage(int width, int height, byte[] data, boolean inverted)
    {
        // Always one component of one bit, typed bilevel, whatever the subclass.
        super(TYPE_BILEVEL, width, height, 1, 1, data);
        m_inverted = inverted;
    }

    public boolean isInverted()
    {
        return m_inverted;
    }

    public void setInverted(boolean inverted)
    {
        m_inverted = inverted;
    }

    public ColorValue getForegroundColor()
    {
        return m_foreground;
    }

    public void setForegroundColor(ColorValue color)
    {
        m_foreground = color;
    }

    public ColorValue getBackgroundColor()
    {
        return m_backgroundColor;
    }

    public void setBackgroundColor(ColorValue color)
    {
        m_backgroundColor = color;
    }

    /** True if the pixel at x, y of the decoded data is ink. */
    protected boolean isInk(byte[] data, int x, int y)
    {
        // Not inverted, bit 1 is ink; inverted, bit 1 is background. Bit 0 is the reverse in each
        // case.
        return (getPixelBits(data, x, y) != 0) != m_inverted;
    }

    @Override
    protected int toArgb(byte[] data, int x, int y)
    {
        // A null color falls back to opaque black for ink or opaque white for background.
        return isInk(data, x, y) ? argbOf(m_foreground, 0xff000000) : argbOf(m_backgroundColor, 0xffffffff);
    }

    @Override
    public byte[] toGrayLevels()
    {
        // The foreground and background colors and the context's masking are all ignored here: ink
        // is always 0 and background 255.
        byte[] d = getDecodedData();
        byte[] g = new byte[m_width * m_height];
        // An image that cannot be decoded gives all zeros, which is all black.
        if (d == null)
            return g;
        for (int y = 0, i = 0; y < m_height; y++)
            for (int x = 0; x < m_width; x++)
                g[i++] = (byte) (isInk(d, x, y) ? 0 : 255);
        return g;
    }
}
