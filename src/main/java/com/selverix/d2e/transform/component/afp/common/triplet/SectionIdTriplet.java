/*
 * Reads triplet 0x25, which must be exactly 3 bytes, and keeps its one-byte section id from offset
 * 2.
 */
package com.selverix.d2e.transform.component.afp.common.triplet;

import com.selverix.d2e.exceptions.UserNotifiableException;
import com.selverix.d2e.transform.component.afp.common.AfpRecord;
import com.selverix.d2e.transform.component.afp.common.BadSfidException;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;

/**
 * Models triplet 0x25, the Section Identifier Triplet.
 */
public class SectionIdTriplet extends TripletBase {
	private static final DebugContext debugContext = Debug.getDC("com.selverix.d2e.transform.component.afp.common.triplet.m");
	private final int sectionId;

	public SectionIdTriplet(final AfpRecord record) throws UserNotifiableException {
		super(record);
		debugContext.entry();
		final int level = record.getCurrentLevel();
		super.verifyIdAndLength(record, 0x25, 3);
		this.sectionId = record.getUByte(2);
		// Valid ids are 0x00 and 0x41 through 0xfe, so 0x41 passes while 0x20 and 0xff are
		// rejected with the id in decimal.
		if(this.sectionId != 0x00 && (this.sectionId < 0x41 || this.sectionId > 0xfe)){
			throw new BadSfidException(record, "section ID " + this.sectionId + " is invalid");
		}
		// Logged at level 9 with the id filling {0}, and no isEnabled check guards this call.
		debugContext.log(9, level, "sectionId = {0}", this.sectionId);
		debugContext.exit();
	}

	/**
	 * @return the sectionId
	 */
	public int getSectionId() {
		return this.sectionId;
	}

}
