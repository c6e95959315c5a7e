package com.selverix.d2e.fonts.ttf;

/**
 * The 'loca' table: where each glyph's data starts in the 'glyf' table. Entry n+1 ends glyph n.
 */
public class LocaTable
{
    private final int[] m_offsets;

    /**
     * @param indexToLocFormat 0 for short offsets (stored halved), 1 for long offsets
     */
    public LocaTable(TtfReader reader, int numGlyphs, int indexToLocFormat)
    {
        // There is one more offset than glyphs, so the last glyph has an end.
        m_offsets = new int[numGlyphs + 1];
        if (reader.selectTable(TtfReader.LOCA))
        {
            for (int i = 0; i <= numGlyphs; i++)
            {
                // Short offsets are stored halved, so a stored 50 means byte 100. Without a 'loca'
                // table all offsets stay 0, and GlyfTable sees every glyph as empty.
                m_offsets[i] = (indexToLocFormat == 0) ? reader.readUnsignedShort() * 2 : reader.readInt();
            }
        }
    }

    /** @return numGlyphs + 1 offsets into the 'glyf' table **/
    public int[] getOffsets()
    {
        return m_offsets;
    }
}
