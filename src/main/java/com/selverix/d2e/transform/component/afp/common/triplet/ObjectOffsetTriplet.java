package com.selverix.d2e.transform.component.afp.common.triplet;

import com.selverix.d2e.exceptions.UserNotifiableException;
import com.selverix.d2e.transform.component.afp.common.AfpRecord;
import com.selverix.d2e.transform.component.afp.common.BadSfidException;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;

/**
 * Triplet type 0x5a, Object Offset
 * <p>
 * This subclass reads Triplet 5A, Object Offset.
 */
public class ObjectOffsetTriplet extends TripletBase {

	private static final DebugContext debugContext
		= Debug.getDC("com.selverix.d2e.transform.component.afp.common.triplet.ad");

	private final int  objType;

	private final long objOset;
	private final long objOstHi;

	/**
	 * Constructs an ObjectOffsetTriplet from an AfpRecord.
	 * @param record the AfpRecord at the start of a valid Triplet 5A
	 * @throws UserNotifiableException if triplet is malformed.
	 */
	public ObjectOffsetTriplet(AfpRecord record) throws UserNotifiableException {
		super(record);
		debugContext.entry();
		int level = record.getCurrentLevel();
		// 90 is the triplet ID 0x5a; the length check must run before any field is read so the
		// byte offsets below stay inside the triplet.
		super.verifyIdAndLength(record, 90, 8);

		objType  =  record.getUByte(2);
		// Only the object types 0xab and 0xaf are accepted; any other value stops construction
		// with a BadSfidException.
		if ((objType != 0xab) && (objType != 0xaf)) {
			throw new BadSfidException(record, "Triplet5a: ObjType is "
				+ Integer.toHexString(objType).toLowerCase()
				+ ", should be 0xab or 0xaf"
			);
		}

		// Both offsets are read as unsigned four-byte values, so they are held in longs to keep
		// values above Integer.MAX_VALUE positive.
		objOset = record.getMvsUInt4(4);
		objOstHi = (record.getUByte(0) >= 12) ? record.getMvsUInt4(8) : 0;

		// The string is only built when level 9 logging is on, so toString costs nothing
		// otherwise.
		if (debugContext.isEnabled(9, level)) {
			debugContext.log(9, level, toString());
		}
		debugContext.exit();
	}

	/**
	 * An accessor for the object type field.
	 * @return the value of the object type being offset.
	 */
	public int getObjType() {
		return objType;
	}

	/**
	 * An accessor for the value of the offset to the object.
	 * @return the ObjOset value.
	 */
	public long getObjOset() {
		return objOset;
	}

	/**
	 * An accessor for the ObjOstHi field.
	 * @return the ObjOstHi value.
	 */
	public long getObjOstHi() {
		return objOstHi;
	}

	@Override
	public String toString() {
		StringBuffer buffer = new StringBuffer();
		buffer.append("ObjType: ");
		buffer.append(Integer.toHexString(objType).toLowerCase());
		buffer.append(", ObjOset: ");
		buffer.append(objOset);
		buffer.append(", ObjOstHi: ");
		buffer.append(objOstHi);

		return buffer.toString();
	}
}
