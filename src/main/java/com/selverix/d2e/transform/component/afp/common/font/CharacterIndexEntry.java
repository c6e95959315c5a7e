/*
 * Parses one character index entry from an AFP record. It always reads an 8-byte EBCDIC graphic
 * character ID and the character increment. When the entry is at least 28 bytes it also reads
 * vertical metrics, the A, B and C spaces, a pattern index and a baseline offset; shorter entries
 * leave these at zero. Values are stored as shorts, and the getters either mask the unsigned ones
 * or move negative signed ones one step toward zero. A userData slot lets related objects cache
 * their own per-character object.
 */
package com.selverix.d2e.transform.component.afp.common.font;

import com.selverix.d2e.exceptions.UserNotifiableException;
import com.selverix.d2e.transform.component.afp.common.AfpRecord;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;

import java.io.Serializable;

/**
 * Represents a single font character index entry.
 **/

public class CharacterIndexEntry implements Serializable {
	private static final DebugContext debugContext = Debug
		.getDC("com.selverix.d2e.transform.component.afp.common.font.ag");

	private final String graphicCharGid;
	private final short charIncrement;
	private final short ascenderHeight;
	private final short descenderDepth;
	private final short fnmIndex;
	private final short aSpace;
	private final short bSpace;
	private final short cSpace;
	private final short baselineOffset;

	/** The following is generic user data cached across associate objects. */
	Object userData;

	/**
	 * Reads at fixed offsets from the current record position, then moves past the whole entry of
	 * fniRGLength bytes. Bytes 14-15 and 24-25 are never read.
	 */
	public CharacterIndexEntry(AfpRecord afpRecord, int fniRGLength)
		throws UserNotifiableException {
		debugContext.entry();

		int currentLevel = afpRecord.getCurrentLevel();

		afpRecord.verifyBytesLeftAtLeast(fniRGLength);

		// Interning makes equal IDs share one String instance across all entries.
		this.graphicCharGid = afpRecord.getEbcdicString(0, 8).intern();
		this.charIncrement = (short)afpRecord.getMvsUInt2(8);
		// A shorter entry cannot hold fields reaching byte 27, so only the ID and increment are
		// read. For example, a 10-byte entry gives zero for every other metric.
		if (fniRGLength >= 28) {
			this.ascenderHeight = (short)afpRecord.getMvsSInt2(10);
			this.descenderDepth = (short)afpRecord.getMvsSInt2(12);
			this.fnmIndex = (short)afpRecord.getMvsUInt2(16);
			this.aSpace = (short)afpRecord.getMvsSInt2(18);
			this.bSpace = (short)afpRecord.getMvsUInt2(20);
			this.cSpace = (short)afpRecord.getMvsSInt2(22);
			this.baselineOffset = (short)afpRecord.getMvsSInt2(26);
		}
		else {
			this.ascenderHeight = 0;
			this.descenderDepth = 0;
			this.fnmIndex = 0;
			this.aSpace = 0;
			this.bSpace = 0;
			this.cSpace = 0;
			this.baselineOffset = 0;
		}

		afpRecord.incrementPosition(fniRGLength);

		if (debugContext.isEnabled(9, currentLevel)) {
			debugContext.log(9, currentLevel, this.toString());
		}

		debugContext.exit();
	}

	/**
	 * @return Returns the charIncrement.
	 */
	public int getCharIncrement() {
		// Unsigned read, so a stored (short)-32768 returns 32768.
		return ((int)charIncrement) & 0x0000FFFF;
	}

	/**
	 * @return Returns the ascenderHeight.
	 */
	public int getAscenderHeight() {
		// A negative value moves one step toward zero, so a stored -5 returns -4. Zero and
		// positive values are returned unchanged.
		return (ascenderHeight >= 0) ? (int)ascenderHeight : (int)ascenderHeight + 1;
	}

	/**
	 * @return Returns the descenderDepth.
	 */
	public int getDescenderDepth() {
		return (descenderDepth >= 0) ? (int)descenderDepth : (int)descenderDepth + 1;
	}

	/**
	 * @return Returns the aSpace.
	 */
	public int getASpace() {
		// Returned signed as stored, unlike bSpace, which is masked as unsigned.
		return (int)aSpace;
	}

	/**
	 * @return Returns the bSpace.
	 */
	public int getBSpace() {
		return ((int)bSpace) & 0x0000FFFF;
	}

	/**
	 * @return Returns the cSpace.
	 */
	public int getCSpace() {
		return (int)cSpace;
	}

	/**
	 * @return Returns the fnmIndex.
	 */
	public int getFnmIndex() {
		return ((int)fnmIndex) & 0x0000FFFF;
	}

	/**
	 * @return Returns the graphicCharGid.
	 */
	public String getGraphicCharGid() {
		return graphicCharGid;
	}

	/**
	 * @return Returns the baseline offset.
	 */
	public int getBaselineOffset() {
		// Uses the same one-step shift toward zero as the ascender and descender getters, so -1
		// returns 0.
		return (baselineOffset >= 0) ? (int)baselineOffset : (int)baselineOffset + 1;
	}

	/**
	 * Prints the raw shorts, so unsigned fields may show as negative and signed ones lack the
	 * shift the getters apply.
	 */
	@Override
	public String toString() {
		StringBuffer sb = new StringBuffer();

		sb.append("graphicCharGID=");
		sb.append(this.graphicCharGid);
		sb.append(" : ");

		sb.append("charIncrement=");
		sb.append(this.charIncrement);
		sb.append(" : ");

		sb.append("ascenderHeight=");
		sb.append(this.ascenderHeight);
		sb.append(" : ");

		sb.append("descenderDepth=");
		sb.append(this.descenderDepth);
		sb.append(" : ");

		sb.append("fnmIndex=");
		sb.append(this.fnmIndex);
		sb.append(" : ");

		sb.append("aSpace=");
		sb.append(this.aSpace);
		sb.append(" : ");

		sb.append("bSpace=");
		sb.append(this.bSpace);
		sb.append(" : ");

		sb.append("cSpace=");
		sb.append(this.cSpace);
		sb.append(" : ");

		sb.append("baselineOffset=");
		sb.append(this.baselineOffset);

		return sb.toString();
	}

	/**
	 * @return Returns the userData.
	 */
	final Object getUserData() {
		// Package-private cache accessor that returns null until setUserData has been called.
		return userData;
	}

	/**
	 * @param userData
	 *            The userData to set.
	 */
	final void setUserData(AfpFontCharacter userData) {
		// Accepts only an AfpFontCharacter, although the field itself is typed Object.
		this.userData = userData;
	}
}
