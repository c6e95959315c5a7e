package com.selverix.d2e.fonts.opentype;

import static org.junit.jupiter.api.Assertions.*;

import java.io.InputStream;

import org.junit.jupiter.api.Test;

/**
 * Removing a table that was read from the font but never loaded still lowers the table count.
 */
class TableDirectoryTest
{
    @Test
    void removingAnUnloadedTableLowersTheCount() throws Exception
    {
        OpenTypeFontResource resource = new OpenTypeFontResource();
        try (InputStream in = getClass().getResourceAsStream("/com/selverix/d2e/fonts/resources/ttf/arial.ttf"))
        {
            resource.parseStream(in);
        }
        TableDirectory directory = resource.getTableDirectory();
        int count = directory.getNumTables();
        directory.removeTable("name");
        assertEquals(count - 1, directory.getNumTables());
        assertEquals(count - 1, directory.getTables().length);
    }
}
