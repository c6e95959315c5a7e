package com.selverix.d2e.fonts.opentype;

import com.selverix.d2e.fonts.opentype.datatype.LongDateTime;
import com.selverix.d2e.util.D2EDataOutputStream;

/**
 * An OffsetTableWriter is a specialized version of a D2EDataOutputStream
 * for the writing of OpenType table directory data.
 */

public class OffsetTableWriter extends D2EDataOutputStream {

	public OffsetTableWriter (String name) {
		super (name);
	}

	public void writeUShort (int value) {
		writeUInt16 (value);
	}
	
	public void writeUInt16 (int value) {
		super.writeMvsInt2 (value);
	}
	
	public void writeTag (String tag) {
		super.writeAsciiString (tag, 4);
	}
	
	/**
	 * Writes the specified value into the output stream.
	 * @param value  The value; only its low 32 bits are written.
	 */
	public void writeInt4 (long value) {
		// Values above 32 bits are cut, so an unsigned 32-bit value such as 0xFFFFFFFFL is written
		// as -1.
		super.writeMvsInt4 ((int)value);
	}
	
	public void writeInt2Pair (int value1, int value2) {
		writeMvsInt2 (value1);
		writeMvsInt2 (value2);
	}
	
	/**
	 * Both arguments are ignored; nothing is written.
	 */
	public void writeFlag(int flag, boolean value) {

	}

	/**
	 * Reserves space in the output data for the recording of the date time.
	 */
	public void reserveRecord(LongDateTime dateTime) {
		// Skips 8 bytes, the size of a LongDateTime; the dateTime argument is not written.
		incrementPosition (8);
	}
}
