package com.selverix.d2e.xdc.component.pagemarkup.parm;

public class MarkupTableItemParm
	extends MarkupTableItemParmHandler
{
	/**
	 * Returns the first alternate cell text that applies to the given cell with a list index of at
	 * least preferredIndex, or null.
	 */
	public AlternateTableCellTextParm getApplicableAlternateText(int preferredIndex, int xCell, int yCell, int xCellCount, int yCellCount)
	{
		AlternateTableCellTextParm bestGuess;
		AlternateTableCellTextParm temp;
		int acntrls;

		// Set the best preferred guess
		bestGuess = null;
		acntrls = this.getAlternateCellTextListCount();
		for ( int x=0; x <acntrls; x++ )
		{

			temp = this.getAlternateCellTextList(x);
			if ( temp.appliesTo(xCell ,yCell, xCellCount, yCellCount) )
			{
				// Take the first match at or after the preferred index.
				if ( x >= preferredIndex )
				{
					bestGuess = temp;
					break;
				}
			}
		}

		return bestGuess;
	}
}
