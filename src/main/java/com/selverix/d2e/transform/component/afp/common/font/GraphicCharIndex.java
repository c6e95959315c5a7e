/*
 * Holds the character index entries of one group, filled from one or more FNI records through
 * appendRecords, and counts the records added. Lookup by graphic character ID uses a map that is
 * built on first use from the entries present at that time.
 */
package com.selverix.d2e.transform.component.afp.common.font;

import com.selverix.d2e.exceptions.UserNotifiableException;
import com.selverix.d2e.transform.component.afp.common.AfpRecord;
import com.selverix.d2e.transform.component.afp.common.Sfid;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Vector;

/**
 * Represents a font character index group.
 **/

public class GraphicCharIndex implements Serializable {
	private static final DebugContext debugContext = Debug
		.getDC("com.selverix.d2e.transform.component.afp.common.font.ae");
	private static final DebugContext appendDebugContext = Debug
		.getDC("com.selverix.d2e.transform.component.afp.common.font.Fni.append");

	private Vector entries = new Vector();
	private int recordCount = 0;
	private HashMap entriesByName = null;

	/**
	 * Parses the current record as the first record of this group.
	 */
	public GraphicCharIndex(AfpRecord afpRecord, FontControl2 fontControl)
		throws UserNotifiableException {
		debugContext.entry();

		afpRecord.getCurrentLevel();

		appendRecords(afpRecord, fontControl);

		debugContext.exit();
	}

	/**
	 * Parses the entries of the current record, including continuations of
	 * the GraphicCharIndex.
	 */
	public void appendRecords(AfpRecord afpRecord, FontControl2 fontControl)
		throws UserNotifiableException {
		appendDebugContext.entry();

		afpRecord.verifySfid(Sfid.FNI);

		// Each CharacterIndexEntry uses up one entry length, so this reads every whole entry left
		// in the record. Trailing bytes shorter than an entry are left unread.
		while (afpRecord.getBytesLeft() >= fontControl.getFniRGLength()) {
			CharacterIndexEntry entry = new CharacterIndexEntry(afpRecord,
				fontControl.getFniRGLength());
			entries.addElement(entry);
		}
		// Counts records, not entries, adding one per call.
		recordCount++;

		appendDebugContext.exit();
	}

	public CharacterIndexEntry getEntry(int i) {
		return (CharacterIndexEntry) entries.elementAt(i);
	}
	
	/**
	 * Retrieve the character index entry associated with an identified
	 * (graphic char gid) font character.
	 * 
	 * @param id
	 *            the character identifier
	 * 
	 * @return the character index if found; null otherwise
	 */
	public CharacterIndexEntry getEntryByName(String id) {
		// The map is built lazily under the instance lock, so concurrent first callers build it
		// only once. Entries appended after the first lookup are not in the map.
		HashMap map;
		synchronized(this) {
			map = entriesByName;
			if(map == null) {
				int nCharacters = entries.size();
				map = new HashMap(nCharacters);
				for(int ix = 0; ix < nCharacters; ++ix) {
					CharacterIndexEntry entry = (CharacterIndexEntry)entries
						.elementAt(ix);
					// When two entries share an ID, the later one replaces the earlier, so the
					// last one wins.
					map.put(entry.getGraphicCharGid(), entry);
				}
				entriesByName = map;
			}
		}
		
		// Returns null for an ID that is not in the map.
		return (CharacterIndexEntry)map.get(id);
	}

	public int getEntryCount() {
		return entries.size();
	}

	@Override
	public String toString() {
		StringBuffer sb = new StringBuffer();
		for (int i = 0; i < entries.size(); i++) {
			sb.append((CharacterIndexEntry) entries.elementAt(i));
			sb.append("\n");
		}

		return sb.toString();
	}
}
