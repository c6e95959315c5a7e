package com.selverix.d2e.transform.component.image.generator.parm;

import com.selverix.d2e.parm.ParmException;
import com.selverix.d2e.transform.component.tif.generator.parm.AdjustMethodEnum;

/**
	Use this class when creating and manipulating parms in code.
	The ImageGeneratorParmHandler base class contains the implementation details.
**/

public class ImageGeneratorParm extends ImageGeneratorParmHandler
{
	// non-positive values are ignored
	public void setFinalCols(int finalCols)
		throws ParmException
	{
		// Zero and negative widths leave the adjust method and value unchanged.
		if (finalCols > 0)
		{
			getAdjustWidth().setAdjustValue(finalCols);
			getAdjustWidth().setAdjustMethod(AdjustMethodEnum.FINALCOLS);
		}
	}

	// values outside 2..64 are ignored
	public void setRoundColsUp(int roundColsUp)
		throws ParmException
	{
		// Only 2..64 is accepted; 1 would be a no-op rounding and is ignored along with
		// out-of-range values.
		if (roundColsUp > 1 && roundColsUp <= 64)
		{
			getAdjustWidth().setAdjustValue(roundColsUp);
			getAdjustWidth().setAdjustMethod(AdjustMethodEnum.ROUNDCOLSUP);
		}
	}
}
