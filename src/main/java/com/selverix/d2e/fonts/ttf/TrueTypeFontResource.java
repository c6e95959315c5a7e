package com.selverix.d2e.fonts.ttf;

import com.selverix.d2e.fonts.opentype.OpenTypeFontResource;

/**
 * A TrueType font program embedded in a PDF document: besides the font program, how the
 * document's character codes reach its glyphs (its encoding, the CID to glyph map of a CID font)
 * and the same program read as an OpenType font for output.
 */
public class TrueTypeFontResource extends TtfFontResource
{
    /** The PDF descriptor flag of a symbolic font. **/
    private static final int FLAG_SYMBOLIC = 4;

    private final MappingOptions m_mappingOptions = new MappingOptions();
    /**
     * -1 means no encoding was named; applyMapping tests for it.
     */
    private int m_encodingId = -1;
    private OpenTypeFontResource m_openTypeResource = null;

    public TrueTypeFontResource()
    {
    }

    /**
     * @return how the document's codes are mapped to the font's glyphs
     */
    public MappingOptions getMappingOptions()
    {
        return m_mappingOptions;
    }

    /**
     * Names the encoding of the document's codes for a non-symbolic font: 0 MacRomanEncoding,
     * 2 WinAnsiEncoding, 3 MacExpertEncoding.
     */
    public void setEncodingId(int encodingId)
    {
        m_encodingId = encodingId;
        applyMapping();
    }

    public void setOpenTypeResource(OpenTypeFontResource openTypeResource)
    {
        m_openTypeResource = openTypeResource;
    }

    /** @return the same font program read as an OpenType font, or null **/
    public OpenTypeFontResource getOpenTypeResource()
    {
        return m_openTypeResource;
    }

    /**
     * Reads the font program and applies the mapping options set so far.
     */
    @Override
    public void parse(byte[] data)
    {
        super.parse(data);
        applyMapping();
    }

    /**
     * Runs after parse and after each setter. Before parse the parser is null and nothing happens,
     * but the options are kept and take effect when parse calls this.
     */
    private final void applyMapping()
    {
        TtfGlyphSet glyphs = getParser();
        if (glyphs != null)
        {
            if (m_mappingOptions.m_cidToGidMap != null)
            {
                // A null map leaves any code map already set on the glyph set in place.
                glyphs.setCodeMap(m_mappingOptions.m_cidToGidMap);
            }
            long flags = getFlags();
            // A flags value of -1 counts as not symbolic.
            boolean symbolic = flags != -1 && (flags & FLAG_SYMBOLIC) != 0;
            // A symbolic font is still handled as non-symbolic once the document names an encoding
            // or gives its own.
            boolean nonSymbolic = !symbolic || m_encodingId != -1 || m_mappingOptions.m_hasCustomEncoding;
            glyphs.applyHinting(true, 0, false, nonSymbolic, false);
        }
    }

    /**
     * How a PDF document's character codes reach the glyphs of the embedded font.
     */
    public class MappingOptions
    {
        /**
         * MappingOptions is an inner class, so its setters re-apply the mapping of the enclosing
         * resource.
         */
        private boolean m_hasCustomEncoding = false;
        private boolean m_embedded = false;
        private int[] m_cidToGidMap = null;

        /** @param customEncoding true when the document gives its own encoding (differences) **/
        public void setHasCustomEncoding(boolean customEncoding)
        {
            m_hasCustomEncoding = customEncoding;
            applyMapping();
        }

        /** @param embedded true when the font program comes from the document **/
        public void setEmbedded(boolean embedded)
        {
            m_embedded = embedded;
        }

        /**
         * @param cidToGidMap the glyph number of each CID (a PDF CIDToGIDMap stream)
         */
        public void setCidToGidMap(int[] cidToGidMap)
        {
            m_cidToGidMap = cidToGidMap;
            applyMapping();
        }
    }
}
