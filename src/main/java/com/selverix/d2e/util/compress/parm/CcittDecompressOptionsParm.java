package com.selverix.d2e.util.compress.parm;

/**
 * Options of CCITT decompression; all behaviour comes from CcittDecompressOptionsParmHandler.
 */
public class CcittDecompressOptionsParm extends CcittDecompressOptionsParmHandler
{
	/**
	 * Sets the options from TIFF T4Options (group4 false) or T6Options (group4 true) bits:
	 * bit 0 two-dimensional coding (T4 only), bit 1 uncompressed mode, bit 2 fill bits before
	 * each EOL so that it ends on a byte boundary (T4 only). Group 3 data has end-of-line codes,
	 * Group 4 data none.
	 * @param options the T4Options or T6Options value.
	 * @param group4 true for Group 4 (T.6) data.
	 */
	public void setCcittDeComressionOption(long options, boolean group4) throws com.selverix.d2e.parm.ParmException
	{
		setUncompressedMode((options & 2L) != 0);
		if (group4)
		{
			setIs1DCompressed(false);
			setIsByteAligned(false);
			setHasEndOfLine(false);
		}
		else
		{
			setIs1DCompressed((options & 1L) == 0);
			setIsByteAligned((options & 4L) != 0);
			setHasEndOfLine(true);
		}
	}
}
