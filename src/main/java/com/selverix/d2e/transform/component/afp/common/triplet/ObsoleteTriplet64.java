package com.selverix.d2e.transform.component.afp.common.triplet;

import com.selverix.d2e.exceptions.UserNotifiableException;
import com.selverix.d2e.transform.component.afp.common.AfpRecord;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;

/**
 * Triplet type 0x64, Obsolete Triplet
 * <p>
 * This subclass reads Triplet 64, an obsolete triplet.
 */
public class ObsoleteTriplet64 extends TripletBase {

	private static final DebugContext debugContext
		= Debug.getDC("com.selverix.d2e.transform.component.afp.common.triplet.ag");

	/**
	 * Constructs an ObsoleteTriplet64 from an AfpRecord.
	 * @param record the AfpRecord at the start of a valid Triplet 64
	 * @throws UserNotifiableException if Triplet 64 is malformed.
	 */
	public ObsoleteTriplet64(AfpRecord record) throws UserNotifiableException {
		super(record);
		// 100 is the triplet ID 0x64. Only the ID is checked and no fields are read, so any length
		// is accepted.
		super.verifyId(record, 100);

		debugContext.entry();
		debugContext.log(9, record.getCurrentLevel(),
			"Obsolete Triplet64 encountered"
		);
		debugContext.exit();
	}
}
