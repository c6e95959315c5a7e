package com.selverix.d2e.transform.component.afp.common.triplet;

import com.selverix.d2e.exceptions.UserNotifiableException;
import com.selverix.d2e.transform.component.afp.common.AfpRecord;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;

/**
 * Triplet type 0x70, Presentation Flag.
 * <p>
 * This subclass reads Triplet 70 and records whether the high bit of its
 * flag byte is set.
 */
public class PresentationFlagTriplet extends TripletBase {
	
	private static final DebugContext debugContext
		= Debug.getInstance().getContext(
			"com.selverix.d2e.transform.component.afp.common.triplet.am");

	private boolean highBitSet;

	/**
	 * Constructs a PresentationFlagTriplet from an AfpRecord.
	 * @param record the AfpRecord at the start of a valid Triplet 70
	 * @throws UserNotifiableException if triplet is malformed.
	 */
	public PresentationFlagTriplet(AfpRecord record)
	throws UserNotifiableException {
		super(record);
		debugContext.entry();
		record.getCurrentLevel();
		// 112 is the triplet ID 0x70, with a fixed length of 3.
		super.verifyIdAndLength(record, 112, 3);

		// Only bit 0x80 of byte 2 is kept; the other bits of the flag byte are ignored.
		highBitSet = (record.getUByte(2) & 0x80) != 0;
		
		debugContext.exit();
	}

	/**
	 * return the status of the bit.
	 * @return true if the high bit was set in the physical file's data.
	 */
	public boolean isHighBitSet() {
		return highBitSet;
	}
}
