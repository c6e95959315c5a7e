/*
 * Groups consecutive FNI records into GraphicCharIndex objects. A record whose extended flag is
 * set is continued by the next FNI record, whose entries are appended to the same group. A group
 * ends with the first record whose flag is clear. Reading stops at the first non-FNI record.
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
 * Represents a list of font character index groups.
 **/

public class FontIndexGroupList implements Serializable {
	private static final DebugContext debugContext = Debug
		.getDC("com.selverix.d2e.transform.component.afp.common.font.af");

	private Vector groups = new Vector();

	public FontIndexGroupList(AfpRecord afpRecord, FontControl2 fontControl)
		throws UserNotifiableException {
		debugContext.entry();

		afpRecord.getCurrentLevel();

		GraphicCharIndex currentGroup = null;
		// True when the previous FNI record had its extended flag set, which means the current
		// record continues the group held in currentGroup.
		boolean incompleteLastRecord = false;

		afpRecord.verifySfid(Sfid.FNI);
		// Trace: flags set, set, clear give one group built from three records, while flags clear,
		// clear give two separate groups.
		while (afpRecord.currentSfid == Sfid.FNI) {
			// The first record always starts a new group, because incompleteLastRecord starts out
			// false. So currentGroup already holds a group whenever appendRecords is called on it.
			if (!afpRecord.isExtendedFlag()) {
				if (incompleteLastRecord) {
					currentGroup.appendRecords(afpRecord, fontControl);
				} else {
					currentGroup = new GraphicCharIndex(afpRecord, fontControl);
					groups.addElement(currentGroup);
				}
				incompleteLastRecord = false;
			} else {
				if (!incompleteLastRecord) {
					currentGroup = new GraphicCharIndex(afpRecord, fontControl);
					groups.addElement(currentGroup);
				} else {
					currentGroup.appendRecords(afpRecord, fontControl);
				}
				incompleteLastRecord = true;
			}
			afpRecord.readNextRecord();
		}
		// Called once the loop has read past the last FNI record, when the current record is the
		// first one that is not FNI.
		afpRecord.skipNextRead();

		debugContext.exit();
	}

	public GraphicCharIndex getGroup(int i) {
		return (GraphicCharIndex) groups.elementAt(i);
	}

	public int getGroupCount() {
		return groups.size();
	}

	@Override
	public String toString() {
		StringBuffer sb = new StringBuffer();
		for (int i = 0; i < groups.size(); i++) {
			sb.append((GraphicCharIndex) groups.elementAt(i));
			sb.append("\n");
		}

		return sb.toString();
	}
}
