/*
 * Reads one character box entry from an AFP record: a stored width and height, each one less than
 * the real size, and a 4-byte offset into pattern data. It then moves the record past the whole
 * entry. The values are kept in signed short and int fields, and the getters widen them back to
 * unsigned numbers.
 */
package com.selverix.d2e.transform.component.afp.common.font;

import com.selverix.d2e.exceptions.UserNotifiableException;
import com.selverix.d2e.transform.component.afp.common.AfpRecord;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;

import java.io.Serializable;

/**
 * Represents a single character bounding box.
 **/

public class CharacterBox implements Serializable {
	private static final DebugContext debugContext = Debug
		.getDC("com.selverix.d2e.transform.component.afp.common.font.ai");

	private final short charBoxWidth;
	private final short charBoxHeight;
	private final int patternDataOffset;

	/**
	 * Needs at least fnmRGLength bytes at the current position. Only the first 8 bytes are read,
	 * but the full entry length is skipped, so longer entries still parse.
	 */
	public CharacterBox(AfpRecord afpRecord, int fnmRGLength)
		throws UserNotifiableException {
		debugContext.entry();

		int currentLevel = afpRecord.getCurrentLevel();

		afpRecord.verifyBytesLeftAtLeast(fnmRGLength);

		// The stored value is one less than the size, so a raw 0x0009 gives a width of 10. A raw
		// 0xFFFF plus one wraps the short to 0.
		this.charBoxWidth = (short)(afpRecord.getMvsUInt2(0) + 1);
		this.charBoxHeight = (short)(afpRecord.getMvsUInt2(2) + 1);
		this.patternDataOffset = (int)afpRecord.getMvsUInt4(4);

		afpRecord.incrementPosition(fnmRGLength);

		if (debugContext.isEnabled(9, currentLevel)) {
			debugContext.log(9, currentLevel, this.toString());
		}

		debugContext.exit();
	}

	/**
	 * @return Returns the charBoxWidth.
	 */
	public int getCharBoxWidth() {
		// Masking undoes sign extension, so a field holding (short)-1 returns 65535.
		return ((int)charBoxWidth) & 0x0000FFFF;
	}

	/**
	 * @return Returns the charBoxHeight.
	 */
	public int getCharBoxHeight() {
		return ((int)charBoxHeight) & 0x0000FFFF;
	}

	/**
	 * @return Returns the patternDataOffset.
	 */
	public long getPatternDataOffset() {
		// The mask turns a negative stored int back into its unsigned 32-bit value, so -1 becomes
		// 4294967295.
		return ((long)patternDataOffset) & 0x00000000FFFFFFFFL;
	}

	/**
	 * Prints the raw fields, so a value above 32767 shows as negative here even though the getters
	 * return it unsigned.
	 */
	@Override
	public String toString() {
		StringBuffer sb = new StringBuffer();

		sb.append("charBoxWidth=");
		sb.append(this.charBoxWidth);
		sb.append(" : ");

		sb.append("charBoxHeight=");
		sb.append(this.charBoxHeight);
		sb.append(" : ");

		sb.append("patternDataOffset=");
		sb.append(this.patternDataOffset);

		return sb.toString();
	}
}
