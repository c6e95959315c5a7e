package com.selverix.d2e.transform.component.afp.common.font;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

import com.selverix.d2e.fonts.resource.FontResource;
import com.selverix.d2e.fonts.type1.CharStringStore;
import com.selverix.d2e.fonts.type1.Type1FontResource;

/**
 * The raster of a character of an AFP outline (Type 1) font, drawn from the font's outline data at
 * the character's resolution and the font's point size.
 */
class AfpFontCharacterTest
{
    /** An outline font whose Type 1 program holds only the given .notdef charstring. */
    private static AfpXifFont outlineFont(byte[] notdef)
    {
        CharStringStore charStrings = new CharStringStore();
        charStrings.put(".notdef", notdef);
        Type1FontResource type1 = new Type1FontResource(charStrings);
        AfpXifFont font = new AfpXifFont()
        {
            @Override
            public FontResource getOutlineFontResource()
            {
                return type1;
            }
        };
        font.m_isOutlineMetrics = true;
        font.setPointSize(12f);
        return font;
    }

    @Test
    void glyphMissingFromTheOutlineFontIsDrawnAsNotdef()
    {
        // 0 500 hsbw, 50 50 rmoveto, 400 hlineto, 600 vlineto, -400 hlineto, closepath, endchar:
        // a 400 x 600 unit box, 20 x 30 pixels at 12 pt and 300 dpi
        byte[] box = { (byte) 139, (byte) 248, (byte) 136, 13, (byte) 189, (byte) 189, 21,
                       (byte) 248, 36, 6, (byte) 249, (byte) 236, 7, (byte) 252, 36, 6, 9, 14 };
        AfpFontCharacter c = new AfpFontCharacter("A");
        c.setGlyphName("A");
        c.setResolution(300);
        c.setFont(outlineFont(box));

        assertNotNull(c.getRaster(), "a glyph name the font does not have falls back to .notdef");
    }
}
