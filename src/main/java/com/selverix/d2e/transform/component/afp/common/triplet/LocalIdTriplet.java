/*
 * Reads triplet 0x24, which must be exactly 4 bytes, and keeps its type byte from offset 2 and its
 * local id byte from offset 3. Neither byte is range-checked here, so the getters return whatever
 * the record held.
 */
package com.selverix.d2e.transform.component.afp.common.triplet;

import com.selverix.d2e.exceptions.UserNotifiableException;
import com.selverix.d2e.transform.component.afp.common.AfpRecord;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;

/**
 * Models triplet 0x24, the Local Identifier (Local ID) triplet.
 *
 */
public class LocalIdTriplet extends TripletBase {
	private static final DebugContext debugContext = Debug.getDC("com.selverix.d2e.transform.component.afp.common.triplet.l");
	/**
	 * Named type values 0, 2, 5 and 7. The constructor does not compare type2 with them, so a
	 * caller that needs one of these values has to check it.
	 */
	public static final int TYPE_0 = 0x00;
	public static final int TYPE_2 = 0x02;
	public static final int TYPE_5 = 0x05;
	public static final int TYPE_7 = 0x07;

	private final int type2;
	private final int localId;

	public LocalIdTriplet(final AfpRecord record) throws UserNotifiableException {
		super(record);
		debugContext.entry();
		final int level = record.getCurrentLevel();
		super.verifyIdAndLength(record, 0x24, 4);
		this.type2 = record.getUByte(2);
		this.localId = record.getUByte(3);
		if (debugContext.isEnabled(9, level)) {
			debugContext.log(9, level, "type={0}, localId={1}", new Object[] { new Integer(this.type2),
					new Integer(this.localId) });
		}
		debugContext.exit();
	}

	/**
	 * @return the type2
	 */
	public int getType2() {
		return this.type2;
	}

	/**
	 * @return the localId
	 */
	public int getLocalId() {
		return this.localId;
	}

}
