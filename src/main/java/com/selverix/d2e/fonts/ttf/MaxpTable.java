package com.selverix.d2e.fonts.ttf;

/**
 * The 'maxp' table, of which the glyph count is used.
 */
public class MaxpTable
{
    private int m_numGlyphs = 0;

    public MaxpTable(TtfReader reader)
    {
        if (reader.selectTable(TtfReader.MAXP))
        {
            reader.readInt();                // version
            // The version is 4 bytes. The count stays 0 when the font has no 'maxp' table.
            m_numGlyphs = reader.readUnsignedShort();
        }
    }

    public int getNumGlyphs()
    {
        return m_numGlyphs;
    }
}
