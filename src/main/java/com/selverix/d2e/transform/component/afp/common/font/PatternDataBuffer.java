/*
 * Joins the data of consecutive FNG records into one byte array, in record order, and keeps a
 * Vector of OutlineEntry objects for subclasses to fill. Reading stops at the first non-FNG
 * record, and skipNextRead is then called with that record current. getEntry looks entries up by a
 * 1-based number.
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
 * Represents a pattern data buffer.
 **/

public class PatternDataBuffer implements Serializable {
	private static final DebugContext debugContext = Debug
		.getDC("com.selverix.d2e.transform.component.afp.common.font.ad");

	protected byte[] patternData;
	protected Vector entries;
	
	public PatternDataBuffer(AfpRecord afpRecord)
		throws UserNotifiableException {
		debugContext.entry();

		int currentLevel = afpRecord.getCurrentLevel();

		Vector patternDataObjects = new Vector();
		int bytesTotal = 0;
		int destPos = 0;

		afpRecord.verifySfid(Sfid.FNG);
		// The first pass keeps each record's bytes and adds up their lengths, so the joined array
		// can be sized exactly once.
		while (afpRecord.currentSfid == Sfid.FNG) {
			PatternData patternData = new PatternData(afpRecord);
			patternDataObjects.addElement(patternData);

			byte[] data = patternData.getPatternData();
			bytesTotal += data.length;

			afpRecord.readNextRecord();
		}
		afpRecord.skipNextRead();

		debugContext.log(9, currentLevel,
			"concatenating pattern data...");

		this.patternData = new byte[bytesTotal];
		// The second pass copies each piece after the previous one, so pieces of 100 and 40 bytes
		// fill positions 0-99 and 100-139.
		for (int i = 0; i < patternDataObjects.size(); i++) {
			PatternData obj = (PatternData) patternDataObjects.elementAt(i);
			byte[] source = obj.getPatternData();

			System.arraycopy(source, 0, this.patternData, destPos,
				source.length);
			destPos += source.length;
		}
		if (debugContext.isEnabled(9, currentLevel)) {
			debugContext.log(9, currentLevel, "pattern data = "
				+ this.patternData.length + " bytes");
		}

		// Left empty here, so getEntryCount returns 0 unless a subclass adds entries.
		entries = new Vector();

		debugContext.exit();
	}
	
	/**
	 * @return Returns the patternData.
	 */
	public byte[] getPatternData() {
		return patternData;
	}

	public int getEntryCount() {
		return entries.size();
	}
	
	/**
	 * Numbers are 1-based, so getEntry(1) returns the first entry. Zero, negative or too-large
	 * numbers find no match and return null instead of throwing.
	 */
	public OutlineEntry getEntry(int i){
        OutlineEntry entry=null;
        int count=0;
        
        // Subtract one since they are 1-based
        i--;
        
        for(int x=0;x<entries.size();x++){
            if(i==x){
                entry=(OutlineEntry)entries.elementAt(x);
                break;
            }
        }
        return entry;
    }

	@Override
	public String toString() {
		StringBuffer sb = new StringBuffer();
		// Reports only the size of the joined array, not the entries.
		sb.append("total pattern data = " + this.patternData.length + " bytes");
		return sb.toString();
	}
}
