package com.selverix.d2e.transform.component.afp.common.font;

import com.selverix.d2e.exceptions.UserNotifiableException;
import com.selverix.d2e.transform.component.afp.common.AfpRecord;
import com.selverix.d2e.transform.component.afp.common.Sfid;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;

import java.io.Serializable;

/**
 * Parses the CPC record, which fixes the CPI entry length and the space character used by the
 * index.
 */
public class CodePageControl implements Serializable
{
	private static final DebugContext debugContext = Debug.getDC("com.selverix.d2e.transform.component.afp.common.font.o");

	// Length of an entry in the CPI record
	public static final int RG_LENGTH_SHORT = 10;
	/**
	 * Long entries carry a two-byte code point; short entries carry one byte.
	 */
	public static final int RG_LENGTH_LONG = 11;
	
	private final String defaultCharId;	// +0, 8 bytes
	private boolean invalidChar;	// +8, bool
	private final boolean noPresentation;	// +8, bool
	private final boolean noIncrement;	// +8, bool
	private final int rgLength;		// +9, ubyte
	// true if byte 9 is 0xFE (rgLength=10) or 0xFF (rgLength=11)
	private final boolean extendedRgLength;

	// true if rgLength is RG_LENGTH_LONG
	private final boolean longRgLength;

	private final int spaceCharSectionNo;	// +10, ubyte
	
	private final int spaceCharCodePoint;	// +11, ubyte
	
	private String codePageName;	// gid of the space character, set while reading the CPI
	
	private final boolean codePointSortOrder;		// +12, bool
	
	private boolean  standardFlag;					// +12, bool

	public
	CodePageControl(AfpRecord afpRecord)
		throws UserNotifiableException
	{
		debugContext.entry();

		// Prepare debug related variables.
		int level = afpRecord.getCurrentLevel();
		
		afpRecord.verifySfid(Sfid.CPC);
		// Needs 13 bytes (offsets 0 to 12), but only 12 are checked.
		afpRecord.verifyBytesLeftAtLeast(12);

		this.defaultCharId = afpRecord.getEbcdicString(0,8);
		this.invalidChar     = afpRecord.isBitSet(8,0);
		this.noPresentation  = afpRecord.isBitSet(8,1);
		this.noIncrement     = afpRecord.isBitSet(8,2);
		// Unsigned, 0 to 255.
		int rgLengthTemp = afpRecord.getUByte(9);
		
		// 0xFE and 0xFF mark an extended CPI with a short or long RG length;
		// any other value is taken as the RG length itself
		if (rgLengthTemp == 254)
		{ 
			// 0xFE: extended CPI with 10-byte base entries.
			this.rgLength = RG_LENGTH_SHORT;
			this.extendedRgLength = true;
		}
		else
		{
			if (rgLengthTemp == 255)
			{
				this.rgLength =  RG_LENGTH_LONG;
				this.extendedRgLength = true;
			}
			else
			{
				// Any other value is used as-is, so a zero or odd length reaches the index
				// unchecked.
				this.rgLength = rgLengthTemp;
				this.extendedRgLength = false;
			}
		}
		
		if (this.rgLength == RG_LENGTH_LONG)
		{
			this.longRgLength = true;
		}
		else
		{
			this.longRgLength = false;
		}
		// Section number and code point of the space character; the index matches the code point
		// against each entry to fill codePageName.
		this.spaceCharSectionNo = afpRecord.getUByte(10);
		this.spaceCharCodePoint = afpRecord.getUByte(11);
	
		this.codePointSortOrder = afpRecord.isBitSet(12,0);
		// Bit 4 of byte 12, a different bit from the sort-order flag, which is bit 0.
		this.standardFlag = afpRecord.isBitSet(12,4);
		
		if (debugContext.isEnabled(9, level))
		{
			debugContext.log(9, level, this.toString());
		}

		debugContext.exit();
	}

	// --------------------------------------------------------------------------
	// External interface
	// --------------------------------------------------------------------------
	public int getRgLength()
	{
		return rgLength;
	}
	
	public String getDefaultCharId()
	{
		return defaultCharId;
	}

	public int getSpaceCharSectionNo()
	{
		return spaceCharSectionNo;
	}

	public int getSpaceCharCodePoint()
	{
		return spaceCharCodePoint;
	}
	
	/**
	 * Sets the graphic character gid found at the space character code point.
	 */
	public void setSpaceCharGid(String gid)
	{
		this.codePageName = gid;
	}
	
	/**
	 * 
	 * @return the graphic character gid found at the space character code point
	 */
	public String getSpaceCharGid()
	{
		return this.codePageName;
	}
	
	/**
	 * True if this CodePageControl does <b>NOT </b> represent invalid
	 * Character characteristics.
	 */
	public boolean isValidChar()
	{
		return !this.invalidChar;
	}
	/**
	 * True if this CodePageControl does <b>NOT </b> represent no presentation
	 * characteristics.
	 */
	public boolean isPresentable()
	{
		return !this.noPresentation;
	}
	/**
	 * True if this CodePageControl does <b>NOT </b> represent no increment
	 * characteristics.
	 */
	public boolean isIncrementing()
	{
		return !this.noIncrement;
	}

	// --------------------------------------------------------------------------
	public boolean
	isStandardFlag()
	{
		return this.standardFlag;
	}
	
	// --------------------------------------------------------------------------
	public boolean
	isExtendedRgLength()
	{
		return this.extendedRgLength;
	}

	// --------------------------------------------------------------------------
	public boolean
	isLongRgLength()
	{
		return this.longRgLength;
	}
	
	// --------------------------------------------------------------------------
	public String
	toString()
	{
		StringBuffer buffer = new StringBuffer();

		buffer.append("defaultCharID=");
		buffer.append(this.defaultCharId);
		buffer.append(" : cpiRGLength=");
		buffer.append(this.rgLength);
		buffer.append(" : spaceCharSectionNo=");
		buffer.append(this.spaceCharSectionNo);
		buffer.append(" : spaceCharCodePoint=");
		buffer.append(this.spaceCharCodePoint);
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
		if (codePointSortOrder){
			buffer.append(" : isCodePointSortOrder=");
			buffer.append(this.codePointSortOrder);
		}

		return buffer.toString();
	}
}
