/*
 * Reads triplet 0x2d and builds a byte offset from one or two 4-byte unsigned fields. Lengths 6
 * and 10 are the expected ones, while length 4 is accepted with a zero offset and a log message.
 */
package com.selverix.d2e.transform.component.afp.common.triplet;

import com.selverix.d2e.exceptions.UserNotifiableException;
import com.selverix.d2e.transform.component.afp.common.AfpRecord;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;

/**
 * Models the Directory Offset triplet, X'2D'.
 */
public class DirectoryOffsetTriplet extends TripletBase {
	private static final DebugContext debugContext = Debug.getDC("com.selverix.d2e.transform.component.afp.common.triplet.p");
	private final long offsetLow;
	private final long offsetHigh;

	public DirectoryOffsetTriplet(final AfpRecord record) throws UserNotifiableException {
		super(record);
		debugContext.entry();
		final int level = record.getCurrentLevel();
		super.verifyId(record, 0x2d);
		// This early return skips reading any field, so both halves stay 0 and getOffset returns
		// 0.
		if (super.length == 4) {
			this.offsetLow = 0x00;
			this.offsetHigh = 0x00;
			debugContext.log(1, "Triplet 0x2d has invalid length 4 (6 and 10 are valid), but we processed it anyway.");
			debugContext.exit();
			return;
		}
		if (super.length != 6 && super.length != 10) {
			// Any length other than 4, 6 or 10 goes to the base length check with 6 as the
			// expected length.
			super.verifyIdAndLength(record, 0x2d, 6);
		}
		this.offsetLow = record.getMvsUInt4(2);
		if (super.length == 10) {
			this.offsetHigh = record.getMvsUInt4(6);
		} else {
			this.offsetHigh = 0x00;
		}
		if (debugContext.isEnabled(9, level)) {
			debugContext.log(9, level, "DirByOff={0}, DirByHi={1}, Offset{2}", new Object[] { new Long(this.offsetLow),
					new Long(this.offsetHigh), new Long(this.offsetLow + (this.offsetHigh << 32)) });
		}
		debugContext.exit();
	}

	public long getOffset() {
		// Joins the halves as low + high * 2^32; for example, low 0x10 and high 1 give
		// 0x100000010.
		return this.offsetLow + (this.offsetHigh << 32);
	}

}
