package com.selverix.d2e.util.color;

/**
 * A palette: the colors of the indexes of an indexed image (TIFF and BMP color maps, PDF
 * Indexed color spaces, PCL palettes).
 */
public class ColorMap implements Cloneable
{
    private ColorValue[] m_colors;

    /** A palette of the given number of entries, all black. */
    public ColorMap(int size)
    {
        m_colors = new ColorValue[size];
        // Every entry shares the BLACK constant. Replace entries through set rather than changing
        // a returned ColorValue, or the shared BLACK changes.
        for (int i = 0; i < size; i++)
            m_colors[i] = ColorValue.BLACK;
    }

    /** A palette of RGB triplets (red, green, blue bytes per entry). */
    public ColorMap(byte[] rgb)
    {
        // A trailing partial triplet is ignored: 10 bytes give 3 entries. & 0xff turns signed
        // bytes into 0..255.
        this(rgb.length / 3);
        for (int i = 0; i < m_colors.length; i++)
            m_colors[i] = new ColorValue(rgb[i * 3] & 0xff, rgb[i * 3 + 1] & 0xff, rgb[i * 3 + 2] & 0xff);
    }

    public ColorMap(ColorValue[] colors)
    {
        // A new array, but the entries are the same ColorValue objects.
        m_colors = colors.clone();
    }

    public int getSize()
    {
        return m_colors.length;
    }

    public int size()
    {
        return m_colors.length;
    }

    /** The color of the index; indexes outside the palette give its last color (black if empty). */
    public ColorValue get(int index)
    {
        // Never fails on a bad index: -1 reads entry 0, size + 5 reads the last entry, and a null
        // entry reads as black.
        if (m_colors.length == 0)
            return ColorValue.BLACK;
        if (index < 0)
            index = 0;
        if (index >= m_colors.length)
            index = m_colors.length - 1;
        ColorValue c = m_colors[index];
        return c == null ? ColorValue.BLACK : c;
    }

    public ColorValue getColor(int index)
    {
        return get(index);
    }

    public void set(int index, ColorValue color)
    {
        // Unlike get, the index is not clamped, so an index outside the palette throws. Null is
        // accepted and reads as black.
        m_colors[index] = color;
    }

    public void setColor(int index, ColorValue color)
    {
        m_colors[index] = color;
    }

    /** The color of the index as opaque ARGB. */
    public int getRGB(int index)
    {
        ColorValue c = get(index);
        // Alpha is always 0xff: (255, 0, 0) gives 0xffff0000.
        return 0xff000000 | (c.getRed() << 16) | (c.getGreen() << 8) | c.getBlue();
    }

    /** The palette as RGB triplets. */
    public byte[] toRgbBytes()
    {
        byte[] out = new byte[m_colors.length * 3];
        for (int i = 0; i < m_colors.length; i++) {
            // Read through get, so null entries are written as three zero bytes.
            ColorValue c = get(i);
            out[i * 3] = (byte) c.getRed();
            out[i * 3 + 1] = (byte) c.getGreen();
            out[i * 3 + 2] = (byte) c.getBlue();
        }
        return out;
    }

    @Override
    public Object clone()
    {
        // Shares the ColorValue objects with this palette.
        return new ColorMap(m_colors);
    }
}
