/*
 * Reads triplet 0x22, which must be exactly 7 bytes: a one-byte resource type at offset 2 and a
 * 3-byte unsigned local id at offset 3. Both are validated, and toString formats them for the
 * level-9 log and for callers.
 */
package com.selverix.d2e.transform.component.afp.common.triplet;

import com.selverix.d2e.exceptions.UserNotifiableException;
import com.selverix.d2e.transform.component.afp.common.AfpRecord;
import com.selverix.d2e.transform.component.afp.common.BadSfidException;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;

/**
 * Models triplet 0x22, the Resource ID Triplet.
 */
public class ResourceIdTriplet extends TripletBase {
	private static final DebugContext debugContext = Debug.getDC("com.selverix.d2e.transform.component.afp.common.triplet.k");

	private final int resType;
	private final int resLid;

	public ResourceIdTriplet(final AfpRecord record) throws UserNotifiableException {
		super(record);
		debugContext.entry();
		final int level = record.getCurrentLevel();
		super.verifyIdAndLength(record, 0x22, 7);
		this.resType = record.getUByte(2);
		// Only resource types 0x10, 0x30 and 0x40 are accepted. The message shows the rejected
		// value in decimal, for example 32 for 0x20.
		if (this.resType != 0x10 && resType != 0x30 && this.resType != 0x40) {
			throw new BadSfidException(record, "Triplet22: ResType is " + this.resType
					+ ", should be 0x10, 0x30, or 0x40");
		}
		this.resLid = record.getMvsUInt3(3);
		// Type 0x40 limits the local id to 16 bits, so 0x00ffff passes and 0x010000 (65536) is
		// rejected. The other types may use all 24 bits.
		if (this.resType == 0x40 && this.resLid > 0xffff) {
			throw new BadSfidException(record, "Triplet22: ResType is 0x40 and ResLID is " + this.resLid
					+ ", range for ResType 0x40 is 0x0000 to 0xffff");
		}
		if (debugContext.isEnabled(9, level)) {
			debugContext.log(9, level, toString());
		}
		debugContext.exit();
	}

	/**
	 * @return the resType
	 */
	public int getResType() {
		return this.resType;
	}

	/**
	 * @return the resLid
	 */
	public int getResLid() {
		return this.resLid;
	}

	@Override
	public String toString() {
		return "ResType: " + this.resType + ", ResLID: " + this.resLid;
	}

}
