package com.selverix.d2e.transform.component.linedata.driver;

import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.junit.jupiter.api.Test;

import com.selverix.d2e.io.IoUtility;

/**
 * The line data job's paging, as the driver under LinedataXifDriver does it once LdParser has
 * passed the licence check: CRLF records whose first byte is an ANSI carriage control are laid
 * out in lines and pages. (LinedataXifDriver itself is built from an LdParser, which only exists
 * behind the licence check.)
 */
class LdDriverTest
{
    /** Reads every page as "lineNumber:text" entries. */
    static List<List<String>> pages(String input, int rows) throws Exception
    {
        LdDriver driver = new LdDriver();
        driver.setPortraitDimensions(132, rows);
        driver.setLandscapeDimensions(132, rows);
        driver.setInputStream(new IoUtility().createInputStream("{crlf}", null,
                new ByteArrayInputStream(input.getBytes(StandardCharsets.ISO_8859_1))));
        driver.startParsing();
        List<List<String>> pages = new ArrayList<>();
        LdPage page;
        while ((page = (LdPage) driver.parseNextPage()) != null)
        {
            List<String> lines = new ArrayList<>();
            for (Iterator it = page.getLineIterator(); it.hasNext();)
            {
                LdLine line = (LdLine) it.next();
                lines.add(line.getLineNumber() + ":" + new String(line.getData(), StandardCharsets.ISO_8859_1));
            }
            pages.add(lines);
        }
        assertEquals(pages.size(), driver.getInputFilePageNumber());
        return pages;
    }

    @Test
    void ansiCarriageControlsPlaceLinesAndBreakPages() throws Exception
    {
        List<List<String>> pages = pages("1PAGE ONE\r\n line2\r\n0line4\r\n1PAGE TWO\r\n+OVER\r\n", 60);
        assertEquals(List.of("1:PAGE ONE", "2:line2", "4:line4"), pages.get(0));
        assertEquals(List.of("1:PAGE TWO", "1:OVER"), pages.get(1));
        assertEquals(2, pages.size());
    }

    @Test
    void pageOverflowCarriesOnToTheNextPage() throws Exception
    {
        List<List<String>> pages = pages(" a\r\n b\r\n c\r\n d\r\n0e\r\n", 3);
        assertEquals(List.of("1:a", "2:b", "3:c"), pages.get(0));
        assertEquals(List.of("1:d", "3:e"), pages.get(1), "the line that passes the last row opens the next page");
        assertEquals(2, pages.size());
    }

    @Test
    void settingsAreRefusedOnceStarted() throws Exception
    {
        LdDriver driver = new LdDriver();
        assertThrows(IllegalStateException.class, driver::parseNextPage);
        driver.startParsing();
        assertThrows(IllegalStateException.class, () -> driver.setPortraitDimensions(80, 60));
    }
}
