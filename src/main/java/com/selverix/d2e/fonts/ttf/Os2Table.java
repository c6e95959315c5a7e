package com.selverix.d2e.fonts.ttf;

import com.selverix.d2e.fonts.glyphs.Glyph;
import com.selverix.d2e.fonts.glyphs.GlyphPathBuilder;
import com.selverix.d2e.fonts.type1c.Type1CFontParser;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;

/**
 * The outlines of an OpenType font with PostScript outlines: its 'CFF ' table, whose Type 2
 * charstrings are read on first use.
 */
public class Os2Table
{
    private static final DebugContext m_dc = Debug.getDC("com.selverix.d2e.fonts.ttf.Os2Table");

    private final byte[] m_cffData;
    private Type1CFontParser m_cff = null;
    private boolean m_cffFailed = false;

    /**
     * @param reader the font
     * @param fillEnabled whether glyphs are filled; CFF outlines are built the same either way
     */
    public Os2Table(TtfReader reader, boolean fillEnabled)
    {
        // isCff reads the length of this array, so a font without a 'CFF ' table must give an
        // empty array here.
        m_cffData = reader.getTableData(TtfReader.CFF);
    }

    /** @return true when the font's outlines are in a 'CFF ' table rather than in 'glyf' **/
    public boolean isCff()
    {
        return m_cffData.length > 0;
    }

    /**
     * Builds a glyph from the CFF charstrings.
     *
     * @param builder the builder the outline is drawn into
     * @param glyphName the glyph name (for a CID font, the CID as text)
     * @param transform the text matrix; the outline stays in charstring units
     * @param code the character code
     * @param encoding the font's encoding name
     * @param textSize the text size
     * @param key the key the caller caches the glyph under
     * @return the glyph, or null when the font has none for the name or code
     */
    public synchronized Glyph createGlyph(GlyphPathBuilder builder, String glyphName, float[][] transform, int code,
                                          String encoding, float textSize, String key)
    {
        // The table is parsed once, under the lock. A failure is remembered so a broken table is
        // not parsed again for every glyph.
        if (m_cff == null && !m_cffFailed && isCff())
        {
            try
            {
                Type1CFontParser cff = new Type1CFontParser();
                cff.parse2(m_cffData);
                // The field is assigned only after parse2 returns, so a partly read parser is
                // never used.
                m_cff = cff;
            }
            catch (Exception e)
            {
                m_dc.exception(e);
                m_cffFailed = true;
            }
        }
        // The result is null both for a font without CFF outlines and after a failed parse.
        if (m_cff == null)
        {
            return null;
        }
        // The outline is looked up by glyph name and code and is built in charstring units. The
        // transform, encoding, size and key do not reach it.
        return m_cff.getFont().buildOutline(builder, glyphName, code, 0);
    }
}
