/*
 * Reads triplet 0x26, which must be exactly 4 bytes, and turns its 2-byte rotation code at offset
 * 2 into degrees.
 */
package com.selverix.d2e.transform.component.afp.common.triplet;

import com.selverix.d2e.exceptions.UserNotifiableException;
import com.selverix.d2e.transform.component.afp.common.AfpRecord;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;

/**
 * Models the Rotation Triplet.
 */
public class RotationTriplet extends TripletBase {
	private static final DebugContext debugContext = Debug.getDC("com.selverix.d2e.transform.component.afp.common.triplet.n");
	private final int rotationCode;
	private final int degrees;

	public RotationTriplet(final AfpRecord record) throws UserNotifiableException {
		super(record);
		debugContext.entry();
		final int level = record.getCurrentLevel();
		super.verifyIdAndLength(record, 0x26, 4);
		this.rotationCode = record.getMvsUInt2(2);
		// Four codes map to 0, 90, 180 and 270 degrees. Any other code also yields 0 degrees
		// without an error, but getRotationCode still returns the raw code, which tells an unknown
		// code apart from 0x0000.
		switch (this.rotationCode) {
			case 0x00:
				this.degrees = 0;
				break;
			case 0x2d00:
				this.degrees = 90;
				break;
			case 0x5a00:
				this.degrees = 180;
				break;
			case 0x8700:
				this.degrees = 270;
				break;
			default:
				this.degrees = 0;
		}

		if (debugContext.isEnabled(9, level)) {
			debugContext.log(9, level, "Rotation = {0}: {1} degrees",
					new Object[] { new Integer(this.rotationCode), new Integer(this.degrees) });
		}
		debugContext.exit();
	}

	public int getRotationCode() {
		return this.rotationCode;
	}

	/**
	 * @return the degrees
	 */
	public int getDegrees() {
		return this.degrees;
	}

}
