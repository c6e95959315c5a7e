package com.selverix.d2e.transform.component.afp.common.triplet;

import com.selverix.d2e.exceptions.UserNotifiableException;
import com.selverix.d2e.transform.component.afp.common.AfpRecord;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;
import com.selverix.d2e.util.translate.Translate;

/**
 * Provides for modeling of triplet 0x10.
 *
 */
public class FontIndexTriplet extends TripletBase {
	private static final DebugContext debugContext = Debug.getDC("com.selverix.d2e.transform.component.afp.common.triplet.e");
	private final int fontIndex;
	private final int packedFlags;
	private final byte orientation;
	private final byte scale;
	private final byte bits;
	private final String familyName;
	private final String typeface;
	private final String styleName;
	private final String fullName;

	public FontIndexTriplet(final AfpRecord record) throws UserNotifiableException {
		super(record);
		debugContext.entry();
		record.getCurrentLevel();
		super.verifyId(record, 0x10);
		switch (this.length) {
			case 24:
			case 56:
			case 64:
			case 96:
				break;
			default:
				// Any length other than 24, 56, 64 or 96 goes through the 24-byte check, which is
				// how those lengths get rejected.
				super.verifyIdAndLength(record, 0x10, 24);
				break;
		}
		this.fontIndex = record.getUByte(3);
		this.packedFlags = record.getMvsUInt2(6);
		// The 2-byte flags field at offset 6 is split from the top bit down. For example, 0xD400
		// gives orientation 3 (bits 15-14), scale 1 (bits 13-12) and bits 1 (bits 11-10).
		this.orientation = (byte) (this.packedFlags >>> 14);
		this.scale = (byte) (this.packedFlags >>> 12 & 0x03);
		this.bits = (byte) (this.packedFlags >>> 10 & 0x03);
		if (this.orientation != 3 && this.bits == 3){}
		// The family name is always read, from the 16 bytes at offset 8. Each longer field is read
		// only when the length goes past where that field starts.
		this.familyName = Translate.bytesToString(null, record.exportToByteArray(8, 16));
		// Names absent from a shorter triplet are set to empty strings rather than null, so
		// callers never get null back.
		if (this.length > 24) {
			this.typeface = Translate.bytesToString(null, record.exportToByteArray(24, 32));
		} else {
			this.typeface = new String("");
		}
		if (this.length > 56) {
			this.styleName = Translate.bytesToString(null, record.exportToByteArray(56, 8));
		} else {
			this.styleName = new String("");
		}
		if (this.length > 64) {
			this.fullName = Translate.bytesToString(null, record.exportToByteArray(64, 32));
		} else {
			this.fullName = new String("");
		}
		debugContext.exit();
	}

	/**
	 * Retrieves the fontIndex value for this object.
	 *
	 * @return the fontIndex for this object.
	 */
	public int getFontIndex() {
		return this.fontIndex;
	}

	/**
	 * Retrieves the fullName value for this object.
	 *
	 * @return the fullName for this object.
	 */
	public String getFullName() {
		return this.fullName;
	}

	/**
	 * Retrieves the orientation value for this object.
	 *
	 * @return the orientation for this object.
	 */
	public byte getOrientation() {
		return this.orientation;
	}

	/**
	 * Retrieves the bits value for this object.
	 *
	 * @return the bits for this object.
	 */
	public byte getBits() {
		return this.bits;
	}

	/**
	 * Retrieves the scale value for this object.
	 *
	 * @return the scale for this object.
	 */
	public byte getScale() {
		return this.scale;
	}

	/**
	 * Retrieves the family name value for this object.
	 *
	 * @return the familyName for this object.
	 */
	public String getFamilyName() {
		return this.familyName;
	}

	/**
	 * Retrieves the style name value for this object.
	 *
	 * @return the styleName for this object.
	 */
	public String getStyleName() {
		return this.styleName;
	}

	/**
	 * Retrieves the typeface for this object.
	 *
	 * @return the typeface value for this object.
	 */
	public String getTypeface() {
		return this.typeface;
	}

	/**
	 * Retrieves the packed flags value.
	 *
	 * @return the value of a set of packed flags.
	 */
	public int getPackedFlags() {
		return this.packedFlags;
	}

}
