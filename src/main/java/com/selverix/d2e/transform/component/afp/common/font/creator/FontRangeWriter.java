package com.selverix.d2e.transform.component.afp.common.font.creator;

import com.selverix.d2e.transform.component.afp.common.AfpRecordOutputStream;
import com.selverix.d2e.transform.component.afp.common.Sfid;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;

/**
 * Writes font pointer/range records (FNM).
 */
public class FontRangeWriter {

    // Fields -----------------------------------------------------------------

    private static final DebugContext _debugCtx =
    	Debug.getDC("com.selverix.d2e.transform.component.afp.common.font.creator.s");
    
    private AfpRecordOutputStream _afpOutputStream;
    private RangeEntry[] _rangeEntries;
    private int _numberOfRangeEntries;

    /**
     * The class which defines an entry record in an FNM range index.
     */
    private class RangeEntry {
	/**
	 * One is subtracted before clamping, so a 1 based index of 1 is stored as 0, and 0 or less
	 * also becomes 0; 32769 and above become 32767.
	 */
	public RangeEntry(int startingCharacterIndex,
			  int endingCharacterIndex,
			  int descriptorIndex) {
	    // character indexes are stored zero based,
	    // clamped to the range 0 to 32767
	    if ((--startingCharacterIndex) < 0) {
		startingCharacterIndex = 0;
	    } else if (startingCharacterIndex > 32767) {
		startingCharacterIndex = 32767;
	    }
	    startingIndex = startingCharacterIndex;
	    // The end index follows the same rule as the start index; the two are not compared, so a
	    // start greater than the end is kept.
	    if ((--endingCharacterIndex) < 0) {
		endingCharacterIndex = 0;
	    } else if (endingCharacterIndex > 32767) {
		endingCharacterIndex = 32767;
	    }
	    endingIndex = endingCharacterIndex;
	    descriptorEntry = descriptorIndex;
	}

	/* public methods */

	/**
	 * Obtains the starting index of this range.
	 * @return starting index
	 */
	public int getStartIndex() {
	    return startingIndex;
	}
	
	/**
	 * Obtains the ending index of this range.
	 * @return ending index
	 */
	public int getEndIndex() {
	    return endingIndex;
	}
	
	/**
	 * Obtains descriptor index for this range.
	 * @return value
	 */
	public int getValue() {
	    return descriptorEntry;
	}
	
	/* private fields */
	private int startingIndex; // starting index (2b)
	private int endingIndex; // ending index (2b)
	private int descriptorEntry; // descriptor index (4b)
    
    } /* end inner class Range entry */

    // Public methods ---------------------------------------------------------

    /**
     * Associates an AFP Record output stream with this FontRangeWriter instance.
     * @param afpOutputStream the AfpRecordOutputStream
     */
    public void setStream(AfpRecordOutputStream afpOutputStream) {
	_afpOutputStream = afpOutputStream;
    }

    /**
     * Returns the AFP Record output stream associated with this FontRangeWriter.
     * @return the AfpRecordOutputStream.
     */
    public AfpRecordOutputStream getStream() {
	return _afpOutputStream;
    }

    /**
     * Defines the number of range entry records.
     * @param numberOfRangeEntries
     */
    public void allocateEntries(int numberOfRangeEntries) {
	// Slots stay null until setEntry fills them, so every slot below the count must be set before
	// writeEntries.
	_rangeEntries = new RangeEntry[ numberOfRangeEntries ];
	_numberOfRangeEntries = numberOfRangeEntries;
    }
    /**
     * Sets the description values for this range.
     */
    public void setEntry( int rangeIndex,
			  int startingCharacterIndex,
			  int endingCharacterIndex,
			  int descriptorIndex ) {

	RangeEntry currentRec = new RangeEntry(
	    startingCharacterIndex,
	    endingCharacterIndex,
	    descriptorIndex);
	_rangeEntries[ rangeIndex ] = currentRec;
    }
    /**
     * Writes FNM records containing the range entries,
     * at most 1000 entries per record.
     *
     * @see #setStream
     */
    public void writeEntries() {

	int AFP_DEFAULT_RECORD_LENGTH = 32768;
	int fnm_record_entry_max_number_of_entries = 1000;

	// count required writes
	int requiredWrites = _numberOfRangeEntries / fnm_record_entry_max_number_of_entries;
	// Ceiling division, so 1001 entries give one full record and one record with a single entry.
	if ((_numberOfRangeEntries % fnm_record_entry_max_number_of_entries) != 0) {
	    requiredWrites += 1; // write the remainder (even if < a maxlen rec)
	}
	RangeEntry entry;
	// write all chunks
	for(int i=0; i < requiredWrites; i++) {
	    _afpOutputStream.startRecord(Sfid.FNM);
	    int maxEntryWriteCount = fnm_record_entry_max_number_of_entries;
	    if (i == (requiredWrites -1)) {
		// last one, set count to remainder
		if ((_numberOfRangeEntries % fnm_record_entry_max_number_of_entries) != 0) {
		    maxEntryWriteCount = (_numberOfRangeEntries % fnm_record_entry_max_number_of_entries);
		}
	    }
	    for(int j=0; j < maxEntryWriteCount; j++) {
		// write entry
		entry = _rangeEntries[ fnm_record_entry_max_number_of_entries * i + j ];
		_afpOutputStream.writeMvsInt2( entry.getStartIndex() );
		_afpOutputStream.writeMvsInt2( entry.getEndIndex() );
		_afpOutputStream.writeMvsInt4( entry.getValue() );
	    } /* end this record */
	    _afpOutputStream.recordComplete();
	} // end for the outer loop
	    
    } // end FNM write method

}
