package com.selverix.d2e.xdc.component.pagemarkup.formatters;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

import com.selverix.d2e.xdc.component.pagemarkup.parm.RangeParm;

/** The alternate text formatters work on the lines their range names and keep the text around a date. */
class FormattersTest
{
    private static final String NL = AbstractFormatter.LINE_SEPARATOR;

    @Test
    void aRangeEndsAtTheEndOfItsLastLine() throws Exception
    {
        RangeParm lines = new RangeParm();
        lines.setStart(1);
        lines.setEnd(1);
        RangeParm result = new RangeParm();
        new DateFormatter(null).resolveRange("Invoice" + NL + "Total" + NL + "Due", lines, result);

        assertEquals(0, result.getStart());
        assertEquals("Invoice".length(), result.getEnd());
    }

    @Test
    void aDateIsReformattedWithoutItsOwnDigitsInFront() throws Exception
    {
        DatePatternConverter converter = new DatePatternConverter("M/d/yyyy", "yyyy-MM-dd", "en", "US");

        assertEquals("2003-01-02", converter.convert("01/02/2003"));
        assertEquals(" 2003-01-02 due", converter.convert(" 1/2/2003 due"));
    }
}
