package com.selverix.d2e.fonts.ttf;

/**
 * The 'hhea' table: the horizontal line metrics and the number of full entries in 'hmtx'.
 */
public class HheaTable
{
    /**
     * This stays 0 without an 'hhea' table, which makes HmtxTable use the default advance for
     * every glyph.
     */
    private int m_numberOfHMetrics = 0;

    public HheaTable(TtfReader reader)
    {
        if (reader.selectTable(TtfReader.HHEA))
        {
            reader.readInt();                // version
            reader.skip(8);                  // ascender, descender, lineGap, advanceWidthMax
            // minLeftSideBearing through caretOffset are six 2-byte fields. Four reserved shorts
            // and metricDataFormat complete the 22 bytes.
            reader.skip(22);                 // minLSB ... reserved, metricDataFormat
            m_numberOfHMetrics = reader.readUnsignedShort();
        }
    }

    public int getNumberOfHMetrics()
    {
        return m_numberOfHMetrics;
    }
}
