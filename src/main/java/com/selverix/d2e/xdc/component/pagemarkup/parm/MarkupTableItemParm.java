package com.selverix.d2e.xdc.component.pagemarkup.parm;

public class MarkupTableItemParm
	extends MarkupTableItemParmHandler
{
	/**
	 * Returns the first alternate cell text that applies to (s, u, e, i) with a list index of at
	 * least preferredIndex, or null.
	 */
	public AlternateTableCellTextParm getApplicableAlternateText(int preferredIndex, int s, int u, int e, int i)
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
			if ( temp.appliesTo(s ,u, e, i) )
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
