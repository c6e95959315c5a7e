package com.selverix.d2e.xdc.component.pagemarkup.parm;

/**
 *  The AlternateTableCellText Parm object
 */


                                     
public class AlternateTableCellTextParm extends AlternateTableCellTextParmHandler
{

    /**
     * Check to see if this alternate text applies to a given cell.
     */
    public boolean appliesTo(int xCell, int yCell, int xCellCount, int yCellCount)
    {
        // Delegates entirely to the cell range; throws if the range was set to null through
        // setApplyToCellRange or applyParmObjectByName.
        return this.getApplyToCellRange().isCellInRange(xCell, yCell, xCellCount, yCellCount);
    }
}
