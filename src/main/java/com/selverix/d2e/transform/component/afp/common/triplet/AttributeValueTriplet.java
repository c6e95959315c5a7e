/*
 * Parses an Attribute Value triplet (id 0x36, length 4 to 0xfe) from the record. It keeps the
 * bytes after the four-byte header both as decoded text and as raw bytes.
 */
package com.selverix.d2e.transform.component.afp.common.triplet;

import com.selverix.d2e.exceptions.UserNotifiableException;
import com.selverix.d2e.transform.component.afp.common.AfpRecord;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;

/**
 * Models the Attribute Value triplet.
 */
public class AttributeValueTriplet extends TripletBase {
	private static final DebugContext debugContext = Debug.getDC("com.selverix.d2e.transform.component.afp.common.triplet.q");
	private final String value;
	private byte[] rawBytes;

	public AttributeValueTriplet(final AfpRecord record) throws UserNotifiableException {
		super(record);
		debugContext.entry();
		final int level = record.getCurrentLevel();
		super.verifyIdAndLengthRange(record, 0x36, 4, 0xfe);
		// The value starts at offset 4 and runs length - 4 bytes, so a triplet of length 10 gives
		// a 6-byte value.
		if (super.length > 4) {
			this.value = new String(record.getEbcdicString(4, super.length - 4));
			this.rawBytes = record.getByteArray(4, super.length - 4);
		} else {
			// With length 4 there is no value, so value becomes empty and rawBytes stays null.
			this.value = new String("");
		}
		if (debugContext.isEnabled(9, level)) {
			debugContext.log(9, level, "AttrValue={0}", new Object[] { new String(this.value) });
		}
		debugContext.exit();
	}

	/**
	 * @return the value
	 */
	public String getValue() {
		return this.value;
	}

	/**
	 * @return the rawBytes
	 */
	public byte[] getRawBytes() {
		return this.rawBytes;
	}

}
