package com.selverix.d2e.transform.component.afp.common.font;

import com.selverix.d2e.exceptions.UserNotifiableException;
import com.selverix.d2e.transform.component.afp.common.AfpRecord;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;

import java.io.Serializable;

/**
 * One CPI entry: an 8-byte gid, a flag byte, a 1- or 2-byte code point and, if extended, a count
 * byte followed by 4-byte unicode values.
 */
public class GraphicCharEntry implements Serializable
{
	private static final DebugContext debugContext = Debug.getDC("com.selverix.d2e.transform.component.afp.common.font.s");

	private final String graphicCharGid;	// 8 bytes
                                        // +0
	private final boolean invalidChar;		// bool
	private final boolean noPresentation;	// bool
	private final boolean noIncrement;		// bool
                                        // +8
	private final int codePoint;		// 1 or 2 bytes
                                        // +9
	private short unicodeValueFlag;			//	bool
	private int unicodeValue;				// 4 bytes

	//---------------------------------------------------------------------------
	// Constructors
	//---------------------------------------------------------------------------
	public GraphicCharEntry(AfpRecord afpRecord, int cpiRGLength, boolean isExtendedCPI)
		throws UserNotifiableException
	{
		debugContext.entry();

		// Prepare debug related variables.
		int level = afpRecord.getCurrentLevel();

		int offset = 0;
		// Always requires at least 10 bytes, even if the given length is shorter.
		afpRecord.verifyBytesLeftAtLeast(Math.max(cpiRGLength, CodePageControl.RG_LENGTH_SHORT));
		// Interned, so equal gids share one instance across entries.
		this.graphicCharGid = afpRecord.getEbcdicString(offset,8).intern();
		offset += 8;
		
			this.invalidChar     = afpRecord.isBitSet(offset,0);
		this.noPresentation  = afpRecord.isBitSet(offset,1);
		this.noIncrement     = afpRecord.isBitSet(offset,2);
		offset += 1;			
		// an RG length of 11 means a two-byte code point
		if (cpiRGLength == 11) {
			this.codePoint = afpRecord.getMvsUInt2(offset);
			offset += 2;
				}
		else {
			this.codePoint = afpRecord.getUByte(offset);
			offset += 1;
				}
				
		this.unicodeValue = -1;			
		// check for extended CPC/CPI
		if(isExtendedCPI)
		{
			// start CPE: count of unicode values, only the first one is kept
			short newUnicodeValueFlag = (short) afpRecord.getUByte(offset);
			offset += 1;
			// Checks the bytes for every declared unicode value so the position below skips them
			// all.
			afpRecord.verifyBytesLeftAtLeast(offset + 4 * newUnicodeValueFlag);
			for (int i = 0; i < newUnicodeValueFlag; i++)
			{
				if (i == 0)
				{
					this.unicodeValue = afpRecord.getMvsSInt4(offset);
				}
				offset += 4;
			}
			// Set even when the count is 0 and unicodeValue stays -1.
			this.unicodeValueFlag = 1;
		}
		else
		{
			this.unicodeValueFlag = 0;
			this.unicodeValue = -1;
		}

		// if we did not get unicode from extended CPC/CPI, then set the unicode flag of this CPC/CPI if it is unicode
		if (unicodeValue == -1 && graphicCharGid.length() == 8 && graphicCharGid.startsWith("UNIC"))
		{
			this.unicodeValue = Integer.parseInt(graphicCharGid.substring(4), 16);
			this.unicodeValueFlag = 1;
		}

		// Advance past this entry.
		afpRecord.incrementPosition(offset);

		if (debugContext.isEnabled(9, level))
		{
			debugContext.log(9, level, this.toString());
		}

		debugContext.exit();
	}

	// --------------------------------------------------------------------------
	// External interface
	// --------------------------------------------------------------------------

	/**
	 * True if this GraphicCharEntry does <b>NOT </b> represent invalid
	 * Character characteristics.
	 */
	public boolean
	isValidChar()
	{
		return !this.invalidChar;
	}
	/**
	 * True if this GraphicCharEntry does <b>NOT </b> represent no presentation
	 * characteristics.
	 */
	public boolean
	isPresentable()
	{
		return !this.noPresentation;
	}
	/**
	 * True if this GraphicCharEntry does <b>NOT </b> represent no increment
	 * characteristics.
	 */
	public boolean
	isIncrementing()
	{
		return !this.noIncrement;
	}

	// --------------------------------------------------------------------------
	public int
	getCodePoint()
	{
		// The mask keeps the value to 0 to 0xFFFF, matching the largest two-byte code point.
		return this.codePoint & 0xffff;
	}

	public String
	getGraphicCharGid()
	{
		return this.graphicCharGid;
	}

	// --------------------------------------------------------------------------
	public String
	toString()
	{
		StringBuffer buffer = new StringBuffer();

		buffer.append("graphicCharGID=");
		buffer.append(this.graphicCharGid);
		buffer.append(" : codePoint=");
		buffer.append(this.codePoint);
		if (invalidChar){
			buffer.append(" : isInvalidChar=");
			buffer.append(this.invalidChar);
		}
		if (noPresentation){
			buffer.append(" : isNoPresentation=");
			buffer.append(this.noPresentation);
		}
		if (noIncrement){
			buffer.append(" : isNoIncrement=");
			buffer.append(this.noIncrement);
		}
		if (this.unicodeValueFlag > 0)
		{
			buffer.append(" : unicode value=");
			buffer.append(this.unicodeValue);
		}

		return buffer.toString();
	}
}
