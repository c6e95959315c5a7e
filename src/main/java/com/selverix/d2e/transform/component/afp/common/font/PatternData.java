/*
 * Captures the remaining bytes of the current FNG record as the raw pattern data for one
 * character. verifySfid checks the record type first.
 */
package com.selverix.d2e.transform.component.afp.common.font;

import com.selverix.d2e.exceptions.UserNotifiableException;
import com.selverix.d2e.transform.component.afp.common.AfpRecord;
import com.selverix.d2e.transform.component.afp.common.Sfid;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;

import java.io.Serializable;

/**
 * Represents pattern data for a single font character.
 **/

public class PatternData implements Serializable {
	private static final DebugContext debugContext = Debug
		.getDC("com.selverix.d2e.transform.component.afp.common.font.aa");

	private byte[] patternData;

	public PatternData(AfpRecord afpRecord) throws UserNotifiableException {
		debugContext.entry();

		int currentLevel = afpRecord.getCurrentLevel();
		afpRecord.verifySfid(Sfid.FNG);
		// Takes everything from the current position to the end of the record, and a record with
		// no bytes left gives an empty array.
		int bytesLeft = afpRecord.getBytesLeft();
		this.patternData = new byte[bytesLeft];

		this.patternData = afpRecord.getByteArray(0, bytesLeft);
		if (debugContext.isEnabled(9, currentLevel)) {
			debugContext.log(9, currentLevel, "pattern data = "
				+ bytesLeft + " bytes");
		}

		debugContext.exit();
	}

	/**
	 * @return Returns the patternData.
	 */
	public byte[] getPatternData() {
		// Returns the stored array itself, so changes to it affect this object.
		return patternData;
	}
}
