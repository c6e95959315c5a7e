package com.selverix.d2e.fonts.awt;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

import com.selverix.d2e.transform.common.mfct.awtfont.BufferedAwtFont;

/**
 * A resource named by font alone loads the installed or logical font of that name when a font is
 * first derived from it.
 */
class AwtFontResourceTest
{
    @Test
    void aResourceWithoutAFontFileDerivesFromItsNamedFont()
    {
        AwtFontResource resource = new AwtFontResource();
        resource.setFontName("Serif");
        BufferedAwtFont font = resource.deriveBufferedFont(12, 1, 300);
        assertNotNull(font);
        assertEquals("Serif", resource.getFont().getName());
    }
}
