package com.selverix.d2e.transform.component.afp.common.triplet;

import com.selverix.d2e.exceptions.UserNotifiableException;
import com.selverix.d2e.transform.component.afp.common.AfpRecord;
import com.selverix.d2e.transform.component.afp.common.BadSfidException;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;

/**
 * Triplet type 0x5d, Horizontal Scale.
 * <p>
 * This subclass reads Triplet 5D, Horizontal Scale. Only values in the range
 * [0 ... 32767] are accepted.
 */
public class HorizontalScaleTriplet extends TripletBase {

	private static final DebugContext debugContext
		= Debug.getDC("com.selverix.d2e.transform.component.afp.common.triplet.ae");

	private final int horizScaleFactor;

	/**
	 * Constructs a HorizontalScaleTriplet from an AfpRecord.
	 * @param record the AfpRecord at the start of a valid Triplet 5D
	 * @throws UserNotifiableException if triplet is malformed.
	 */
	public HorizontalScaleTriplet(AfpRecord record)
	throws UserNotifiableException {

		super(record);
		debugContext.entry();
		int level = record.getCurrentLevel();
		// 93 is the triplet ID 0x5d, and the expected length is 4 bytes: ID, length and a two-byte
		// factor.
		super.verifyIdAndLength(record, 93, 4);

		horizScaleFactor = record.getMvsUInt2(2);
		// A two-byte unsigned value can reach 65535, so this rejects anything above 32767; the
		// check for below zero never trips for an unsigned read.
		if (horizScaleFactor < 0 || horizScaleFactor > 32767) {
			throw new BadSfidException(record, "invalid horizontal scale factor of "
				+ horizScaleFactor
			);
		}
		debugContext.log(9, level, "horizScaleFactor = {0}", horizScaleFactor);

		debugContext.exit();
	}

	/**
	 * Get the value set for the horizontal scale factor.
	 * @return the horizontal scale factor.
	 */
	public int getHorizScaleFactor() {
		return horizScaleFactor;
	}
}
