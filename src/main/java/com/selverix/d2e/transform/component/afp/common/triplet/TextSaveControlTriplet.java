package com.selverix.d2e.transform.component.afp.common.triplet;

import com.selverix.d2e.exceptions.UserNotifiableException;
import com.selverix.d2e.transform.component.afp.common.AfpRecord;
import com.selverix.d2e.transform.component.afp.common.BadSfidException;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;

/**
 * Triplet type 0x74, Text Save Control.
 * <p>
 * This subclass reads Triplet 74, the Text Save Control triplet.
 */
public class TextSaveControlTriplet extends TripletBase {

	private static final DebugContext debugContext
		= Debug.getDC("com.selverix.d2e.transform.component.afp.common.triplet.aq");

	private final int tsvCtrl;

	/**
	 * Constructs an TextSaveControlTriplet from an AfpRecord.
	 * @param record the AfpRecord at the start of a valid Triplet 74
	 * @throws UserNotifiableException if triplet is malformed.
	 */
	public TextSaveControlTriplet(AfpRecord record) throws UserNotifiableException {
		super(record);
		debugContext.entry();
		int level = record.getCurrentLevel();
		// 116 is the triplet ID 0x74, with a fixed length of 6. Byte 2 is not read, and only byte
		// 3 holds the control value.
		super.verifyIdAndLength(record, 116, 6);

		tsvCtrl = record.getUByte(3);
		// Only the values 0x01, 0x02 and 0xff are accepted; any other value stops construction
		// with a BadSfidException.
		if (tsvCtrl != 1 && tsvCtrl != 2  && tsvCtrl != 255) {
			throw new BadSfidException(record, "Triplet74: TSvCtrl is "
				+ Integer.toHexString(tsvCtrl).toLowerCase()
				+ " should be 0x01, 0x02, or 0xff"
			);
		}

		if (debugContext.isEnabled(9, level)) {
			debugContext.log(9, level, toString());
		}
		debugContext.exit();
	}

	/**
	 * An accessor for the TSvCtrl value.
	 * @return an int with the value read from the input.
	 */
	public int getTsvCtrl() {
		return tsvCtrl;
	}

	/**
	 * Provides a formatted String representation of this TextSaveControlTriplet.
	 * @return the triplet as a String.
	 */
	@Override
	public String toString() {
		return "TSvCtrl: " + Integer.toHexString(tsvCtrl).toLowerCase();
	}
}
