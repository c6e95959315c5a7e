package com.selverix.d2e.util.image;

import com.selverix.d2e.util.color.ColorConverter;
import com.selverix.d2e.util.color.ColorValue;
import com.selverix.d2e.util.raster.Raster2;

/**
 * A bilevel (one bit per pixel) image: bitmaps of AFP IOCA, TIFF, PCL raster and PDF. The
 * bits are kept as they come; the inverted flag says whether a 1 bit is white (inverted) or
 * black. The two bit values may be given their own colors (a PDF Decode or PCL palette).
 */
public class D2eImage2 extends D2eBitmapImage
{
    protected ColorValue m_colorOne;
    protected ColorValue m_colorTwo;
    protected boolean m_decode;
    protected ColorConverter m_backgroundMode = ColorValue.SOLID;

    /**
     * An image of byte aligned rows of bits.
     *
     * @param inverted true if 1 bits are white
     */
    public D2eImage2(int width, int height, byte[] data, boolean inverted)
    {
        super(width, height, data, inverted);
    }

    /** An image of the pixels of a raster (a set bit is ink). */
    public D2eImage2(int width, int height, Raster2 raster)
    {
        super(width, height, raster.getBytes((Raster2.Options) null), false);
        m_name = raster.getName();
    }

    // ------------------------------------------------------------------ sense of the bits

    /** True if 1 bits are black. */
    public boolean isOneBlack()
    {
        return !m_inverted;
    }

    public boolean isBlackIsOne()
    {
        return !m_inverted;
    }

    /** True if 0 bits are white (TIFF photometric WhiteIsZero): the same as black is one. */
    public boolean isMinIsWhite()
    {
        return !m_inverted;
    }

    public void setMinIsWhite(boolean minIsWhite)
    {
        m_inverted = !minIsWhite;
    }

    // ------------------------------------------------------------------ colors

    /** The ink color. */
    public ColorValue getColor()
    {
        return m_foreground;
    }

    public void setColor(ColorValue color)
    {
        m_foreground = color == null ? ColorValue.BLACK : color;
    }

    /** The color of 1 bits. */
    public void setColorOne(ColorValue color)
    {
        m_colorOne = color;
        m_decode = true;
    }

    /** The color of 0 bits. */
    public void setColorTwo(ColorValue color)
    {
        m_colorTwo = color;
        m_decode = true;
    }

    public void setOneColor(ColorValue color)
    {
        setColorOne(color);
    }

    public void setZeroColor(ColorValue color)
    {
        setColorTwo(color);
    }

    public ColorValue getColorOne()
    {
        return m_colorOne;
    }

    public ColorValue getColorTwo()
    {
        return m_colorTwo;
    }

    /** True if the bit values have been given their own colors. */
    public boolean isDecode()
    {
        return m_decode;
    }

    /** How the background is shown: ColorValue.SOLID or ColorValue.PATTERN. */
    public void setBackground(ColorConverter mode)
    {
        m_backgroundMode = mode;
    }

    public ColorConverter getBackgroundMode()
    {
        return m_backgroundMode;
    }

    @Override
    protected int toArgb(byte[] data, int x, int y)
    {
        if (m_decode) {
            boolean one = getPixelBits(data, x, y) != 0;
            ColorValue c = one ? m_colorOne : m_colorTwo;
            if (c != null)
                return argbOf(c, 0xff000000);
        }
        return super.toArgb(data, x, y);
    }

    // ------------------------------------------------------------------ conversions

    /** The bits as a raster, as they are (a set bit is a 1 bit, whatever the inverted flag says). */
    @Override
    public Raster2 toRaster() throws java.io.IOException
    {
        byte[] d = getDecodedData();
        if (d == null)
            throw new java.io.IOException("image " + m_name + " cannot be decoded: " + m_exception);
        return new Raster2(m_width, m_height, d, Raster2.DEFAULT_FORMAT, m_name == null ? "" : m_name, 0);
    }

    @Override
    public D2eImage2 rotate(int degrees)
    {
        return (D2eImage2) super.rotate(degrees);
    }

    @Override
    public D2eImage2 flip(int direction)
    {
        return (D2eImage2) super.flip(direction);
    }
}
