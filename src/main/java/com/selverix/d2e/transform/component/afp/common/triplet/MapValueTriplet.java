/*
 * Reads triplet 0x04, which must be exactly 3 bytes, and turns its single data byte at offset 2
 * into a MappingOption. An unknown byte stops construction with an exception, so a built instance
 * never holds a null option.
 */
package com.selverix.d2e.transform.component.afp.common.triplet;

import com.selverix.d2e.exceptions.UserNotifiableException;
import com.selverix.d2e.transform.component.afp.common.AfpRecord;
import com.selverix.d2e.transform.component.afp.common.BadSfidException;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;

/**
 * Provides for modeling of triplet 0x04, the Map Value triplet.
 *
 */
public class MapValueTriplet extends TripletBase {
	private static final DebugContext debugContext = Debug.getInstance().getContext(
			"com.selverix.d2e.transform.component.afp.common.triplet.d");
	private MappingOption mapValue;

	public MapValueTriplet(final AfpRecord record) throws UserNotifiableException {
		super(record);
		debugContext.entry();
		record.getCurrentLevel();
		super.verifyIdAndLength(record, 0x04, 3);
		final int mapByte = record.getUByte(2);
		this.mapValue = MappingOption.fromCode(mapByte);
		// A null from MappingOption.fromCode means the byte matches no option. The message shows
		// it in hex and in decimal, for example "0xa (int value 10)".
		if (this.mapValue == null) {
			throw new BadSfidException(record, "MapValue in triplet 0x04 is not recognized: 0x" + Integer.toHexString(mapByte).toLowerCase() + " (int value " + mapByte + ")",
										0,
										this.length);
		}
		debugContext.exit();
	}

	/**
	 * Retrieves the value of the map option.
	 *
	 * @return the mapOption for this object.
	 */
	public MappingOption getMapValue() {
		return this.mapValue;
	}

}
