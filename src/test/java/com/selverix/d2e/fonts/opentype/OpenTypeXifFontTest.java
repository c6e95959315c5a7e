package com.selverix.d2e.fonts.opentype;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.Font;
import java.io.InputStream;

import org.junit.jupiter.api.Test;

/**
 * The XIF font of a TrueType font counts the font's glyphs, as AWT does for the same font.
 */
class OpenTypeXifFontTest
{
    private static final String ARIAL = "/com/selverix/d2e/fonts/resources/ttf/arial.ttf";

    @Test
    void characterCountIsTheFontsGlyphCount() throws Exception
    {
        OpenTypeFontResource resource = new OpenTypeFontResource();
        try (InputStream in = getClass().getResourceAsStream(ARIAL))
        {
            resource.parseStream(in);
        }
        int awtGlyphs;
        try (InputStream in = getClass().getResourceAsStream(ARIAL))
        {
            awtGlyphs = Font.createFont(Font.TRUETYPE_FONT, in).getNumGlyphs();
        }
        // The first stream was closed by its try block, so AWT reads the font from a second, fresh
        // stream.
        OpenTypeXifFont font = resource.getXifFontInstance(12f, 1f, 0, null, null);
        // Both sides count the same file, so any glyph that the resource skips or adds shows up as
        // a difference from AWT.
        assertEquals(awtGlyphs, font.getXifCharacterCount());
    }
}
