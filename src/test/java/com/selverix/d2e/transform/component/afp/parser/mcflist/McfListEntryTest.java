package com.selverix.d2e.transform.component.afp.parser.mcflist;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

/**
 * Entries made for a default font from its names.
 */
class McfListEntryTest
{
    @Test
    void emptyCodedFontGivesAnEntryWithoutFontName()
    {
        McfListEntry entry = new McfListEntry("");

        assertNull(entry.getCharsetName());
        assertFalse(entry.hasFontName());
    }
}
