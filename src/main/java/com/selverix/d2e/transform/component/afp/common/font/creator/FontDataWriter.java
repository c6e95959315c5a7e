package com.selverix.d2e.transform.component.afp.common.font.creator;

import com.selverix.d2e.transform.component.afp.common.AfpRecordOutputStream;
import com.selverix.d2e.transform.component.afp.common.Sfid;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;

/**
 * Buffers Vector Plus Offset table chunks and writes them as a run of FNG records; allocateChunks
 * and every setChunk must precede writeRecords.
 */
public class FontDataWriter {

    // Fields -----------------------------------------------------------------

    private static final DebugContext _debugCtx =
    	Debug.getDC("com.selverix.d2e.transform.component.afp.common.font.creator.q");
    
    /**
     * The stream must be set before any write method, or writing throws a NullPointerException.
     */
    private AfpRecordOutputStream _afpOutputStream;

    private byte[][] _vectorPlusOffsetChunks;
    private int _vectorPlusOffsetNumChunks;

    // Public methods ---------------------------------------------------------

    /**
     * Associates an AFP Record output stream with this FontDataWriter instance.
     * @param afpOutputStream the AfpRecordOutputStream
     */
    public void setStream(AfpRecordOutputStream afpOutputStream) {
	_afpOutputStream = afpOutputStream;
    }

    /**
     * Returns the AFP Record output stream associated with this FontDataWriter.
     * @return the AfpRecordOutputStream.
     */
    public AfpRecordOutputStream getStream() {
	return _afpOutputStream;
    }

    /**
     * Defines the number of the Vector Plus Offset table chunks
     * and allocates the chunk array.
     * @param vectorPlusOffsetNumberOfChunks
     */
    public void allocateChunks(int vectorPlusOffsetNumberOfChunks) {
	_vectorPlusOffsetNumChunks = vectorPlusOffsetNumberOfChunks;
	_vectorPlusOffsetChunks = 
	    new byte[ vectorPlusOffsetNumberOfChunks ][];
    }

    /**
     * Stores the byte array at the specified chunk number.
     * @param chunkNumber at this position in the chunks array
     */
    public void setChunk(int chunkNumber, byte[] chunk) {
	_vectorPlusOffsetChunks[ chunkNumber ] = chunk;
    }

    /**
     * Writes FNG records containing the concatenated chunks,
     * at most 30000 data bytes per record.
     *
     * @see #allocateChunks
     */
    public void writeRecords() {

	int AFP_DEFAULT_RECORD_LENGTH = 32768;
	int fng_record_max_data_length = 30000;

	// count the total length of the data to be written
	int totalDataBytes = 0;
	for(int i=0; i < _vectorPlusOffsetNumChunks; i++) {
	    // Every slot below the allocated count must have been set, or this throws a
	    // NullPointerException.
	    totalDataBytes += _vectorPlusOffsetChunks[i].length;
	}
	byte[] data = new byte[ totalDataBytes ];

	// copy the chunks to one byte array
	int nextStart = 0;
	for(int i=0; i < _vectorPlusOffsetNumChunks; i++) {
	    System.arraycopy(
		_vectorPlusOffsetChunks[i],
		0, //src_pos
		data,
		nextStart,
		_vectorPlusOffsetChunks[i].length);
	    // Chunks land in array order with no padding, so 3 chunks of 10, 20 and 5 bytes fill 0-9,
	    // 10-29 and 30-34.
	    nextStart += _vectorPlusOffsetChunks[i].length;
	    // null the reference to the copied chunk
	    _vectorPlusOffsetChunks[i] = null;
	}
	// now write the byte array using the specified length
	// count required writes
	int requiredWrites = totalDataBytes / fng_record_max_data_length;
	// Ceiling division, so 65000 bytes need 3 records: 30000, 30000 and 5000; zero bytes write no
	// record at all.
	if ((totalDataBytes % fng_record_max_data_length) != 0) {
	    requiredWrites += 1; // write the remainder
	}
	int fng_rec_pos = 0;
	// write all chunks
	for(int i=0; i < requiredWrites; i++) {
	    // Each FNG record is opened here and closed by recordComplete, so no record holds more
	    // than 30000 data bytes.
	    _afpOutputStream.startRecord(Sfid.FNG);
	    int writeCount = fng_record_max_data_length;
	    // writeCount will be different if rest remainder
	    if (i == (requiredWrites - 1)) {
		// Only when the total is an exact multiple does the last record keep the full 30000, so no
		// empty record is written.
		if ((totalDataBytes % fng_record_max_data_length) != 0) {
		    // write remainder 
		    writeCount = (totalDataBytes % fng_record_max_data_length);
		}
	    }
	    _afpOutputStream.write(
		data,//src
		fng_rec_pos,//srcPos
		writeCount);
	    // After the loop this equals totalDataBytes, since each byte is written exactly once.
	    fng_rec_pos += writeCount;
	    _afpOutputStream.recordComplete();
	} // end write all chunks

    } // end record write

}
