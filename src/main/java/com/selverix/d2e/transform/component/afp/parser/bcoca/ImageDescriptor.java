/*
 * Decodes the descriptor part of a BDD structured field from fixed byte offsets of an AfpRecord,
 * checking each field as it is read and throwing BadSfidException on a bad value. The unit base is
 * read first because toPoints uses it to scale both resolutions; the sizes are range-checked but
 * stored in raw units. The getters derive values from the stored fields: copies depend on
 * rotation, the aspect ratio on element height and the scaled vertical resolution, and the
 * fractional height on a two-byte field. setRotation and setLayout let callers change two fields
 * after parsing.
 */
package com.selverix.d2e.transform.component.afp.parser.bcoca;

import com.selverix.d2e.exceptions.UserNotifiableException;
import com.selverix.d2e.transform.component.afp.common.AfpColor;
import com.selverix.d2e.transform.component.afp.common.AfpRecord;
import com.selverix.d2e.transform.component.afp.common.BadSfidException;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;

/**
 * The descriptor data of a BDD structured field: unit base, resolutions, sizes,
 * foreground color and element height.
 *
 */
public class ImageDescriptor {
	private static final DebugContext logger = Debug
			.getDC("com.selverix.d2e.transform.component.afp.parser.bcoca.g");
	
	public static final int UNIT_BASE_TEN_INCHES = 0;
	public static final int UNIT_BASE_TEN_CENTIMETERS = 1;
	
	// Values of the rotation byte; 24, 26, 27, 28, 29 and 31 always give one copy
	public static final int ROTATION_1 = 1;
	public static final int ROTATION_2 = 2;
	public static final int ROTATION_3 = 3;
	public static final int ROTATION_5 = 5;
	public static final int ROTATION_6 = 6;
	public static final int ROTATION_7 = 7;
	public static final int ROTATION_8 = 8;
	public static final int ROTATION_9 = 9;
	public static final int ROTATION_10 = 10;
	public static final int ROTATION_11 = 11;
	public static final int ROTATION_12 = 12;
	public static final int ROTATION_13 = 13;
	public static final int ROTATION_17 = 17;
	public static final int ROTATION_22 = 22;
	public static final int ROTATION_23 = 23;
	public static final int ROTATION_24 = 24;
	public static final int ROTATION_26 = 26;
	public static final int ROTATION_27 = 27;
	public static final int ROTATION_28 = 28;
	public static final int ROTATION_29 = 29;
	public static final int ROTATION_30 = 30;
	public static final int ROTATION_31 = 31;


	// Instance Variables

	private int unitBase;
	private int xResolution;
	private int yResolution;
	private int xSize;
	private int ySize;
	private int rotation;
	private int layout;
	private int fontScale;
	private AfpColor foregroundColor;
	private int flags;
	
	private int elementHeight;

	private int copies;
	private int elementHeightFraction;

	/*------------------------------------------------------------------------------*/
	/* Constructors */
	/*------------------------------------------------------------------------------*/

	ImageDescriptor(AfpRecord record)	throws UserNotifiableException
	{
		int hex;
		
		// The unit base must be set before either resolution is read, since toPoints branches on
		// it; any byte other than 0 or 1 aborts parsing.
		hex = record.getUByte(0);
		if (hex == UNIT_BASE_TEN_INCHES)
		{
			unitBase = UNIT_BASE_TEN_INCHES;
		}
		else
		{
			if (hex == UNIT_BASE_TEN_CENTIMETERS)
			{
				unitBase = UNIT_BASE_TEN_CENTIMETERS;
			}
			else
			{
				throw new BadSfidException(record, "UnitBase in IDD is not recognized (hex value = 0x"+ Integer.toHexString(hex).toLowerCase());
			}
		}

		// Resolutions are two-byte values at offsets 2 and 4, checked against 1..32767 in raw
		// units before toPoints rescales them.
		xResolution = record.getMvsUInt2(2);
		
		checkRange(record, xResolution, "XResol");	
		// With the inches base a raw 2400 becomes 240; with the centimeters base a raw 1000
		// becomes 254.
		xResolution = toPoints(xResolution);

		yResolution = record.getMvsUInt2(4);
			
		checkRange(record, yResolution, "YResol");
		yResolution = toPoints(yResolution);

		// Sizes stay in raw units; 0xffff is accepted as is, while every other value must lie in
		// 1..32767.
		xSize = record.getMvsUInt2(6);
		
		if (xSize != 0xffff) // 0xffff is not range-checked
		{
			checkRange(record, xSize, "XSize");
		}
		
		ySize=record.getMvsUInt2(8);
		
		if (ySize != 0xffff) // 0xffff is not range-checked
		{
			checkRange(record, ySize, "YSize");
		}
		
		// Rotation, layout and font scale are single bytes at offsets 12, 13 and 14, stored
		// without checks; getCopies later reads rotation.
		rotation=record.getUByte(12);
		layout=record.getUByte(13);
		fontScale=record.getUByte(14);
		
		// The color index is two bytes at offset 15; an index that AfpColor.forIndex does not map
		// yields null and stops parsing.
		hex = record.getMvsUInt2(15);
		foregroundColor = AfpColor.forIndex(hex);
		if (foregroundColor == null)
		{
			throw new BadSfidException(record, "Hex value of foreground color in IDD not recognized: 0x" + Integer.toHexString(hex).toLowerCase());
		}
		flags=record.getUByte(17);
		
		
		// Accepts 1..32767 or 65535; 0 and 32768..65534 are rejected, and 65535 makes
		// getAspectRatio return 0.
		elementHeight = record.getMvsUInt2(18);
		if ((elementHeight < 1 || elementHeight > 32767) && elementHeight != 65535)
		{
			throw new BadSfidException(record, "Value for Element Height in BDD is out of the required range (0x0001 - 0x7fff, 0xFFFF): 0x" + Integer.toHexString(elementHeight).toLowerCase());
		}
		
		// Copy count is the byte at offset 20; getCopies may report 1 instead, depending on
		// rotation.
		copies = record.getUByte(20);
		if (copies == 0xffff)
		{
			copies = 1;
		}
		// Two-byte value at offset 21, interpreted only by getFractionalHeight.
		elementHeightFraction = record.getMvsUInt2(21);
	}

	/*------------------------------------------------------------------------------*/
	/* Public Methods */
	/*------------------------------------------------------------------------------*/

	public int getXResolution()
	{
		return xResolution;

	}

	public int getYResolution()
	{
		return yResolution;
	}

	public int getXSize()
	{
		return xSize;
	}

	public int getYSize()
	{
		return ySize;
	}
	
	public int getRotation()
	{
		return rotation;
	}

	public int getLayout()
	{
		return layout;
	}
	
	public int getFontScale()
	{
		return fontScale;
	}
	
	public AfpColor getForegroundColor()
	{
		return foregroundColor;
	}
	
	public int getFlags()
	{
		return flags;
	}
	
	public int getElementHeight()
	{
		return elementHeight;
	}
	
	/**
	 * Divides element height by the vertical resolution after toPoints scaling; for example,
	 * element height 120 over a stored yResolution of 240 gives 0.5.
	 */
	public double getAspectRatio()
	{
		double ratio = 0.0;
		if (elementHeight != 0xffff)// 0xffff leaves the ratio at 0
		{
			ratio = (double) elementHeight / (double) yResolution;
		}
		return ratio;
	}
	
	/**
	 * Evaluated on each call, so a later setRotation changes the result; for rotations not in the
	 * list, the byte read at offset 20 is returned unchanged.
	 */
	public int getCopies()
	{
		if (rotation == ROTATION_27 || rotation == ROTATION_28 || rotation == ROTATION_29 || rotation == ROTATION_31 || rotation == ROTATION_26 || rotation == ROTATION_24)
		{
			return 1;
		}
		return copies;
	}
	
	/**
	 * 0xffff gives 2.25; any other value is divided by ten until it is at most 10, so 225 gives
	 * 22.5 then 2.25, 10 stays 10.0, and 0 gives 0.0.
	 */
	public double getFractionalHeight()
	{
		if (elementHeightFraction == 0xffff)
		{
			return 2.25;
		}
		double dFraction = (double)elementHeightFraction;
		while (dFraction>10)
		{
			dFraction /= 10;
		}
		return dFraction;
	}

	/**
	 * Accepts 1..32767 inclusive; the field name goes into the exception message so the failing
	 * field can be identified.
	 */
	private final void checkRange(AfpRecord record, int val, String name)
			throws UserNotifiableException
	{

		logger.entry();
		if (val < 1 || val > 32767)
		{
			throw new BadSfidException(record, "Value for " + name + " in BDD is out of the required range (0x0001 - 0x7fff): 0x" + Integer.toHexString(val).toLowerCase());
		}
		logger.exit();

	}

	/**
	 * Integer arithmetic truncates: the inches base divides by 10, so 2409 gives 240, while the
	 * centimeters base multiplies by 2.54, truncates, then divides by 10, so 1000 gives 2540 and
	 * then 254.
	 */
	public int toPoints(int units)
	{// Scales the value by the unit base; centimeter values are converted with 2.54
		int result;
		
		if (unitBase == UNIT_BASE_TEN_INCHES)
		{
			result = units / 10;
		}
		else
		{
			result = (int)((float)units * 2.54) /10;
		}

		return result;
	}
	
	/**
	 * Replacing the rotation after parsing also changes what getCopies returns.
	 */
	public void setRotation(int rotation)
	{
		this.rotation = rotation;
	}

	public void setLayout(int layout)
	{
		this.layout = layout;
	}
	
}
