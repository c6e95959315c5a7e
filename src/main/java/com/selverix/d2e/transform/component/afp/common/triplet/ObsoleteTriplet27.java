/*
 * Accepts obsolete triplet 0x27 by verifying its id and logging a level-9 debug note. It keeps no
 * fields of its own.
 */
package com.selverix.d2e.transform.component.afp.common.triplet;

import com.selverix.d2e.exceptions.UserNotifiableException;
import com.selverix.d2e.transform.component.afp.common.AfpRecord;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;

/**
 * Models obsolete Triplet X'27'. Simply logs a debug message when encountered.
 *
 */
public class ObsoleteTriplet27 extends TripletBase {
	private static final DebugContext debugContext = Debug.getDC("com.selverix.d2e.transform.component.afp.common.triplet.o");

	public ObsoleteTriplet27(final AfpRecord record) throws UserNotifiableException {
		super(record);
		// The id check runs before the entry trace, so a failing check leaves no entry or exit in
		// the debug log.
		super.verifyId(record, 0x27);
		debugContext.entry();
		debugContext.log(9, record.getCurrentLevel(), "Obsolete Triplet27 encountered");
		debugContext.exit();
	}

}
