/*
 * Parses an IOCA image data descriptor record into a unit base, resolutions, an image size, an
 * optional color and a function set id. The constructor checks the record identifier and reads a
 * 9-byte leader: a unit byte followed by four two-byte values, each limited to 1 through 0x7fff.
 * It then advances past the leader and walks self-defining fields as code and length pairs. Fields
 * 0xF6, 0xF7 and 0xF4 go to private parsers that read at offsets from the field start, and other
 * codes are skipped. The resolution getters convert stored values, which count units per ten
 * inches or ten centimeters, to per-inch values.
 */
package com.selverix.d2e.transform.component.afp.parser.ioca;

import com.selverix.d2e.exceptions.UserNotifiableException;
import com.selverix.d2e.transform.component.afp.common.AfpColor;
import com.selverix.d2e.transform.component.afp.common.AfpRecord;
import com.selverix.d2e.transform.component.afp.common.BadSfidException;
import com.selverix.d2e.transform.component.afp.common.Sfid;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;
import com.selverix.d2e.util.translate.Translate;

//*******************************************************************************
/**
 * This class implements the IOCA IDD (Image Descriptortag)
 */
//*******************************************************************************
public class IddSegment
{
    // Constants ----------------------------------------------------------------
    public static final int UNIT_BASE_INCHES      = 0;
    public static final int UNIT_BASE_CENTIMETERS = 1;


	// Debug stuff --------------------------------------------------------------
	private static final DebugContext debugContext       = Debug.getInstance().getContext("com.selverix.d2e.transform.component.afp.parser.ioca.l");
	private static final DebugContext verifyRangeContext = Debug.getInstance().getContext("com.selverix.d2e.transform.component.afp.parser.ioca.Idd.verifyRange");
	private static final DebugContext parseF6Context     = Debug.getInstance().getContext("com.selverix.d2e.transform.component.afp.parser.ioca.Idd.parseFieldF6");
	private static final DebugContext parseF7Context     = Debug.getInstance().getContext("com.selverix.d2e.transform.component.afp.parser.ioca.Idd.parseFieldF7");

    // Members ------------------------------------------------------------------
    private int      unitBase;
	private int      xResolution;
	private int      yResolution;
	private int      xSize;
	private int      ySize;
    private AfpColor color;
    /**
     * Default used when no 0xF7 field supplies an accepted function set value.
     */
    private int      functionSetId = 11;


    //-------------------------------------------------------------------------------
	/**
	 * Constructor
	 */
	//-------------------------------------------------------------------------------
	public IddSegment(AfpRecord buffer) throws UserNotifiableException
	{
		debugContext.entry();

		// The nesting level is taken once and passed to each debug check below.
		int level = buffer.getCurrentLevel();

		// Leader --------------------------------------------------------------------
		buffer.verifySfid(Sfid.IDD);
		// Guarantees that the nine leader bytes read below at fixed offsets 0 to 8 exist.
		buffer.verifyBytesLeftAtLeast(9);

		// the next 9 bytes are the UNITS, XRES, YRES, XSIZ and YSIZ fields
		int units = buffer.getUByte(0);
		// Only 0x00 and 0x01 are accepted, and any other unit byte aborts the parse with
		// BadSfidException.
		switch(units) {
			case 0x00:
				this.unitBase = UNIT_BASE_INCHES;
				break;
			case 0x01:
			    this.unitBase = UNIT_BASE_CENTIMETERS;
				break;
			default :
				throw new BadSfidException(buffer, "UnitBase in IDD is not recognized (hex value = 0x"+
								                   Integer.toHexString(units).toLowerCase());
		}

		// Offsets 1, 3, 5 and 7 step by two, so each of the four values spans two bytes. Together
		// with the unit byte they fill the nine checked bytes.
		this.xResolution = buffer.getMvsUInt2(1);
		verifyRange(buffer, xResolution,"XResol");
		this.yResolution = buffer.getMvsUInt2(3);
		verifyRange(buffer, yResolution,"YResol");
		this.xSize = buffer.getMvsUInt2(5);
		verifyRange(buffer, xSize,"XSize");
		this.ySize = buffer.getMvsUInt2(7);
		verifyRange(buffer, ySize,"YSize");

		// After this step offset 0 is the first self-defining field, which the field parsers and
		// the loop below rely on.
		buffer.incrementPosition(9);

		if (debugContext.isEnabled(9, level))
		{
			String unitName = "10-Inches";
			if (unitBase == UNIT_BASE_CENTIMETERS)
			{
				unitName = "10-Centimeters";
			}
			debugContext.log(9, level, "Units={0}, XResol={1}, YResol={2}, XSize={3}, YSize={4}",
								   new Object[]{unitName, new Integer(xResolution), new Integer(yResolution),
								                          new Integer(xSize),     new Integer(ySize)});
		}

		// Self-Defining Fields ------------------------------------------------------
		while (buffer.getBytesLeft() >= 2)
		{
			int code   = buffer.getUByte(0);
			int length = buffer.getUByte(1);
			switch(code)
			{
				case 0xf6:	// Color applicability parameter
					parseColorApplicability(buffer);
					break;
				case 0xf7:  // Function Set exclusion specification parameter
					parseFunctionSetField(buffer);
					break;
				case 0xf4:	// Color Specification Parameter
					parseColorField(buffer);
					break;
				default:
					if (debugContext.isEnabled(9, level))
						debugContext.log(9, level, "Unrecognized self-defining field in IDD (hex value )" + Translate.intToHexString(code));
					break;
			}
			// The advance happens after the parser, so each parser reads from offset 0 of its own
			// field, and it also skips unrecognized fields. Example: an 0xF6 field with length 4
			// moves the position 6 bytes.
			buffer.incrementPosition(2+length);
		}

		debugContext.exit();
	}


	//-------------------------------------------------------------------------------
	/**
	 * Verifies that a value is within its legal range
	 */
	//-------------------------------------------------------------------------------
	private final void verifyRange(AfpRecord buffer, int value, String fieldName)
									throws UserNotifiableException
	{
		verifyRangeContext.entry();

		// The range is inclusive: 0x0001 and 0x7fff pass, while 0 or 0x8000 throw.
		if( value < 0x0001 || value > 0x7fff) {
			throw new BadSfidException(buffer, "Value for " + fieldName +" in IDD is out of the required range (0x0001 - 0x7fff): 0x"
									+Integer.toHexString(value).toLowerCase());
		}

		verifyRangeContext.exit();
	}

	//-------------------------------------------------------------------------------
	/**
	 * Parses the color self-defining field of the IDD
	 */
	//-------------------------------------------------------------------------------
	private final void parseColorField(AfpRecord buffer) throws UserNotifiableException
	{
		parseF6Context.entry();

		int length = buffer.getUByte(1);
		// Accepts lengths 12, 13 and 14 only, and the value counts the bytes after the code and
		// length bytes.
		if (!(length >= 12 && length <= 14)) {
			throw new BadSfidException(buffer,
					"Length of self-defining field 0xF4 in IDD is not between 12 and 14, it is: " +
					Integer.toHexString(length).toLowerCase());
		}
		// The bytes read here and at offsets 4 to 11 below are discarded; only the color code and
		// the color values are kept.
		buffer.getUByte(2);
		int cscode = buffer.getUByte(3);

		// 0x06 and 0x08 pass this check only to be rejected below with a message naming the color
		// space.
		if (!(cscode == 0x01 || cscode == 0x04 || cscode == 0x06 || cscode == 0x08 || cscode == 0x40)) {
			throw new BadSfidException(buffer, "The Color Code in IDD is not recognized: 0x: " + Integer.toHexString(cscode).toLowerCase());
		}

		// Skip other parameters (almost all of them, as we only look at the RGB values
		// at this time.
		buffer.getUByte(4);
		buffer.getUByte(5);
		buffer.getUByte(6);
		buffer.getUByte(7);
		buffer.getUByte(8);
		buffer.getUByte(9);
		buffer.getUByte(10);
		buffer.getUByte(11);
		switch(cscode)
		{
			// An RGB color takes one byte each from offsets 12, 13 and 14.
			case 0x01:
				int red = buffer.getUByte(12);
				int green = buffer.getUByte(13);
				int blue = buffer.getUByte(14);
				this.color = new AfpColor(red, green, blue);
				break;
			// Four components are read, from offsets 12 to 15.
			case 0x04:
				red = buffer.getUByte(12);
				green = buffer.getUByte(13);
				blue = buffer.getUByte(14);
				int black = buffer.getUByte(15);
				this.color = new AfpColor(red, green, blue, black);
				break;
			case 0x40:
				// The two-byte value at offset 12 is looked up with AfpColor.forIndex, and a null
				// result means the index is unknown, so the parse fails.
				int index = buffer.getMvsUInt2(12);
				this.color = AfpColor.forIndex(index);
				if (color == null)
				{
					throw new BadSfidException(buffer,"Hex value of foreground color in IDD not recognized: 0x"+Integer.toHexString(index).toLowerCase());
				}
				break;
			case 0x06:
				throw new BadSfidException(buffer, "The ColSpce code 0x06(Highlight color space) is not a supported color space");
			case 0x08:
				throw new BadSfidException(buffer, "The ColSpce code 0x08(CIELAB) is not a supported color space");
		}

		parseF6Context.exit();
	}



	//-------------------------------------------------------------------------------
	/**
	 * Parses the color applicability self-defining field of the IDD
	 */
	//-------------------------------------------------------------------------------
	private final void parseColorApplicability(AfpRecord buffer) throws UserNotifiableException
	{
		parseF6Context.entry();

		int length = buffer.getUByte(1);
		// Exactly four bytes follow the header: the category at offset 2, an ignored byte at 3 and
		// a two-byte color index at 4 and 5.
		if (!(length == 0x04))
		{
			throw new BadSfidException(buffer,"Length of self-defining field 0xF6 in IDD is not 0x04, it is: "+Integer.toHexString(length).toLowerCase());
		}

		int catCode = buffer.getUByte(2);
		buffer.getUByte(3);

		// Color applicability: Code =0x00 is the only code we allow
		if (!(catCode == 0x00))
		{
			throw new BadSfidException(buffer,"Color applicability area in IDD not recognized, hex "+
							                         "value: 0x"+Integer.toHexString(catCode).toLowerCase());
		}

		// This color replaces any color set by an earlier 0xF4 or 0xF6 field, so the last such
		// field in the record wins.
		int index = buffer.getMvsUInt2(4);
		this.color = AfpColor.forIndex(index);
		if (color == null)
		{
			throw new BadSfidException(buffer,"Hex value of foreground color in IDD not recognized: 0x"+Integer.toHexString(index).toLowerCase());
		}

		parseF6Context.exit();
	}


	//-------------------------------------------------------------------------------
	/**
	 * Parses a function set self-defining field
	 */
	//-------------------------------------------------------------------------------
	private final void parseFunctionSetField(AfpRecord buffer) throws UserNotifiableException
	{
		parseF7Context.entry();

		int length = buffer.getUByte(1);
		// Length 2 covers the category byte at offset 2 and the function set byte at offset 3.
		if (!(length == 0x02)) {
			throw new BadSfidException(buffer,"Length of self-defining field 0xF7 in IDD is not 0x02, it is: "+Integer.toHexString(length).toLowerCase());
		}

		int category = buffer.getUByte(2);
		// Unlike the other field parsers, a bad category or function set only logs at level 1 and
		// keeps the previous functionSetId, so parsing continues.
		if (category == 0x01) {
			int functionSet = buffer.getUByte(3);
			if (functionSet == 0
			|| (functionSet == 10)
			|| (functionSet == 11)
			|| (functionSet == 20)
			|| (functionSet == 45)) {
				this.functionSetId = functionSet;
			} else {
				parseF7Context.log(1,"0x"+Integer.toHexString(functionSet)+"is invalid for Function Set ID");
			}
		} else {
			parseF7Context.log(1,"Invalid 'category value' 0x"+Integer.toHexString(category).toLowerCase()+
											"in self-defining field 0xF7. Valid category value is 0x01");
		}

		parseF7Context.exit();
	}

    //-------------------------------------------------------------------------------
	/**
	 * Returns the unit base
	 */
	//-------------------------------------------------------------------------------
	public int getUnitBase() {return this.unitBase;}

    //-------------------------------------------------------------------------------
	/**
	 * Returns the x resolution
	 */
	//-------------------------------------------------------------------------------
	public int getXResolution()
	{
        int result;
		// Inch-based values are divided by ten with truncation; for example, a stored 3000 gives
		// 300.
		if (this.unitBase == UNIT_BASE_INCHES)
		{
			result = this.xResolution/10;
		}
		else
		{
			// Centimeter values are scaled by 2.54, truncated, then divided by ten; for example, a
			// stored 2400 gives 6096 and then 609.
			result = ((int)(this.xResolution * 2.54)) / 10;
		}
        return result;
	}

    //-------------------------------------------------------------------------------
	/**
	 * Returns the y resolution
	 */
	//-------------------------------------------------------------------------------
	public int getYResolution()
	{
        int result;
		if (this.unitBase==UNIT_BASE_INCHES)
		{
			result = this.yResolution/10;
		}
		else
		{
			// Same conversion as getXResolution, applied to the stored y value.
			result = ((int)(this.yResolution*2.54)) / 10;
		}
        return result;
	}

    //-------------------------------------------------------------------------------
	/**
	 * Returns the x size
	 */
	//-------------------------------------------------------------------------------
	public int getXSize()       {return this.xSize;}

    //-------------------------------------------------------------------------------
	/**
	 * Returns the y size
	 */
	//-------------------------------------------------------------------------------
	public int getYSize()       {return this.ySize;}

    //-------------------------------------------------------------------------------
	/**
	 * Returns the color
	 */
	//-------------------------------------------------------------------------------
	public AfpColor getColor()  {return this.color;}

    //-------------------------------------------------------------------------------
	/**
	 * Returns the function set ID
	 */
	//-------------------------------------------------------------------------------
	public int getFunctionSetId() {return this.functionSetId;}
}
