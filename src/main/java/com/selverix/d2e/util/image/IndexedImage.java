package com.selverix.d2e.util.image;

import com.selverix.d2e.util.color.ColorMap;
import com.selverix.d2e.util.color.ColorTable;

/**
 * An image of palette indexes (1, 2, 4 or 8 bits per pixel) and the palette of their colors.
 * Without a palette the indexes are gray levels, 0 black.
 */
public class IndexedImage extends D2eImage
{
    private ColorMap m_palette;
    private boolean m_inverted;

    public IndexedImage(int width, int height, int bitsPerPixel, byte[] data)
    {
        super(TYPE_INDEXED, width, height, bitsPerPixel, 1, data);
    }

    /**
     * setColorMap and setPalette set the same palette.
     */
    public void setColorMap(ColorMap palette)
    {
        m_palette = palette;
    }

    public void setPalette(ColorMap palette)
    {
        m_palette = palette;
    }

    public ColorMap getColorMap()
    {
        return m_palette;
    }

    public ColorMap getPalette()
    {
        return m_palette;
    }

    /** The palette as a color lookup table (a gray ramp if there is no palette). */
    public ColorTable getColorTable()
    {
        if (m_palette != null)
            return new ColorTable(m_palette);
        // A ramp of 2^bits entries from black to white; 2 bits give 0, 85, 170, 255.
        int n = 1 << m_bitsPerComponent;
        byte[] rgb = new byte[n * 3];
        for (int i = 0; i < n; i++) {
            byte g = (byte) (i * 255 / (n - 1));
            rgb[i * 3] = g;
            rgb[i * 3 + 1] = g;
            rgb[i * 3 + 2] = g;
        }
        return new ColorTable(rgb);
    }

    /** True if the indexes count from the top (index i means max - i). */
    public void setInverted(boolean inverted)
    {
        m_inverted = inverted;
    }

    public boolean isInverted()
    {
        return m_inverted;
    }

    /** The palette index of the pixel at x, y of the decoded data. */
    protected int getIndex(byte[] data, int x, int y)
    {
        int v = getPixelBits(data, x, y);
        // Example: at 4 bits the index 3 becomes 12.
        if (m_inverted)
            v = ((1 << m_bitsPerComponent) - 1) - v;
        return v;
    }

    @Override
    protected int toArgb(byte[] data, int x, int y)
    {
        int idx = getIndex(data, x, y);
        // The mask is checked on the index after inversion and before the palette; a masked pixel
        // is white with alpha 0, so it is fully transparent.
        if (m_context != null && m_context.isMaskedIndex(idx))
            return 0x00ffffff;
        if (m_palette != null)
            return m_palette.getRGB(idx);
        // The same gray ramp as getColorTable, fully opaque.
        int g = idx * 255 / ((1 << m_bitsPerComponent) - 1);
        return 0xff000000 | (g << 16) | (g << 8) | g;
    }
}
