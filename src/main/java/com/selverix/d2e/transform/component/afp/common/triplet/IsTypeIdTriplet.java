package com.selverix.d2e.transform.component.afp.common.triplet;

import com.selverix.d2e.exceptions.UserNotifiableException;
import com.selverix.d2e.transform.component.afp.common.AfpRecord;
import com.selverix.d2e.transform.component.afp.common.BadSfidException;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;

/**
 * Models triplet 0x18, carrying an IS type and an IS id.
 *
 */
public class IsTypeIdTriplet extends TripletBase {
	private static final DebugContext debugContext = Debug.getDC("com.selverix.d2e.transform.component.afp.common.triplet.f");
	private final int isType;
	private final int isId;

	public IsTypeIdTriplet(final AfpRecord record) throws UserNotifiableException {
		super(record);
		debugContext.entry();
		final int level = record.getCurrentLevel();
		// Triplet 0x18 has a fixed length of 5: the type byte at offset 2, then a 2-byte id at
		// offset 3.
		super.verifyIdAndLength(record, 0x18, 5);
		this.isType = record.getUByte(2);
		// Only types 1 and 3 pass this check, so the switch below has no other case to deal with.
		if (this.isType != 1 && this.isType != 3)
			throw new BadSfidException(record, "Bad Triplet 0x18");
		this.isId = record.getMvsUInt2(3);

		boolean invalid = false;
		switch (this.isType) {
			case 1:
				// Type 1 accepts three ids and type 3 accepts only 0x0C00. Any other pairing is
				// rejected with the same message.
				if (this.isId != 0x0900 && this.isId != 0x0c00 && this.isId != 0x0d00) {
					invalid = true;
				}
				break;
			case 3:
				invalid = this.isId != 0x0c00;
		}
		if (invalid) {
			throw new BadSfidException(record, "Bad Triplet 0x18");
		}
		if (debugContext.isEnabled(9, level)) {
			debugContext.log(9, level, "IStype={0}, ISid={1}", new Object[] { new Integer(this.isType), new Integer(this.isId) });
		}
		debugContext.exit();
	}

	/**
	 * Returns the isType value for this object.
	 *
	 * @return the isType for this object.
	 */
	public int getIsType() {
		return this.isType;
	}

	/**
	 * Returns the isId value for this object.
	 *
	 * @return the isId for this object.
	 */
	public int getIsId() {
		return this.isId;
	}
}
