package com.selverix.d2e.util.color;

/**
 * The lookup table of an indexed image as a PDF Indexed color space writes it: the number of
 * entries and the RGB bytes of the entries.
 */
public class ColorTable
{
    private final byte[] m_rgb;

    public ColorTable(ColorMap map)
    {
        m_rgb = map.toRgbBytes();
    }

    public ColorTable(byte[] rgb)
    {
        // The array is kept as given and getBytes returns it, so writes show through. A trailing
        // partial triplet is not counted.
        m_rgb = rgb;
    }

    /** The number of entries. */
    public int getSize()
    {
        return m_rgb.length / 3;
    }

    /** The RGB triplets of the entries. */
    public byte[] getBytes()
    {
        return m_rgb;
    }

    /** The color of the entry. */
    public ColorValue getColor(int index)
    {
        // Unlike ColorMap.get, the index is not clamped, so an index out of range throws. A new
        // object is made on each call.
        return new ColorValue(m_rgb[index * 3] & 0xff, m_rgb[index * 3 + 1] & 0xff, m_rgb[index * 3 + 2] & 0xff);
    }
}
