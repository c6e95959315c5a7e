package com.selverix.d2e.transform.component.afp.common.triplet;

import com.selverix.d2e.exceptions.UserNotifiableException;
import com.selverix.d2e.transform.component.afp.common.AfpRecord;
import com.selverix.d2e.transform.component.afp.common.BadSfidException;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;

/**
 * Triplet type 0x68, Medium Orientation.
 * <p>
 * This subclass reads Triplet 68, Medium Orientation.
 */
public class MediumOrientationTriplet extends TripletBase {

	private static final DebugContext debugContext
		= Debug.getDC("com.selverix.d2e.transform.component.afp.common.triplet.ai");

	/** A do-nothing object to stand in when no actual triplet comes with an 
	  * image, or any other object that wants an MediumOrientationTriplet. */
	public static final MediumOrientationTriplet DEFAULT
		= new MediumOrientationTriplet();

	private final int medOrient;

	/**
	 * Constructs the do-nothing version of this triplet with zero field values.
	 */
	public MediumOrientationTriplet() {
		// This builds the triplet with ID 104 (0x68) and length 3, without reading any input.
		super(104, 3);
		this.medOrient = 0;
	}

	/**
	 * Constructs an MediumOrientationTriplet from an AfpRecord.
	 * @param record the AfpRecord at the start of a valid Triplet 68
	 * @throws UserNotifiableException if triplet is malformed.
	 */
	public MediumOrientationTriplet(AfpRecord record)
	throws UserNotifiableException {

		super(record);
		debugContext.entry();
		int level = record.getCurrentLevel();

		super.verifyId(record, 104);

		medOrient = record.getUByte(2);
		// Only codes 0 to 5 are accepted, so the accessors below never see any other value.
		if (medOrient != 0
		&&  medOrient != 1
		&&  medOrient != 4
		&&  medOrient != 5
		&&  medOrient != 2
		&&  medOrient != 3) {
			throw new BadSfidException(record, "Triplet68: MedOrient is "
				+ medOrient + ", should be 0x00, 0x01, 0x02, 0x03, 0x04, or 0x05"
			);
		}

		if (debugContext.isEnabled(9, level)) {
			debugContext.log(9, level, toString());
		}
		debugContext.exit();
	}

	/**
	 * A convenience method: an accessor for the orientation code, with the
	 * codes 2 and 3 reported as 0.
	 * @return the orientation code as an int.
	 */
	public int getOrientation() {
		// Codes 2 and 3 are reported as 0; codes 0, 1, 4 and 5 pass through unchanged.
		int orientation = medOrient;
		if (orientation == 2 || orientation == 3) {
			orientation = 0;
		}
		return orientation;
	}

	/**
	 * A convenience method: an accessor for the rotation code.
	 * @return 3 for the orientation codes 1 and 4, otherwise 0.
	 */
	public int getRotationCode() {
		int rotationCode;
		// Only codes 1 and 4 map to rotation code 3. Codes 0, 2, 3 and 5 all give 0.
		switch (medOrient) {
		case 0:
			rotationCode = 0;
			break;
		case 1:
		case 4:
			rotationCode = 3;
			break;
		case 5:
			rotationCode = 0;
			break;
		default:
			rotationCode = 0;
		}
		return rotationCode;
	}

	/**
	 * Provides a formatted String representation of this MediumOrientationTriplet.
	 * @return the triplet as a String.
	 */
	@Override
	public String toString() {
		return "MedOrient: " + Integer.toHexString(medOrient).toLowerCase();
	}
}
