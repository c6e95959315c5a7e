package com.selverix.d2e.fonts.opentype;

/**
 * The offset table at the start of an OpenType file.
 */
public class OffsetTableHeader {

	public static final int HEADER_SIZE = 12;
	
	private int version;
	private int reserved;
	private int numTables;
	private int searchRange;
	private int entrySelector;
	private int rangeShift;
	
	private byte [] data;
	private boolean dirty;

	/**
	 * Reads the header information from the data record. This method
	 * assumes that the data record is correctly positioned at the
	 * offset table.
	 */
	protected void readFrom (OpenTypeDataRecord dataRecord) {
		// Big-endian ("Mvs") reads; the header is exactly 12 bytes, matching HEADER_SIZE.
		version = dataRecord.getMvsSInt2 (0);
		reserved = dataRecord.getMvsSInt2 (2);
		numTables = dataRecord.getMvsUInt2 (4);
		searchRange = dataRecord.getMvsUInt2 (6);
		entrySelector = dataRecord.getMvsUInt2 (8);
		rangeShift = dataRecord.getMvsUInt2 (10);
		dataRecord.incrementPosition (12);
	}
	
	public int getNumTables () {
		return numTables;
	}

	public void setNumTables (int numTables) {
		// Marks the cached bytes as stale so getData rebuilds them with new search fields.
		dirty = true;
		this.numTables = numTables;
	}
	
	public byte [] getData () {
		// Built on first use; getData returns the stored array itself, not a copy.
		if (data == null || dirty) {
			rebuild ();
		}
		
		return data;
	}
	
	private final void rebuild () {
		OffsetTableWriter writer = new OffsetTableWriter ("OffsetTable");
		// Version and reserved keep what was read; a header never read is written as 1 and 0.
		if (version == 0 && reserved == 0) {
			version = 1;
			reserved = 0;
		}
		
		// 1. Search Range = Maximum power of 2 <= numTables (*16)
		// 2. Entry Selector = log (2) (maximum power of 2 <= numTables).
		// 3. Range Shift = numTables*16 - Search Range.
		int powerOfTwo = 1;
		
		// Finds the smallest power of two above numTables, e.g. 8 for numTables 5.
		while (powerOfTwo <= numTables) {
			powerOfTwo <<= 1;
		}
		
		// When numTables is 0 the loop stops at 1; setting 0 gives searchRange 0.
		if (powerOfTwo == 1) {
			powerOfTwo = 0;
		}
		
		// Halves it to the largest power of two not above numTables: 5 gives 4, so searchRange 64.
		powerOfTwo /= 2;
		searchRange = powerOfTwo << 4;
		
		int exponent = 0;
		int counter = 1;
		
		// The base-2 log of powerOfTwo: 4 gives entrySelector 2; when it is 0 the loop is skipped
		// and the value is 0.
		while (counter != powerOfTwo && powerOfTwo != 0) {
			counter <<= 1;
			exponent++;
		}
		
		entrySelector = exponent;
		
		// For numTables 5, this gives 80 - 64 = 16.
		rangeShift = numTables * 16 - searchRange;
		
		// Field order must match readFrom: version, reserved, then the four unsigned values.
		writer.writeInt2Pair (version, reserved);
		writer.writeUInt16 (numTables);
		writer.writeUInt16 (searchRange);
		writer.writeUInt16 (entrySelector);
		writer.writeUInt16 (rangeShift);
		
		data = writer.exportAllData ();
		dirty = false;
	}
	
	public static final int getHeaderSize () {
		// The size of the offset table header in bytes.
		return HEADER_SIZE;
	}
}
