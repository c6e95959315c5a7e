package com.selverix.d2e.transform.component.afp.common.font.creator;

import com.selverix.d2e.transform.component.afp.common.AfpRecordOutputStream;
import com.selverix.d2e.transform.component.afp.common.Sfid;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;

/**
 * Writes font index (FNI) records.
 */

public class FontIndexWriter {

    // Fields -----------------------------------------------------------------

    private static final DebugContext _debugCtx =
    	Debug.getDC("com.selverix.d2e.transform.component.afp.common.font.creator.r");
    
    private AfpRecordOutputStream _afpOutputStream;
    private IndexEntry[] _indexEntries;
    private int _numberOfFontIndexEntries;

    /**
     * The class which defines an entry record in a FNI index.
     */
    public class IndexEntry {

	/* public methods */

	/**
	 * Defines the abstract font identifier, written as an 8 byte
	 * padded EBCDIC string.
	 * @param afid the abstract font identifier
	 */
	public void setName(String afid) {
	    _name = afid;
	}
	    
	/**
	 * Returns the abstract font identifier.
	 * @return abstract font identifier
	 */
	public String getName() {
	    return _name;
	}

	/**
	 * Sets the first graphic character in this index.
	 * @param firstCode
	 */
	public void setFirstCode(int firstCode) {
	    _firstCode = firstCode;
	}

	/**
	 * Obtains the first code in this index.
	 * @return firstCode
	 */
	public int getFirstCode() {
	    return _firstCode;
	}

	/**
	 * Sets the last graphic character in this index.
	 * @param lastCode
	 */
	public void setLastCode(int lastCode) {
	    _lastCode = lastCode;
	}
	/**
	 * Obtains the last code in this index.
	 * @return lastCode
	 */
	public int getLastCode() {
	    return _lastCode;
	}

	/** 
	 * Sets the position of the baseline for the font specified in this index.
	 * @param baseline
	 */
	public void setBaseline(int baseline) {
	    _baseline = baseline;
	}
	/** 
	 * Obtains the position of the baseline for the font specified in this index.
	 * @return baseline
	 */
	public int getBaseline() {
	    return _baseline;
	}

	/** 
	 * Sets the X offset.
	 * @param xoffset
	 */
	public void setXOffset(int xoffset) {
	    _xOffset = xoffset;
	}
	/** 
	 * Obtains the X offset.
	 * @return xoffset
	 */
	public int getXOffset() {
	    return _xOffset;
	}
	/** 
	 * Sets the Y offset.
	 * @param yoffset
	 */
	public void setYOffset(int yoffset) {
	    _yOffset = yoffset;
	}

	/** 
	 * Obtains the Y offset.
	 * @return yoffset
	 */
	public int getYOffset() {
	    return _yOffset;
	}

	/** 
	 * Sets the X size of the character box.
	 * @param xSize
	 */
	public void setCellWidth(int xSize) {
	    _xSize = xSize;
	}

	/** 
	 * Obtains the X size of the character box.
	 * @return xSize
	 */
	public int getCellWidth() {
	    return _xSize;
	}
	/** 
	 * Sets the Y size of the character box.
	 * @param ySize
	 */
	public void setCellHeight(int ySize) {
	    _ySize = ySize;
	}

	/** 
	 * Obtains the Y size of the character box.
	 * @return ySize
	 */
	public int getCellHeight() {
	    return _ySize;
	}
	/* private fields */
	private String _name; // name, bytes 1-8
	/**
	 * These values go out as 2 byte MVS integers, so they must fit in 16 bits.
	 */
	private int _firstCode; // first code, bytes 9-10
	private int _lastCode; // last code, bytes 11-12
	private int _baseline; // baseline, bytes 13-14
	private int _xOffset; // x offset, bytes 17-18
	private int _yOffset; // yoffset, bytes 19-20
	private int _xSize; // xsize, bytes 21-22
	private int _ySize; // ysize, bytes 23-24

    } /* end inner class Index entry */

    // Public methods ---------------------------------------------------------

    /**
     * Associates an AFP Record output stream with this FontIndexWriter instance.
     * @param afpOutputStream the AfpRecordOutputStream
     */
    public void setStream(AfpRecordOutputStream afpOutputStream) {
	_afpOutputStream = afpOutputStream;
    }

    /**
     * Returns the AFP Record output stream associated with this FontIndexWriter.
     * @return the AfpRecordOutputStream.
     */
    public AfpRecordOutputStream getStream() {
	return _afpOutputStream;
    }

    /**
     * Defines the number of index entry records and allocates
     * the associated index entry array for the number of index recs specified.
     * <p>
     * @param numberOfFontIndexEntries
     */
    public void allocateEntries(int numberOfFontIndexEntries) {
	// Every slot is filled with a fresh entry, so getEntry never returns null for an index below
	// this count.
	_numberOfFontIndexEntries = numberOfFontIndexEntries;
	_indexEntries = new IndexEntry[ numberOfFontIndexEntries ];
	for(int i=0; i < numberOfFontIndexEntries; i++) {
	    _indexEntries[i] = new IndexEntry();
	}
    }

    /**
     * Obtains the specified element of the font index (FNI).
     * <p>
     * @return An IndexEntry object
     */
    public IndexEntry getEntry( int entryNumber ) {
	return _indexEntries[ entryNumber ];
    }
    /**
     * Writes FNI records containing the index entries,
     * at most 1000 entries per record. The records are marked
     * as multiple records when more than one record is needed.
     *
     * @see #setStream
     */
    public void writeEntries() {

	int AFP_DEFAULT_RECORD_LENGTH = 32768;
	int fni_record_entry_max_number_of_entries = 1000;

	// count required writes
	int requiredWrites = 
	    _numberOfFontIndexEntries / fni_record_entry_max_number_of_entries;
	// Ceiling division, so 2500 entries need 3 records of 1000, 1000 and 500 entries; zero entries
	// write no record.
	if ((_numberOfFontIndexEntries % fni_record_entry_max_number_of_entries) != 0) {
	    requiredWrites += 1; // write the remainder
	}
	boolean isMultipleRecord = false;
	if (requiredWrites > 1) {
	    // Only a split index is marked as multiple, and every record of it carries the same mark.
	    isMultipleRecord = true;
	}
	IndexEntry entry;
	// write all chunks
	for(int i=0; i < requiredWrites; i++) {
	    _afpOutputStream.startRecord(Sfid.FNI, isMultipleRecord);
	    int maxRecordCount = fni_record_entry_max_number_of_entries;
	    // When the count divides evenly the last record stays full, so no empty record follows.
	    if (i == (requiredWrites -1)) {
		// last record, set count to remainder
		if ((_numberOfFontIndexEntries % fni_record_entry_max_number_of_entries) != 0) {
		    // write remainder only in last record
		    maxRecordCount = (_numberOfFontIndexEntries % fni_record_entry_max_number_of_entries);
		}
	    }
	    for(int j=0; j < maxRecordCount; j++) {
		// write entry
		entry = _indexEntries[ fni_record_entry_max_number_of_entries * i + j ];
	
		// Each entry is 28 bytes: an 8 byte name followed by ten 2 byte fields, written in this
		// exact order.
		_afpOutputStream.writeEbcdicString( entry.getName(), 8);
		_afpOutputStream.writeMvsInt2( entry.getFirstCode() );
		_afpOutputStream.writeMvsInt2( entry.getLastCode() );
		_afpOutputStream.writeMvsInt2( entry.getBaseline() );
		// This slot stays zero, which is why the field comments skip bytes 15-16.
		_afpOutputStream.writeMvsInt2( 0 ); //maxc ignored
		_afpOutputStream.writeMvsInt2( entry.getXOffset() );
		_afpOutputStream.writeMvsInt2( entry.getYOffset() );
		_afpOutputStream.writeMvsInt2( entry.getCellWidth() );
		_afpOutputStream.writeMvsInt2( entry.getCellHeight() );
		_afpOutputStream.writeMvsInt2( 0 );
		// The last code is written a second time in the final two bytes of the entry.
		_afpOutputStream.writeMvsInt2( entry.getLastCode() );
	    } /* end this record write */
	    _afpOutputStream.recordComplete();
	} // end for
	    
    } // end writeFontIndex method

}
