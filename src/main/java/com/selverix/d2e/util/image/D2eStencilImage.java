package com.selverix.d2e.util.image;

import com.selverix.d2e.util.color.ColorValue;

/**
 * A stencil: a one-bit image whose ink is painted in one color while the rest stays
 * transparent (a PDF image mask, an IOCA transparency mask).
 */
public class D2eStencilImage extends D2eImage
{
    private final D2eImage2 m_bitmap;
    private ColorValue m_color;

    /**
     * @param bitmap the bits of the stencil
     * @param color  the color painted, black if null
     */
    public D2eStencilImage(D2eImage2 bitmap, ColorValue color)
    {
        // The stencil takes the bitmap's size, one bit and one component; its pixels live in the
        // bitmap, so null is passed as data.
        super(TYPE_STENCIL, bitmap.getWidth(), bitmap.getHeight(), 1, 1, null);
        m_bitmap = bitmap;
        // A null color becomes black here, so getColor gives a color after construction unless
        // setColor is later given null.
        m_color = color == null ? ColorValue.BLACK : color;
        m_name = bitmap.getName();
        // The bitmap also serves as the mask of the stencil, so anything that reads the mask sees
        // the same bits as the ink.
        m_mask = new ImageMask(bitmap);
    }

    public D2eImage2 getBitmap()
    {
        return m_bitmap;
    }

    public D2eImage2 getImage()
    {
        return m_bitmap;
    }

    public D2eImage2 getBaseImage()
    {
        return m_bitmap;
    }

    public D2eImage2 getMonoImage()
    {
        return m_bitmap;
    }

    public D2eImage2 getMaskImage()
    {
        return m_bitmap;
    }

    public ColorValue getColor()
    {
        return m_color;
    }

    public ColorValue getStencilColor()
    {
        return m_color;
    }

    public void setColor(ColorValue color)
    {
        m_color = color;
    }

    /** The decode of the stencil's bits: inverting if 1 bits are white. */
    public DecodeData getDecode()
    {
        if (m_bitmap.isInverted())
            return new ImageUtil();
        return new DecodeMapping(0.0, 1.0);
    }

    /**
     * The data methods below pass straight to the bitmap: the stencil holds no pixel data of its
     * own.
     */
    @Override
    public void setCompressedData(com.selverix.d2e.util.compress.CompressedImageData decoder)
    {
        m_bitmap.setCompressedData(decoder);
    }

    @Override
    public void setData(byte[] data)
    {
        m_bitmap.setData(data);
    }

    @Override
    public byte[] getStoredData()
    {
        return m_bitmap.getStoredData();
    }


    @Override
    public com.selverix.d2e.util.compress.CompressedImageData[] getCompressedImageData()
    {
        return m_bitmap.getCompressedImageData();
    }

    @Override
    public boolean isEncoded()
    {
        return m_bitmap.isEncoded();
    }

    @Override
    public boolean isJpeg()
    {
        return m_bitmap.isJpeg();
    }

    @Override
    public byte[] getDecodedData()
    {
        return m_bitmap.getDecodedData();
    }

    @Override
    public Exception getException()
    {
        return m_bitmap.getException();
    }

    /**
     * This is always true, because pixels without ink are transparent.
     */
    @Override
    public boolean hasTransparency()
    {
        return true;
    }

    /** The stencil color where the bitmap has ink, transparent elsewhere. */
    @Override
    protected int toArgb(byte[] data, int x, int y)
    {
        // The ink test is left to the bitmap, so an inverted bitmap still paints the right pixels.
        if (m_bitmap.isInk(data, x, y))
            return argbOf(m_color, 0xff000000);
        // Where there is no ink the pixel is white with alpha 0, which means fully transparent.
        return 0x00ffffff;
    }

    /** The bits of the bitmap as they are. */
    @Override
    public com.selverix.d2e.util.raster.Raster2 toRaster() throws java.io.IOException
    {
        return m_bitmap.toRaster();
    }

    @Override
    protected D2eImage derive(int width, int height, byte[] data)
    {
        // The new bitmap comes from the bitmap's own derive, so the new stencil keeps the same bit
        // layout and ink sense.
        D2eImage2 b = (D2eImage2) m_bitmap.derive(width, height, data);
        D2eStencilImage s = new D2eStencilImage(b, m_color);
        // The constructor took the name of the new bitmap, and this puts back the stencil's own
        // name.
        s.m_name = m_name;
        s.m_messageHandler = m_messageHandler;
        return s;
    }

    @Override
    public void crop(int x, int y, int width, int height)
    {
        // Cropping changes the bitmap, and the stencil's size is then read back from it so the two
        // cannot drift apart.
        m_bitmap.crop(x, y, width, height);
        m_width = m_bitmap.getWidth();
        m_height = m_bitmap.getHeight();
    }
}
