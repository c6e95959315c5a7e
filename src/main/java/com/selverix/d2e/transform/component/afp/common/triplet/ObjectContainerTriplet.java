package com.selverix.d2e.transform.component.afp.common.triplet;

import com.selverix.d2e.exceptions.UserNotifiableException;
import com.selverix.d2e.transform.component.afp.common.AfpRecord;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;

/**
 * Models triplet 0x10, the Object Classification triplet of an object container.
 * <p>
 * Layout: length, id, reserved, object class at offset 3, 2 reserved bytes, structure flags at
 * 6, the registered object id (16 bytes) at 8, and optionally the object type name (32 bytes) at
 * 24, the object level (8 bytes) at 56 and the company name (32 bytes) at 64.
 * <p>
 * The structure flags tell in two-bit fields whether the object is carried in an object container
 * (bits 0 and 1), whether it has an object environment group (bits 2 and 3) and whether its data
 * is carried in Object Container Data fields (bits 4 and 5): B'00' unknown, B'01' reserved,
 * B'10' no, B'11' yes.
 */
public class ObjectContainerTriplet extends TripletBase {
	private static final DebugContext debugContext = Debug.getDC("com.selverix.d2e.transform.component.afp.common.triplet.oc");

	private final int structureFlags;
	private final String objectTypeName;
	private final String objectLevel;
	private final String companyName;

	public ObjectContainerTriplet(final AfpRecord record) throws UserNotifiableException {
		super(record);
		debugContext.entry();
		super.verifyIdAndLengthRange(record, 0x10, 0x18, 0x60);

		this.structureFlags = record.getMvsUInt2(6);
		this.objectTypeName = (super.length >= 56) ? text(record, 24, 32) : "";
		this.objectLevel = (super.length >= 64) ? text(record, 56, 8) : "";
		this.companyName = (super.length >= 96) ? text(record, 64, 32) : "";

		if (debugContext.isEnabled(9)) {
			debugContext.log(9, "Object classification: flags="
					+ Integer.toHexString(structureFlags) + ", type=" + objectTypeName);
		}
		debugContext.exit();
	}

	/**
	 * Reads a character field, without the trailing zero bytes and blanks that pad it.
	 */
	private static final String text(AfpRecord record, int offset, int length) {
		String s = record.getEbcdicStringTrimmed(offset, length);
		int end = s.length();
		while (end > 0 && (s.charAt(end - 1) == '\u0000' || s.charAt(end - 1) == ' ')) {
			end--;
		}
		return s.substring(0, end);
	}


	/**
	 * @return the object container field of the structure flags (bits 0 and 1)
	 */
	public int getOrientation() {
		return (structureFlags >> 14) & 0x03;
	}

	/**
	 * @return the object environment group field of the structure flags (bits 2 and 3)
	 */
	public int getScale() {
		return (structureFlags >> 12) & 0x03;
	}

	/**
	 * @return the object container data field of the structure flags (bits 4 and 5)
	 */
	public int getBits() {
		return (structureFlags >> 10) & 0x03;
	}


	/**
	 * @return the object type name
	 */
	public String getTypeface() {
		return objectTypeName;
	}

	/**
	 * @return the object level (version)
	 */
	public String getStyleName() {
		return objectLevel;
	}

	/**
	 * @return the company name
	 */
	public String getFullName() {
		return companyName;
	}
}
