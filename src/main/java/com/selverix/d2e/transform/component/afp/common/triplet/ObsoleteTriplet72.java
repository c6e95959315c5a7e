package com.selverix.d2e.transform.component.afp.common.triplet;

import com.selverix.d2e.exceptions.UserNotifiableException;
import com.selverix.d2e.transform.component.afp.common.AfpRecord;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;

/**
 * Triplet type 0x72, Obsolete.
 * <p>
 * This subclass reads Triplet 72, an obsolete triplet.
 */
public class ObsoleteTriplet72 extends TripletBase {

	private static final DebugContext debugContext
		= Debug.getDC("com.selverix.d2e.transform.component.afp.common.triplet.ao");

	/**
	 * Constructs an ObsoleteTriplet72 from an AfpRecord.
	 * @param record the AfpRecord at the start of a valid Triplet 72
	 * @throws UserNotifiableException if triplet is malformed.
	 */
	public ObsoleteTriplet72(AfpRecord record) throws UserNotifiableException {
		super(record);
		debugContext.entry();
		// 114 is the triplet ID 0x72. Only the ID is checked, and the content is ignored.
		super.verifyId(record, 114);
		debugContext.exit();
	}
}
