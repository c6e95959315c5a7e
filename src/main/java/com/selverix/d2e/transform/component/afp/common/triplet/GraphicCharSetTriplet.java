package com.selverix.d2e.transform.component.afp.common.triplet;

import com.selverix.d2e.exceptions.UserNotifiableException;
import com.selverix.d2e.transform.component.afp.common.AfpRecord;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;

/**
 * Triplet type 0x6D, Graphic Character Set.
 * <p>
 * This subclass reads Triplet 6D, Graphic Character Set.
 */
public class GraphicCharSetTriplet extends TripletBase {

	private static final DebugContext debugContext
		= Debug.getDC("com.selverix.d2e.transform.component.afp.common.triplet.ak");

	private final int graphicCharSetGid;

	/**
	 * Constructs a GraphicCharSetTriplet from an AfpRecord.
	 * @param record the AfpRecord at the start of a valid Triplet 6d
	 * @throws UserNotifiableException if triplet is malformed.
	 */
	public GraphicCharSetTriplet(AfpRecord record)
	throws UserNotifiableException {
		super(record);
		debugContext.entry();
		int level = record.getCurrentLevel();
		// 109 is the triplet ID 0x6d, with a fixed length of 4: ID, length and a two-byte GID.
		super.verifyIdAndLength(record, 109, 4);

		graphicCharSetGid = record.getMvsUInt2(2);

		if (debugContext.isEnabled(9, level)) {
			debugContext.log(9, level, toString());
		}
		debugContext.exit();
	}

	/**
	 * An accessor for the graphic character set global ID (GID).
	 * @return the GID read from Triplet 6D.
	 */
	public int getGid() {
		return graphicCharSetGid;
	}

	/**
	 * Provides a formatted String representation of this GraphicCharSetTriplet,
	 * with the GID in decimal.
	 * @return the triplet as a String.
	 */
	@Override
	public String toString() {
		return "graphicCharSetGID=" + graphicCharSetGid;
	}
}
