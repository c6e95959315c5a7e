/*
 * Collects character boxes from a run of consecutive FNM records. Each record is cut into as many
 * whole entries of the FontControl2 entry length as fit. Reading stops at the first record with
 * another structured field ID, and skipNextRead is then called with that record current.
 */
package com.selverix.d2e.transform.component.afp.common.font;

import com.selverix.d2e.exceptions.UserNotifiableException;
import com.selverix.d2e.transform.component.afp.common.AfpRecord;
import com.selverix.d2e.transform.component.afp.common.Sfid;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;

import java.io.Serializable;
import java.util.Vector;

/**
 * Represents a list of character bounding boxes.
 **/

public class CharacterBoxList implements Serializable {
	private static final DebugContext debugContext = Debug
		.getDC("com.selverix.d2e.transform.component.afp.common.font.ah");

	private Vector charBoxes = new Vector();

	/**
	 * verifySfid checks that the current record is FNM before any parsing. In each record,
	 * trailing bytes shorter than one entry length are ignored.
	 */
	public CharacterBoxList(AfpRecord afpRecord, FontControl2 fontControl)
		throws UserNotifiableException {
		debugContext.entry();

		afpRecord.getCurrentLevel();

		afpRecord.verifySfid(Sfid.FNM);
		while (afpRecord.currentSfid == Sfid.FNM) {
			// Each pass uses up one entry, because the CharacterBox constructor moves the record
			// position forward by the entry length.
			while (afpRecord.getBytesLeft() >= fontControl.getFnmRGLength()) {
				CharacterBox charBox = new CharacterBox(afpRecord,
					fontControl.getFnmRGLength());
				charBoxes.addElement(charBox);
			}
			afpRecord.readNextRecord();
		}
		afpRecord.skipNextRead();

		debugContext.exit();
	}

	/**
	 * @return Returns the charBoxes.
	 */
	public Vector getCharBoxes() {
		// Returns the list's own Vector, so a caller that changes it changes this list.
		return charBoxes;
	}

	/**
	 * @return Returns the charBoxCount.
	 */
	public int getCharBoxCount() {
		return charBoxes.size();
	}

	/**
	 * @return Returns the charBox.
	 */
	public CharacterBox getCharBox(int i) {
		return (CharacterBox) charBoxes.elementAt(i);
	}

	@Override
	public String toString() {
		StringBuffer sb = new StringBuffer();
		for (int i = 0; i < charBoxes.size(); i++) {
			sb.append((CharacterBox) charBoxes.elementAt(i));
			sb.append("\n");
		}

		return sb.toString();
	}
}
