package com.selverix.d2e.fonts.ttf;

import com.selverix.d2e.fonts.resource.FontResource;

/**
 * A TrueType font program (embedded in a document or read from a file), whose glyphs are built
 * from its 'glyf' outlines (or its 'CFF ' table).
 */
public class TtfFontResource extends FontResource
{
    private TtfGlyphSet m_glyphs = null;

    public TtfFontResource()
    {
        setResourceType(TRUETYPE);
    }

    /**
     * Reads the font program.
     *
     * @param data the bytes of the font file
     */
    public void parse(byte[] data)
    {
        TtfGlyphSet glyphs = new TtfGlyphSet();
        glyphs.parse(false, data);
        // Assigned only after a full parse, so a parse that throws leaves the earlier glyph set in
        // place.
        m_glyphs = glyphs;
        setUsable(true);
    }

    /**
     * @return the glyph builder of the font program, or null before parse
     */
    public TtfGlyphSet getParser()
    {
        return m_glyphs;
    }

    /**
     * @return the font bounding box (xMin, yMin, xMax, yMax) in 1000 units per em, the units the
     *         glyphs are built in; 0, 0, 1000, 1000 before parse
     */
    public int[] getBoundingBox()
    {
        if (m_glyphs == null)
        {
            return new int[] { 0, 0, 1000, 1000 };
        }
        float[] box = m_glyphs.getFontBBox();
        // Scales font units to 1000 per em: with 2048 units per em, 2048 becomes 1000. max(1, ...)
        // keeps a zero unitsPerEm from dividing by zero.
        float scale = 1000.0f / Math.max(1, m_glyphs.getUnitsPerEm());
        return new int[] { Math.round(box[0] * scale), Math.round(box[1] * scale),
                           Math.round(box[2] * scale), Math.round(box[3] * scale) };
    }
}
