package com.selverix.d2e.transform.component.meta.parser;

import com.selverix.d2e.D2eProcess;
import com.selverix.d2e.exceptions.SelverixException;
import com.selverix.d2e.exceptions.SelverixRuntimeException;
import com.selverix.d2e.io.D2EInputStream;
import com.selverix.d2e.log.LogMessageHandler;
import com.selverix.d2e.mail.messages.Message;
import com.selverix.d2e.mail.messages.MetaParserMessageId;
import com.selverix.d2e.system.parm.MessageFormatEnum;
import com.selverix.d2e.transform.component.meta.parser.messages.NotEnoughBytesMessage;
import com.selverix.d2e.util.DataRecord;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;
import com.selverix.d2e.util.translate.Translate;

import java.io.IOException;

/**
 * Reads fixed-size blocks from a D2EInputStream into one reusable buffer and exposes them as a
 * DataRecord, plus a derived "current byte" used to classify each record.
 */
public class MetaRecord extends DataRecord {
	
	// Debug contexts for class and methods
	private static final DebugContext classDebugContext = Debug.getDC("com.selverix.d2e.transform.component.meta.parser.h");
	private static final DebugContext readDebugContext = Debug.getDC(classDebugContext, "read");
	private static final DebugContext bitOnDebugContext = Debug.getDC(classDebugContext, "bitOn");

	/** Mask with all bits set */
	public static final byte allBits = (byte) 0xFF;

	// Data members
	private String recordName = "?";
	private String fileType = "?";
	private String parserVersion = "?";
	private LogMessageHandler logHandler;
	private String locationName = "UNKNOWN";
	private D2EInputStream inputStream;
	/**
	 * A single buffer is reused for every record, so bytes obtained from an earlier read are
	 * overwritten by the next one unless they were copied out.
	 */
	private byte[] buffer = new byte[9000];	// block buffer
	private int bytesRead;					// number of bytes read
	/**
	 * Set by unread(); while true, read() neither fetches a new block nor increments recordNumber,
	 * and it also suppresses the debug dump of the reused record.
	 */
	private boolean readSkipped = false; 	// next read reuses the current record
	private long recordNumber = 0;			// current record number
	private boolean atEof = false;			// have read end of file
	private int currentByte;				// Current byte being processed
	private byte bitMask = allBits;				// bitmask to use to get current byte
	private int byteOffset = 0;			// offset for current byte being used
	private boolean translateByte = false;	// translate current byte?
	private Translate.Trantab translationTable;		// translation table for current byte
	private boolean hasHeaderByte = false;	// does the record have a 1 byte header?
	private boolean useHeaderByte = false;	// use header byte?

	/**
	 * Constructor for MetaRecord.
	 */
	public MetaRecord(LogMessageHandler logHandler) {
		super();
		this.logHandler = logHandler;
	}
	
	/**
	 * @param locationName
	 * @param array
	 * @param offset
	 * @param length
	 */
	public MetaRecord(String locationName, byte[] array, int offset, int length) {
		super(array, offset, length);
		this.locationName = locationName;
	}

	/**
	 * Assign a D2EInputStream to this MetaRecord for reading data records
	 * from the input stream
	 * 
	 * @param stream
	 */
	public void setInputStream(D2EInputStream stream) {
		inputStream = stream;
		locationName = inputStream.getLocationName();
	}

	/**
	 * Close the input file
	 */
	public void close() {
		if (inputStream != null) {
			try {
				inputStream.close();
			} catch (Exception e) {
				throw new SelverixRuntimeException(e, "error closing input file in MetaRecord");
			}
			inputStream = null;
		}
	}

	/**
	 * Read the next record from this MetaRecord. Return true if data was read,
	 * or false if end of file is reached
	 * 
	 * @return true if data was read, or false if EOF
	 * @exception IOException
	 */
	public boolean read() throws IOException {

		DebugContext dc = readDebugContext;
		
		dc.entry();

		if (atEof) {
			dc.log(1, "Already at EOF, read should not be called!");
			return false;
		}

		// Get next record (if not skipped!)
		if (!readSkipped) {
			try {
				// The counter is incremented before the read, so the EOF read and a failed read
				// both count as a record; the error message reports that incremented number.
				recordNumber++;
				bytesRead = inputStream.read(buffer);
				// On a negative return the buffer is left untouched and no byte setup happens;
				// later calls return false at once.
				if (bytesRead < 0) {
					atEof = true;
				}
			} catch (IOException e) {
				// A read error also marks EOF, so any later call returns false instead of retrying
				// the stream.
				atEof = true;
				boolean classicFormat =
					(D2eProcess.getInstance().getSystemParameters().getLogMessageOptions().getMessageFormat() == MessageFormatEnum.CLASSIC);
				if (classicFormat) {
					logHandler.logMessage(
						MetaParserMessageId.INPUT_FILE_READ_ERROR,
						new Object[]{
							recordNumber + "", locationName,
							e.getLocalizedMessage() });
				} else {
					MetaParserMessages.issueInputFileReadError(
						logHandler, recordNumber+"", locationName, e.getLocalizedMessage());
				}
				dc.exception(e);
				throw e;
			}
		}

		// If not at EOF, setup byte parsing data
		if (!atEof) {
			// This runs for reused records as well, so changes to the mask, offset or header
			// settings made after unread() take effect on the replayed record.
			loadCurrentByte();
			// Dump record (only if newly read)
			if (!readSkipped && dc.isEnabled(15)) {
				Debug.dump(inputStream.getLocationName(), inputStream.getRecordCount(), buffer, 0, bytesRead);
			}
			// Cleared only after a successful load, so an unread() that is followed by EOF state
			// stays pending.
			readSkipped = false;
		}

		dc.exit(!atEof);
		return (!atEof);
	}

	/**
	 * Load the current byte for further processing with the individual 
	 * structures. Include user-defined byte number, byte mask, byte translation.
	 */
	final private void loadCurrentByte() {

		// Set up input DataRecord
		super.setBytes(buffer, 0, bytesRead);
		// The position is reset for every record, including a replayed one, so parsing always
		// restarts at the first data byte.
		setPosition(0);

		// Get the relevant byte
		if (hasHeaderByte) {
			// With a header byte the offset, translation table and mask are all ignored.
			if (useHeaderByte) {
				currentByte = getUByte(0);
			} else {
				currentByte = 0x40;
			}
		} else {
			// Translation happens before masking. Example: with mask 0x0F, translated byte 0xC5
			// becomes 0x05.
			currentByte = getUByte(byteOffset);
			if (translateByte && translationTable != null) {
				currentByte = Translate.singleByte(translationTable, currentByte);
			}
			// bitMask is a byte and is sign-extended when combined with the int, so 0xFF becomes
			// -1 and leaves all 8 bits intact. A mask with its top bit clear also clears the
			// higher bits.
			currentByte &= bitMask;
		}

		if (hasHeaderByte) {
			// Skipping the header byte here means callers parse from the first byte after the
			// header.
			incrementPosition(1);
		}
	}

	/** Make the next read() reuse the current record instead of reading a new one */
	public void unread() {
		readSkipped = true;
	}

	/**
	 * Verify that at least the specified number of bytes are left to parse
	 * in this record.  If enough bytes are available then nothing happens.
	 * Otherwise throw a SelverixException
	 * 
	 * @param bytesRequired
	 * @throws SelverixException
	 */
	@Override
	public void verifyBytesLeftAtLeast(int bytesRequired)
		throws SelverixException {
	
		// Both a message-id form and a byte-message form are attached so that either message
		// format can be reported.
		if (getBytesLeft() < bytesRequired) {
			// create string version
			Message message = new Message(MetaParserMessageId.NOT_ENOUGH_BYTES, new Object[] {
				new Integer(bytesRequired),
				new Integer(getBytesLeft()),
				locationName
			});
			// create byte version
			NotEnoughBytesMessage byteMessage = new NotEnoughBytesMessage(
				new Integer(bytesRequired).toString(),
				new Integer(getBytesLeft()).toString(),
				locationName
			);
			// create and throw exception
			SelverixException exception = new SelverixException(message);
			exception.setBaseMessage(byteMessage);
			throw exception;
		}
		
	}

	/**
	 * Get the processed byte for the current record.
	 * 
	 * @return int the processed byte for the current record.
	 */
	public int getCurrentByte() {
		return currentByte;
	}

	/**
	 * Set whether or not the current data record has a 1-byte
	 * header.
	 * 
	 * @param isSet - true means data record has a header byte
	 */
	public void setHasHeaderByte(boolean isSet) {		// set data record has header byte
		hasHeaderByte = isSet;
	}

	/**
	 * Set whether or not to use the header byte for the current
	 * data record.  If not set, the current byte is 0x40.
	 * 
	 * @param isSet - true means the header byte is used as the current byte
	 */
	public void setUseHeaderByte(boolean isSet) {
		useHeaderByte = isSet;
	}

	/**
	 * Set the bit mask to be used to process the current byte
	 * of data from the current data record.  The bit mask is
	 * and'ed with the current byte of data, resulting in a byte
	 * with only the bits of interest remaining.  The default
	 * value for the bit mask is allBits (0xff) indicating all
	 * bits are to be considered.
	 * 
	 * @param mask - bit mask to identify data bits of interest
	 */
	public void setBitMask(byte mask) {
		bitMask = mask;
	}

	/**
	 * Set the byte number of the current byte of data from the
	 * current data record.  The default byte number is 0.
	 * 
	 * @param offset - offset for current byte of data
	 * @param translate - should the byte be translated?
	 */
	public void setByteOffset(int offset, boolean translate) {
		byteOffset = offset;
		translateByte = translate;
	}

	/**
	 * Get the byte number of the current byte of data from the
	 * current data record.  The default byte number is 0.
	 * 
	 * @return int the byte offset of the current byte of data.
	 */
	public int getByteOffset() {
		return byteOffset;
	}

	/**
	 * Set the translation table for the current byte of data from the
	 * current data record.  The default translation table is null.
	 * 
	 * @param table - Trantab for current byte of data
	 */
	public void setTranslationTable(Translate.Trantab table) {
		translationTable = table;
	}

	/**
	 * Get the bytes of the current record from the current position on.
	 * 
	 * @return byte[] a byte array containing the remaining bytes of the record
	 */
	public byte[] getRemainingBytes() {
		return super.exportToByteArray(0, super.getBytesLeft());
	}

	/**
	 * @return true iff the MetaRecord has reach the eof
	 */
	public boolean isAtEof() {
		return atEof;
	}
	
	/**
	 * @return long current record number
	 */
	public long getRecordNumber() {
		return recordNumber;
	}
	
	/**
	 * Return the name of the location from which records are being read.
	 * 
	 * @return the name of the location from which records are being read.
	 */
	public String getLocationName() {
		return locationName;
	}

	/**
	 * Return a boolean indicating whether the nth bit (where n is
	 * 0-7, and bit 0 is the left-most bit) in the byte at the
	 * indicated byteOffset is on.
	 * <p>
	 * @param  byteOffset the offset of the byte to check
	 * @param  bitNumber the nth bit to check, where bit 0
	 *    is the left-most bit.
	 * @return true when the bit is on, false when the bit is off.
	 */
	public boolean bitOn(int byteOffset, int bitNumber) 
		throws SelverixException 
	{
		DebugContext dc = bitOnDebugContext;
		dc.entry();
		// Initialize return field
		boolean isSet = false;
		// Convert bit number to byte number
		int byteNumber = (bitNumber / 8) + 1;
		// Check for enough bytes
		verifyBytesLeftAtLeast(byteOffset+byteNumber);
		// Get requested byte
		byte aByte = (byte)getUByte(byteOffset+byteNumber-1);
		// Check appropriate bit of byte
		switch (bitNumber%8) {
			case 0:
				isSet = ((aByte & 0x80) != 0);
				break;
			case 1:
				isSet = ((aByte & 0x40) != 0);
				break;
			case 2:
				isSet = ((aByte & 0x20) != 0);
				break;
			case 3:
				isSet = ((aByte & 0x10) != 0);
				break;
			case 4:
				isSet = ((aByte & 0x08) != 0);
				break;
			case 5:
				isSet = ((aByte & 0x04) != 0);
				break;
			case 6:
				isSet = ((aByte & 0x02) != 0);
				break;
			case 7:
				isSet = ((aByte & 0x01) != 0);
				break;
			// Only a negative bitNumber reaches this branch; it returns false.
			default :
				dc.log(1, "Bad bitNumber: " + bitNumber%8 + " (must be in range 0-7)");
				break;
		}
		
		dc.exit(isSet);
		return isSet;
	}

};
