package com.selverix.d2e.fonts.ttf;

/**
 * The 'hmtx' table: the advance width of every glyph, in font units. Glyphs after the last full
 * entry share that entry's advance.
 */
public class HmtxTable
{
    private final int[] m_advanceWidths;
    private final int m_defaultAdvance;

    /**
     * @param reader the font
     * @param numGlyphs the glyph count from 'maxp'
     * @param numberOfHMetrics the number of full entries, from 'hhea'
     * @param defaultAdvance the advance of every glyph when the font has no 'hmtx' table
     */
    public HmtxTable(TtfReader reader, int numGlyphs, int numberOfHMetrics, int defaultAdvance)
    {
        m_defaultAdvance = defaultAdvance;
        // The array covers every glyph even when 'hhea' lists fewer entries, and all full entries
        // even when it lists more.
        int count = Math.max(numGlyphs, numberOfHMetrics);
        m_advanceWidths = new int[count];
        if (reader.selectTable(TtfReader.HMTX) && numberOfHMetrics > 0)
        {
            int last = 0;
            for (int i = 0; i < numberOfHMetrics; i++)
            {
                last = reader.readUnsignedShort();
                reader.readShort();          // left side bearing
                m_advanceWidths[i] = last;
            }
            // For example, with 10 glyphs and 3 full entries, glyphs 3 to 9 take glyph 2's
            // advance.
            for (int i = numberOfHMetrics; i < count; i++)
            {
                m_advanceWidths[i] = last;
            }
        }
        else
        {
            // With no table, or with no full entries, every glyph gets the default advance.
            java.util.Arrays.fill(m_advanceWidths, defaultAdvance);
        }
    }

    /**
     * @return the glyph's advance width in font units; the default advance for a glyph index
     *         outside the font
     */
    public float getAdvanceWidth(int glyph)
    {
        if (glyph < 0 || glyph >= m_advanceWidths.length)
        {
            return m_defaultAdvance;
        }
        return m_advanceWidths[glyph];
    }
}
