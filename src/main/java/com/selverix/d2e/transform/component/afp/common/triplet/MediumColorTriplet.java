/*
 * Reads a Triplet 69 from an AfpRecord into a sequence number, flags and a color mode from byte 4,
 * several raw bytes, a color index and a page number and offset. The constructor reads only the
 * fields that the triplet's length byte covers; every field past that length keeps its Java
 * default of zero or false. getColor later turns the stored color index into an MfctColor and
 * caches it, so it reflects whatever index the constructor read.
 */
package com.selverix.d2e.transform.component.afp.common.triplet;

import com.selverix.d2e.exceptions.UserNotifiableException;
import com.selverix.d2e.transform.common.mfct.MfctColor;
import com.selverix.d2e.transform.component.afp.common.AfpColor;
import com.selverix.d2e.transform.component.afp.common.AfpRecord;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;

/**
 * Triplet type 0x69.
 * <p>
 * This subclass reads Triplet 69, a record of color and flag information.
 */
public class MediumColorTriplet extends TripletBase {
	/** This class's debugging object. */
	private static final DebugContext debugContext
		= Debug.getInstance().getContext(
			"com.selverix.d2e.transform.component.afp.common.triplet.r");

	/**
	 * Values that colorMode takes, chosen from bits 1 and 2 of byte 4.
	 */
	public static final int MODE_DEFAULT = 0;
	public static final int MODE_ALT = 1;
	public static final int MODE_FULL = 16;

	private int sequence;

	private boolean invertFlag; // inverse of bit 0 of byte 4

	private int colorMode; // from bits 1 and 2 of byte 4
	private boolean flagThree;
	private boolean flagFive;
	private boolean flagSix;
	private int rawByte7;
	private int rawByte8;
	private int rawByte9;
	private int colorIndex;

	private MfctColor color = null;

	private int pageNumber;
	private int pageOffset;
	
	private int rawByte15;
	private int rawWord16;

	/**
	 * Constructs an MediumColorTriplet from AfpRecord.
	 * @param record the AfpRecord at the start of a valid Triplet 69
	 * @throws UserNotifiableException if triplet is malformed.
	 */
	public MediumColorTriplet(AfpRecord record)
	throws UserNotifiableException {
		super(record);
		debugContext.entry();
		record.getCurrentLevel();

		super.verifyIdAndLengthRange(record, 105, 4, 18);

		sequence = record.getMvsUInt2(2); // Bytes 2, 3
		
		// The remaining fields are only read when the triplet has more data.
		int length = record.getUByte(0);
		// A 4-byte triplet holds only the sequence number, so invertFlag stays false and colorMode
		// stays 0, which equals MODE_DEFAULT.
		if ( length > 4 ) {
			invertFlag    = !record.isBitSet(4, 0);
	
			// Bit 1 clear with bit 2 set gives MODE_ALT; bit 1 set gives MODE_FULL whatever bit 2
			// is; both clear gives MODE_DEFAULT.
			if (record.isBitSet(4, 1) || record.isBitSet(4, 2)) {
				if (!record.isBitSet(4, 1) && record.isBitSet(4, 2)) {
					colorMode = MODE_ALT;
				} else {
					colorMode = MODE_FULL;
				}
			} else {
				colorMode = MODE_DEFAULT;
			}
	
			flagThree     = record.isBitSet(4, 3);
			flagFive      = record.isBitSet(4, 5);
			flagSix       = record.isBitSet(4, 6);
	
			// Each field is read only if its last byte lies below the length. For example, a
			// length of 12 reads colorIndex from bytes 10 and 11 but leaves pageNumber,
			// pageOffset, rawByte15 and rawWord16 at 0.
			rawByte7      = length > 7 ? record.getUByte( 7) : 0;
			rawByte8      = length > 8 ? record.getUByte( 8) : 0;
			rawByte9      = length > 9 ? record.getUByte( 9) : 0;
			colorIndex    = length > 11 ? record.getMvsUInt2(10) : 0;
			
			pageNumber    = length > 12 ? record.getUByte(12) : 0;
			pageOffset    = length > 14 ? record.getMvsUInt2(13) : 0; 
	
			rawByte15     = length > 15 ? record.getUByte(15) : 0;
			rawWord16     = length > 17 ? record.getMvsUInt2(16) : 0;
	   
			// A page number of 255 is reported as 0.
			if (pageNumber == 255) {
				pageNumber = 0;
			}
		}

		debugContext.exit();
	}

	public int getSequence()         {
		return sequence;
	}
	public boolean isInvert()    {
		return invertFlag;
	}

	public int getColorMode() {
		return colorMode;
	}

	public boolean isFlagThree() {
		return flagThree;
	}

	public boolean isFlagFive() {
		return flagFive;
	}

	public boolean isFlagSix() {
		return flagSix;
	}

	public int getRawByte7() {
		return rawByte7;
	}

	public int getRawByte8() {
		return rawByte8;
	}

	public int getRawByte9() {
		return rawByte9;
	}

	public int getColorIndex() {
		return colorIndex;
	}

	public int getPageNumber() {
		return pageNumber;
	}

	public int getPageOffset() {
		return pageOffset;
	}

	public int getRawByte15() {
		return rawByte15;
	}

	public int getRawWord16() {
		return rawWord16;
	}

	public MfctColor getColor() {
		// The first call builds the color and later calls return the same object. An index that
		// matches AfpColor.BLACK yields the shared MfctColor.BLACK; any other index yields a new
		// MfctColor built from that AfpColor's red, green and blue values.
		if (color == null) {
			AfpColor afpColor = AfpColor.forIndex(colorIndex);
			if (!afpColor.matches(AfpColor.BLACK)) {
				color = new MfctColor (
					afpColor.getRed(),
					afpColor.getGreen(),
					afpColor.getBlue()
				);
			} else {
				color = MfctColor.BLACK;
			}
		}
		return color;
	}
}
