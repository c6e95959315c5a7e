package com.selverix.d2e.util.image;

import com.selverix.d2e.util.color.ColorConverter;
import com.selverix.d2e.util.color.ColorValue;
import com.selverix.d2e.util.raster.Raster2;

/**
 * A bilevel (one bit per pixel) image: bitmaps of AFP IOCA, TIFF, PCL raster and PDF. The
 * bits are kept as they come; the inverted flag says whether a 1 bit is white (inverted) or
 * black (ink). Ink and background may be given their own colors (color one and color two: a
 * PDF Decode or a PCL palette).
 */
public class D2eImage2 extends D2eBitmapImage
{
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
        // Raster bits are taken as ink where set, so the image is never inverted here.
        super(width, height, raster.getBytes((Raster2.Options) null), false);
        m_name = raster.getName();
    }

    /**
     * The decodes of the image; a bilevel image whose 1 bits are black and that has none reads,
     * as samples, inverted (0 is black), so it reports an inverting decode, which PDF image masks
     * need.
     */
    @Override
    public DecodeData[] getDecodes()
    {
        DecodeData[] decodes = super.getDecodes();
        // With no decodes of its own, an image whose 1 bits are black gets a single default
        // decode; an inverted image with none returns null.
        return decodes != null || m_inverted ? decodes : new DecodeData[] { new ImageUtil() };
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
        // Min is white is the same as 1 is black, so true clears the inverted flag.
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
        // Null falls back to black; unlike setColorOne, this does not mark the image as decoded.
        m_foreground = color == null ? ColorValue.BLACK : color;
    }

    /** The color of the ink pixels (the first color of a decode). */
    public void setColorOne(ColorValue color)
    {
        m_foreground = color == null ? ColorValue.BLACK : color;
        // Set even when the color is null, so isDecode stays true after a default is used.
        m_decode = true;
    }

    /** The color of the background pixels (the second color of a decode). */
    public void setColorTwo(ColorValue color)
    {
        m_backgroundColor = color == null ? ColorValue.WHITE : color;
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

    /** True if the ink and background have been given their colors by a decode. */
    public boolean isDecode()
    {
        return m_decode;
    }

    /** How the background is shown: ColorValue.SOLID or ColorValue.PATTERN. */
    public void setBackground(ColorConverter mode)
    {
        m_backgroundMode = mode;
    }

    // ------------------------------------------------------------------ conversions

    /** The bits as a raster, as they are (a set bit is a 1 bit, whatever the inverted flag says). */
    @Override
    public Raster2 toRaster() throws java.io.IOException
    {
        byte[] d = getDecodedData();
        // Null decoded data means decoding failed; the stored exception goes into the message.
        if (d == null)
            throw new java.io.IOException("image " + m_name + " cannot be decoded: " + m_exception);
        // A missing name becomes an empty string, and the bits are not flipped for an inverted
        // image.
        return new Raster2(m_width, m_height, d, Raster2.DEFAULT_FORMAT, m_name == null ? "" : m_name, 0);
    }

    @Override
    public D2eImage2 rotate(int degrees)
    {
        // This cast throws ClassCastException unless super.rotate returns a D2eImage2.
        return (D2eImage2) super.rotate(degrees);
    }

    @Override
    public D2eImage2 flip(int direction)
    {
        return (D2eImage2) super.flip(direction);
    }
}
