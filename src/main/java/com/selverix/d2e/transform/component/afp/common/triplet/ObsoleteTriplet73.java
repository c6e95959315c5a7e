package com.selverix.d2e.transform.component.afp.common.triplet;

import com.selverix.d2e.exceptions.UserNotifiableException;
import com.selverix.d2e.transform.component.afp.common.AfpRecord;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;

/**
 * Triplet type 0x73, Obsolete.
 * <p>
 * This subclass reads Triplet 73, an obsolete triplet.
 */
public class ObsoleteTriplet73 extends TripletBase {

	private static final DebugContext debugContext
		= Debug.getDC("com.selverix.d2e.transform.component.afp.common.triplet.ap");

	/**
	 * Constructs an ObsoleteTriplet73 from an AfpRecord.
	 * @param record the AfpRecord at the start of a valid Triplet 73
	 * @throws UserNotifiableException if triplet is malformed.
	 */
	public ObsoleteTriplet73(AfpRecord record) throws UserNotifiableException {
		super(record);
		// 115 is the triplet ID 0x73. The ID is checked before the debug entry, so an ID failure
		// leaves no entry without a matching exit.
		super.verifyId(record, 115);
		debugContext.entry();
		debugContext.log(9, record.getCurrentLevel(),
			"Obsolete Triplet73 encountered"
		);
		debugContext.exit();
	}
}
