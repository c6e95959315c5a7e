package com.selverix.d2e.fonts.ttf;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.geom.Rectangle2D;
import java.io.InputStream;

import org.junit.jupiter.api.Test;

/**
 * Glyphs of the Arial font shipped with the product: the composite glyph Aacute is the simple
 * glyph A, unmoved, with an acute accent above it.
 */
class TtfGlyphTest
{
    /**
     * Each test parses the font anew, so the two tests share no glyph state.
     */
    private static TtfGlyphSet arial() throws Exception
    {
        try (InputStream in = TtfGlyphTest.class.getResourceAsStream("/com/selverix/d2e/fonts/resources/ttf/arial.ttf"))
        {
            TtfFontResource font = new TtfFontResource();
            font.parse(in.readAllBytes());
            return font.getParser();
        }
    }

    private static TtfGlyph glyph(TtfGlyphSet glyphs, String name, int code, char unicode)
    {
        return (TtfGlyph) glyphs.buildGlyph(null, name, null, code, unicode, null, 0, null);
    }

    @Test
    void compositeGlyphStandsOnTheBaselineOfItsBaseGlyph() throws Exception
    {
        TtfGlyphSet glyphs = arial();
        // Only A and Aacute are compared with each other, so the test holds whatever units the
        // outline uses.
        Rectangle2D a = glyph(glyphs, "A", 65, 'A').getOutline().getBounds2D();
        Rectangle2D aacute = glyph(glyphs, "Aacute", 193, '\u00c1').getOutline().getBounds2D();

        // Equal left edges and baselines mean the base glyph was placed with no offset. Any offset
        // would move one or both.
        assertEquals(a.getMinX(), aacute.getMinX(), "left edge");
        assertEquals(a.getMinY(), aacute.getMinY(), "baseline");
        assertTrue(aacute.getMaxY() > a.getMaxY(), "the accent is above the A");
    }

    @Test
    void compositeGlyphBoundsAreThoseOfTheWholeGlyph() throws Exception
    {
        TtfGlyphSet glyphs = arial();
        // The array is read as {xMin, yMin, xMax, yMax}, as the assertion messages below name its
        // entries.
        int[] a = glyph(glyphs, "A", 65, 'A').getBounds();
        int[] aacute = glyph(glyphs, "Aacute", 193, '\u00c1').getBounds();

        assertEquals(a[0], aacute[0], "xMin");
        assertEquals(a[1], aacute[1], "yMin");
        assertEquals(a[2], aacute[2], "xMax");
        assertTrue(aacute[3] > a[3], "yMax above the A");
    }
}
