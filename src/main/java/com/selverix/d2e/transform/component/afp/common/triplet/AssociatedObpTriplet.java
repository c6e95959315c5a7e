package com.selverix.d2e.transform.component.afp.common.triplet;

import com.selverix.d2e.exceptions.UserNotifiableException;
import com.selverix.d2e.transform.component.afp.common.AfpRecord;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;

/**
 * Models triplet 0x43, which carries the id of an associated OBP. <br>
 * Values outside the range 0x00-0x7F are only logged, not rejected.
 *
 */
public class AssociatedObpTriplet extends TripletBase {
	private static final DebugContext debugContext = Debug.getInstance().getContext("com.selverix.d2e.transform.component.afp.common.triplet.r");
	private final int obpId;

	public AssociatedObpTriplet(final AfpRecord record) throws UserNotifiableException {
		super(record);
		debugContext.entry();
		final int level = record.getCurrentLevel();
		super.verifyIdAndLength(record, 0x43, 3);
		this.obpId = record.getUByte(2);
		// A byte above 0x7F is only logged and is still stored and returned. The check for below
		// zero can never be true for an unsigned byte.
		if (this.obpId < 0x00 || this.obpId > 0x7f) {
			debugContext.log(1, level, "Triplet 0x43 is not 0 or within required 0x01-0x7f range; it is " + Integer.toHexString(
					this.obpId).toLowerCase());
		}
		if (debugContext.isEnabled(9, level))
			debugContext.log(9, level, "Id for associated OBP is 0x" + Integer.toHexString(this.obpId).toLowerCase());
		debugContext.exit();
	}

	/**
	 * @return the obpId
	 */
	public int getObpId() {
		return this.obpId;
	}

}
