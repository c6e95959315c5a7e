package com.selverix.d2e.transform.common.xft;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

import com.selverix.d2e.transform.common.xif.font.DefaultXifFont;
import com.selverix.d2e.transform.common.xif.font.XifFont;

/**
 * A font filter with several font names: a font is matched when it carries any of the names, not
 * only the last one.
 */
class XftFontFilterTest
{
    @Test
    void fontNamedByAnEarlierFilterIsMatched()
    {
        // The font carries the default name "UNKNOWN".
        XifFont font = new DefaultXifFont(12);
        XftFontFilter filter = new XftFontFilter(new XftFontFilterHolder(null));
        // The font's own name is added first, so a filter that kept only the last name added would
        // fail to match it.
        filter.addFilterFont(font.getName());
        filter.addFilterFont("Courier");

        filter.setInclusive(true);
        assertTrue(filter.isFontAllowed(font));
        // With the filter made non-inclusive, the same match refuses the font.
        filter.setInclusive(false);
        assertFalse(filter.isFontAllowed(font));
    }
}
