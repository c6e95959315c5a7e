package com.selverix.d2e.transform.component.afp.common;

import com.selverix.d2e.util.D2EDataRecordOutputStream;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;

import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;

/**
 * Provides record-based output of AFP structured fields to an intermediate (memory-based) stream.
 *
 * @see com.selverix.d2e.util.D2EDataRecordOutputStream
 */
public class AfpRecordOutputStream extends D2EDataRecordOutputStream {

	/**
	 * The logger name is taken as written, so enabling this class's entry/exit trace needs that
	 * exact name.
	 */
	private static final DebugContext classLog = 
		Debug.getDC("com.selverix.d2e.transform.component.afp.common.d");

	private static final DebugContext recordInitLog = 
		Debug.getDC("com.selverix.d2e.transform.component.afp.common.AfpRecordOutputStream.recordInit");
		
	private static final DebugContext recordCompleteLog = 
		Debug.getDC("com.selverix.d2e.transform.component.afp.common.AfpRecordOutputStream.recordComplete");
		
	private static final DebugContext writeToLog = 
		Debug.getDC("com.selverix.d2e.transform.component.afp.common.AfpRecordOutputStream.writeTo");
	
	private static final int defaultBufferSize = 32768;
	
	/**
	 * A record is open from startRecord() until recordComplete(); only one record and one pending
	 * length of each kind can be open at a time.
	 */
	private boolean recordOpen		= false;
	private boolean lengthPending	= false;
	private int lengthOffset;
	private boolean shortLengthPending 	= false;
	private int shortLengthOffset;
	
	private ArrayList sfidHistory = null;	
		
	public AfpRecordOutputStream(String streamName) {
		this(streamName, defaultBufferSize);
	}		
		
	public AfpRecordOutputStream(String streamName, int bufferSize) {
		super(streamName, bufferSize);
		classLog.entry();
		
		// The SFID history is only kept when level 5 was enabled at construction; enabling it
		// later has no effect on this instance.
		if (classLog.isEnabled(5))
			sfidHistory = new ArrayList();
			
		classLog.exit();
	}
	
	/**
	 * Starts an AFP record (9-byte header) using a <code>Sfid</code> as the argument.
	 * 
	 * @param sfid	The Sfid associated with this record.
	 */
	
	public void startRecord(Sfid sfid) {
		startRecord(sfid, false);
	}	

	/**
	 * Starts an AFP record (9-byte header) using a <code>Sfid</code> as the argument.
	 * If the last parameter is true, we'll also set the extended length bit.
	 * 
	 * @param sfid				The Sfid associated with this record.
	 * @param extendedLength	If true, sets the extended length bit. 
	 */
	public void startRecord(Sfid sfid, boolean extendedLength) {
		recordInitLog.entry();
		
		if (sfidHistory != null)
			sfidHistory.add(sfid);
		
		// Starting a new record implicitly closes the previous one, so callers may omit
		// recordComplete() between records.
		if (recordOpen)
			// close the current record
			this.recordComplete();
			
		recordOpen = true;
		
		recordInitLog.log(5, "Initializing Afp record (type={0})", sfid.m_shortName);
		
		// The header is 9 bytes: one 0x5A byte, a 2-byte length filled in later, a 3-byte SFID
		// code, a flag byte and two zero bytes.
		writeByte(0x5A);
		// These two bytes are skipped, not written; recordComplete() patches the record length
		// into them.
		incrementPosition(2);
		writeMvsInt3(sfid.getCode());
		
		if (extendedLength)
			writeByte(0x20);
		else
			writeByte(0x00);
			
		writeByte(0x00);
		writeByte(0x00);
		
		recordInitLog.exit();
	}

	/**
	  * Used to indicate that the current AFP record is complete.  Update the value 
	  * of the length field in the AFP record header.
	  * 
	  * <p>It is also invoked by startRecord() when a new record is started
	  * while another one is still open.
	  */	
	public void recordComplete() {
		recordCompleteLog.entry();
		
		if (recordOpen) {
			
			// Pending inner lengths are closed first so they cover exactly the content written
			// before the record ends.
			if (lengthPending)
				endLength();

			if (shortLengthPending)
				endShortLength();
				
			int closingRecordOffset = recordOffset;
			// The length excludes the leading 0x5A byte, so a header-only record of 9 bytes gets
			// length 8.
			int closingRecordLength = (position - recordOffset) - 1;
			// The length sits right after the 0x5A byte, at recordOffset + 1.
			int lengthPosition = closingRecordOffset + 1;
			
			// The length is stored big-endian in two bytes; anything above 65535 is truncated
			// without notice.
			buffer[lengthPosition] 		= (byte) (closingRecordLength >> 8);
			buffer[lengthPosition + 1] 	= (byte) closingRecordLength;
			recordOpen = false;
			
			// Alternate Hex dump method
			if (recordCompleteLog.isEnabled(5)) {
				
				recordCompleteLog.log(5, "Closing current record (total length=" 
																										+ closingRecordLength + ")");

				if (recordCompleteLog.isEnabled(15))
					Debug.dump(streamName, streamOffset, buffer, closingRecordOffset, closingRecordLength);
			}
		}

		// The superclass is told about completion even when no record was open.
		super.recordComplete();
		recordCompleteLog.exit();
	}
	
	/**
	 * Write a length field and set a flag which marks it as pending.
	 * When we complete the record (or call endLength()),
	 * we'll go back and set the length field in order to account for
	 * the length of all write activity between the start and end
	 * of the length.
	 * 
	 * <p>This allows writing the content first and letting endLength()
	 * set the overall length, rather than explicitly determining the
	 * length beforehand.
	 * 
	 */
	public void beginLength() {
		// Only one long length can be pending; a second beginLength() before endLength()
		// overwrites the first offset and leaves its field unset.
		lengthPending = true;
		// The offset is kept relative to recordOffset, so endLength() resolves it against the
		// recordOffset current at that time.
		lengthOffset = position - recordOffset;
		incrementPosition(2);
	}
	
	/**
	 * Sets the length field specified in the last call to 
	 * beginLength().
	 * If no call to beginLength() has been performed, we'll take no
	 * action.
	 *  
	 */	
	public void endLength() {
		
		if (lengthPending) {
			lengthPending = false;
			int actualLengthPosition = recordOffset + lengthOffset;
			// The length counts its own two bytes; a field with 3 bytes of content after it gets
			// length 5.
			int actualLength = position - actualLengthPosition;
			buffer[actualLengthPosition]     = (byte) (actualLength >> 8);
			buffer[actualLengthPosition + 1] = (byte) actualLength;
		}
	}
	
	/**
	 * Write a one-byte length field followed by the given byte and
	 * set a flag which marks the length as pending.
	 * When we complete the record (or call endShortLength()),
	 * we'll go back and set the length field in order to account for
	 * the length of all write activity between the start and end
	 * of the length.
	 * 
	 */	
	public void beginShortLength(int rigid) {
		// As with beginLength(), a second call before endShortLength() loses the first pending
		// field.
		shortLengthPending = true;
		shortLengthOffset = position - recordOffset;
		// One byte is reserved for the length, then the given byte is written as the first counted
		// byte.
		incrementPosition(1);
		writeByte(rigid);
	}
	
	/**
	 * Sets the length field specified in the last call to 
	 * beginShortLength().
	 * If no call to beginShortLength() has been performed, we'll take no
	 * action.
	 *  
	 */
	public void endShortLength() {
		
		if (shortLengthPending) {
			shortLengthPending = false;
			int actualLengthPosition = recordOffset + shortLengthOffset;
			// The length counts its own byte, and (byte) keeps only the low 8 bits, so lengths
			// over 255 wrap.
			int actualLength = position - actualLengthPosition;
			buffer[actualLengthPosition] = (byte) actualLength;
		}		
	}
	
	/**
	 * Only the history list is appended here; the records are joined by the superclass merge.
	 */
	public void appendRecords(AfpRecordOutputStream stream) {
		
		// The history is appended only when both streams keep one.
		if (sfidHistory != null && stream.sfidHistory != null)
			sfidHistory.addAll(stream.sfidHistory);
			
		super.merge(stream);
	}

	public void writeTo(OutputStream out)
		throws IOException {
		
		writeToLog.entry();
			
		if (writeToLog.isEnabled(5)
			&& sfidHistory != null)
			writeToLog.log(5, sfidSummary());
					
		super.writeTo(out);
	}
	
	/**
	 *  Writes the accumulated output from this stream to the specified       
	 * 	AfpRecordOutputStream.
	 *     
	 * @param out 	The output stream to write the results to.
	 * @throws IOException
	 */
	public void writeRecordsTo(AfpRecordOutputStream out)
		throws IOException  {

		super.writeTo(out);
		
		// The history is copied only when both streams keep one.
		if (sfidHistory != null && out.sfidHistory != null)
			out.sfidHistory.addAll(sfidHistory);
							
	}
	
	private final String sfidSummary() {
		
		if (sfidHistory == null)
			return "Undefined!";
			
		StringBuffer sbuff = new StringBuffer();
		int sfidCount = sfidHistory.size();
		sbuff.append("Total=");
		sbuff.append(sfidCount);
		
		for(int sfIt = 0; sfIt < sfidCount; sfIt++) {
			sbuff.append(", ");
			
			// A line break is added before every 15th entry, starting with the first, so the list
			// reads as rows of 15.
			if (sfIt % 15 == 0)
				sbuff.append("\n\t");
				
			sbuff.append(sfIt + 1);
			sbuff.append("-");
			sbuff.append(((Sfid) sfidHistory.get(sfIt)).m_shortName);
		}
		
		return sbuff.toString();
	}
}
