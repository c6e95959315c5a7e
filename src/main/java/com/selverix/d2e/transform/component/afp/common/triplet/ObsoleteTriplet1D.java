/*
 * Accepts obsolete triplet 0x1d by checking its id and writing a level-9 debug message. It reads
 * no fields of its own.
 */
package com.selverix.d2e.transform.component.afp.common.triplet;

import com.selverix.d2e.exceptions.UserNotifiableException;
import com.selverix.d2e.transform.component.afp.common.AfpRecord;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;

/**
 *
 * Models obsolete triplet X'1D'. Simply logs a debug message when encountered.
 *
 */
public class ObsoleteTriplet1D extends TripletBase {
	private static final DebugContext debugContext = Debug.getDC("com.selverix.d2e.transform.component.afp.common.triplet.g");

	public ObsoleteTriplet1D(final AfpRecord afpRecord) throws UserNotifiableException {
		super(afpRecord);
		// The id is checked before the entry trace, so if the check throws, neither entry nor exit
		// is logged.
		super.verifyId(afpRecord, 0x1d);
		debugContext.entry();
		debugContext.log(9, afpRecord.getCurrentLevel(), "Obsolete Triplet1d encountered");
		debugContext.exit();
	}

}
