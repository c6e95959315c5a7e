package com.selverix.d2e.fonts.ttf;

/**
 * The 'glyf' table: the outline data of all glyphs, located through the 'loca' offsets.
 */
public class GlyfTable
{
    private final byte[] m_data;
    private final int m_numGlyphs;
    private final int[] m_offsets;

    public GlyfTable(TtfReader reader, int numGlyphs, int[] offsets)
    {
        m_data = reader.getTableData(TtfReader.GLYF);
        m_numGlyphs = numGlyphs;
        m_offsets = offsets;
    }

    /**
     * @return where the glyph's data starts in the table, or -1 when the glyph has no outline
     *         (an empty glyph such as the space, or an index outside the font)
     */
    public int getOffset(int glyph)
    {
        // Both offsets[glyph] and offsets[glyph + 1] must exist, since the next entry ends the
        // glyph.
        if (glyph < 0 || glyph >= m_numGlyphs || glyph + 1 >= m_offsets.length)
        {
            return -1;
        }
        int start = m_offsets[glyph];
        // Equal consecutive offsets mean an empty glyph. A start past the table data means no
        // outline either.
        if (start == m_offsets[glyph + 1] || start >= m_data.length)
        {
            return -1;
        }
        return start;
    }

    /** @return the bytes of the table **/
    public byte[] getData()
    {
        return m_data;
    }

    public int getNumGlyphs()
    {
        return m_numGlyphs;
    }
}
