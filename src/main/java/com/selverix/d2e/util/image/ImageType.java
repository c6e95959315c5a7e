package com.selverix.d2e.util.image;

/**
 * The kinds of image files the image parser reads, told apart by their first bytes.
 */
public final class ImageType
{
    public static final ImageType TIFF = new ImageType("TIFF");
    /** A JPEG (JFIF) file. */
    public static final ImageType BITMAP = new ImageType("JPEG");
    /** A Windows bitmap (BMP) file. */
    public static final ImageType BMP = new ImageType("BMP");
    /** A PNG file. */
    public static final ImageType TYPE_I = new ImageType("PNG");
    /** A GIF file. */
    public static final ImageType TYPE_J = new ImageType("GIF");

    private final String m_name;

    /**
     * The constructor is private, so these five are the only instances and can be compared with
     * ==.
     */
    private ImageType(String name)
    {
        m_name = name;
    }

    public String getName()
    {
        return m_name;
    }

    /**
     * The type of a file from its first bytes, or null if it is none of the known types.
     */
    public static ImageType detect(byte[] header, int length)
    {
        // Under two bytes no type can be told. length must not exceed header.length.
        if (header == null || length < 2)
            return null;
        // Masked so that 0xff and 0x89 compare as unsigned values.
        int b0 = header[0] & 0xff, b1 = header[1] & 0xff;
        // TIFF starts with the byte order mark and 42: "II" 2A 00 or "MM" 00 2A.
        if (length >= 4 && ((b0 == 'I' && b1 == 'I' && header[2] == 42 && header[3] == 0)
                || (b0 == 'M' && b1 == 'M' && header[2] == 0 && header[3] == 42)))
            return TIFF;
        // FF D8 is the JPEG start of image marker.
        if (b0 == 0xff && b1 == 0xd8)
            return BITMAP;
        if (b0 == 'B' && b1 == 'M')
            return BMP;
        if (length >= 4 && b0 == 0x89 && b1 == 'P' && header[2] == 'N' && header[3] == 'G')
            return TYPE_I;
        if (length >= 3 && b0 == 'G' && b1 == 'I' && header[2] == 'F')
            return TYPE_J;
        return null;
    }

    @Override
    public String toString()
    {
        return m_name;
    }
}
