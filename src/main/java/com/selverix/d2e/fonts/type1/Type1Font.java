package com.selverix.d2e.fonts.type1;

import com.selverix.d2e.fonts.glyphs.Glyph;

/**
 * The glyphs of a Type 1 (or CFF) font program, built from its charstrings.
 */
public class Type1Font extends Type1GlyphLoader
{
    public Type1Font(CharStringStore charStrings)
    {
        super(charStrings);
    }

    /**
     * Builds the glyph of a name into the builder.
     *
     * @param builder the builder the outline is drawn into
     * @param glyphName the glyph name (for a CID font, the CID as text)
     * @param transform the text matrix; the outline stays in charstring units
     * @param code the character code, tried as a CID when there is no glyph of that name
     * @param displayValue the text the glyph stands for
     * @param width the advance to give the glyph when its charstring sets none
     * @param key the key the caller caches the glyph under
     * @return the glyph, or null when the font has no charstring for it
     */
    public Glyph buildGlyph(Type1Builder builder, String glyphName, float[][] transform, int code,
                            String displayValue, float width, String key)
    {
        // Only the builder, name, code and width reach buildOutline; transform, displayValue and
        // key are not used. When no charstring exists for the name, the code is tried as the name.
        return buildOutline(builder, glyphName, code, width);
    }
}
