package com.selverix.d2e.xdc.component.pagemarkup.parm;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

/**
 * The page markup parms accept a null range through their setters; comparing such a parm
 * with another gives true or false, like every other method that meets the null range.
 */
class RangeEqualsTest
{
    @Test
    void cellRangeWithoutRowRangeComparesToOthers()
    {
        CellRangeParm noRows = new CellRangeParm();
        noRows.setRowRange(null);
        CellRangeParm alsoNoRows = new CellRangeParm();
        alsoNoRows.setRowRange(null);

        assertFalse(noRows.equals(new CellRangeParm()));
        assertTrue(noRows.equals(alsoNoRows));
    }

    @Test
    void alternateCellTextWithoutCellRangeComparesToOthers()
    {
        AlternateTableCellTextParm noRange = new AlternateTableCellTextParm();
        noRange.setApplyToCellRange(null);

        assertFalse(noRange.equals(new AlternateTableCellTextParm()));
        assertFalse(new AlternateTableCellTextParm().equals(noRange));
    }

    @Test
    void formatterWithoutIndexRangeComparesToOthers()
    {
        ReplaceCharacterParm noRange = new ReplaceCharacterParm();
        noRange.setIndexRange(null);

        assertFalse(noRange.equals(new ReplaceCharacterParm()));
    }
}
