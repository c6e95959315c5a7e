package com.selverix.d2e.transform.common.xft;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

/**
 * A section that spans several pages keeps both its start and its end page.
 */
class XftSectionResultTest
{
    @Test
    void sectionOverSeveralPagesKeepsItsStartPage()
    {
        XftSectionResult result = new XftSectionResult(null, "section");
        result.setStartPageNumber(3);
        result.setEndPageNumber(5);

        assertEquals(3, result.getStartPageNumber());
        assertEquals(5, result.getEndPageNumber());
    }
}
