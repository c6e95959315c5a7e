package com.selverix.d2e.fonts.type1;

/**
 * The outline builder a Type1GlyphLoader draws a glyph into; a new context per glyph keeps
 * concurrent loads apart.
 */
public class Type1GlyphContext extends Type1Builder
{
    /**
     * Declares no state of its own beyond what Type1Builder holds.
     */
    public Type1GlyphContext()
    {
    }
}
