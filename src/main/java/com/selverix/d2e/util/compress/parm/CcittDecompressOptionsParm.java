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
	 * The values are set on the property items directly: a plain boolean value cannot be
	 * rejected, so the callers have no ParmException to handle.
	 * @param options the T4Options or T6Options value.
	 * @param group4 true for Group 4 (T.6) data.
	 */
	public void setCcittDeComressionOption(long options, boolean group4)
	{
		// Bit 1 counts for both groups; HasEndOfBlock is never changed here and keeps its value.
		m_uncompressedMode.setValue((options & 2L) != 0);
		if (group4)
		{
			// Group 4 ignores bits 0 and 2.
			m_is1DCompressed.setValue(false);
			m_isByteAligned.setValue(false);
			m_hasEndOfLine.setValue(false);
		}
		else
		{
			// Bit 0 set means 2D, so 1D is its inverse: options 5 gives 2D, byte-aligned, and no
			// uncompressed mode.
			m_is1DCompressed.setValue((options & 1L) == 0);
			m_isByteAligned.setValue((options & 4L) != 0);
			m_hasEndOfLine.setValue(true);
		}
	}
}
