/*
 * The superclass constructor joins the FNG pattern data into one byte array. This class then
 * splits that array into OutlineEntry objects, one after another, until no bytes remain. Each
 * entry moves the shared DataRecord forward by its own outline length.
 */
package com.selverix.d2e.transform.component.afp.common.font;

import com.selverix.d2e.exceptions.UserNotifiableException;
import com.selverix.d2e.transform.component.afp.common.AfpRecord;
import com.selverix.d2e.util.DataRecord;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;

/**
 * Represents the parsed contents of an outline data buffer.
 **/

public class OutlineDataBuffer extends PatternDataBuffer {
	private static final DebugContext debugContext = Debug
		.getDC("com.selverix.d2e.transform.component.afp.common.font.ab");

	public OutlineDataBuffer(AfpRecord afpRecord, FontControl2 fontControl)
		throws UserNotifiableException {
		super(afpRecord);
		debugContext.entry();
		afpRecord.getCurrentLevel();

		DataRecord buffer = new DataRecord(this.patternData, 0,
			this.patternData.length);
		// The loop ends only when the outline lengths of the parsed entries have used up the whole
		// buffer.
		while (buffer.getBytesLeft() > 0) {
			OutlineEntry entry = new OutlineEntry(buffer, fontControl);
			entries.addElement(entry);
		}

		debugContext.exit();
	}

	@Override
	public String toString() {
		StringBuffer sb = new StringBuffer();
		for (int i = 0; i < entries.size(); i++) {
			sb.append((OutlineEntry) entries.elementAt(i));
			sb.append("\n");
		}

		return sb.toString();
	}
}
