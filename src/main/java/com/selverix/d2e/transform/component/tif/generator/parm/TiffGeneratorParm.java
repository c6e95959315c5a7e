/*
 * Adds setters that turn single values into settings on the adjust-width and TIFF output format
 * sub-parameters and keeps no state of its own.
 */
package com.selverix.d2e.transform.component.tif.generator.parm;

import com.selverix.d2e.parm.ParmException;

public class TiffGeneratorParm extends TiffGeneratorParmHandler
{	
	//Composite Setters =======================================================
	//---No persistent state.

	public void setFinalCols(int finalCols)
	throws ParmException
	{	if(finalCols > 0)
	{	getAdjustWidth().setAdjustValue(finalCols);
		getAdjustWidth().setAdjustMethod(AdjustMethodEnum.FINALCOLS);
	}
	}

	public void setRoundColsUp(int roundColsUp)
	throws ParmException
	{	if((roundColsUp > 1) && (roundColsUp <= 64))
	{	getAdjustWidth().setAdjustValue(roundColsUp);
		getAdjustWidth().setAdjustMethod(AdjustMethodEnum.ROUNDCOLSUP);
	}
	}	

	public void setCompress(CompressEnum option)
	throws ParmException
	{	TiffOutputFormatParm outputFormat = getTiffFormat();
	// Null or NONE selects no compression, and any other option selects GROUP4.
	if((option == null) || option.equals(CompressEnum.NONE))
		outputFormat.setCompressionType(CompressionTypeEnum.NONE);
	else outputFormat.setCompressionType(CompressionTypeEnum.GROUP4);
	}
}
