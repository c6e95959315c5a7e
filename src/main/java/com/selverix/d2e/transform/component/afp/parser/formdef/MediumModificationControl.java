package com.selverix.d2e.transform.component.afp.parser.formdef;

import com.selverix.d2e.exceptions.UserNotifiableException;
import com.selverix.d2e.transform.component.afp.common.AfpRecord;
import com.selverix.d2e.transform.component.afp.common.BadSfidException;
import com.selverix.d2e.transform.component.afp.common.Sfid;
import com.selverix.d2e.util.DataRecord;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;

import java.io.Serializable;

/**
 * MediumModificationControl
 * 
 * An MMC record: the MMCid followed by keyword/value byte pairs.
 * Consecutive pairs with the same keyword are collected into one value list.
 */
public class MediumModificationControl implements Serializable {

	private static final DebugContext debugContext = Debug.getDC("com.selverix.d2e.transform.component.afp.parser.formdef.q");

	/**
	 * The DEFAULT MediumModificationControl.
	 */
	protected static final MediumModificationControl DEFAULT = new MediumModificationControl();
	
	private final int mmcId;

	private final byte[] keywords;
	
	private final byte[][] keywordValues;

	private boolean active = true;

	public MediumModificationControl(AfpRecord record) throws UserNotifiableException {
		debugContext.entry();

		int level = record.getCurrentLevel();

		record.verifySfid(Sfid.MMC);

		record.verifyBytesLeftAtLeast(2);

		mmcId = record.getUByte(0);

		// Only ids 1 to 127 are accepted; 0 is kept for the default entry in the map.
		if( mmcId < 1 || mmcId > 0x7F ) {
			throw new BadSfidException(record, "MMC: MMCid is " + mmcId + ", should be from 1 to 127");
		}
		
		// Skip the MMCid and the following byte

		record.incrementPosition(2);

		// Fewer than two bytes after the id give no keywords, and getValuesForKeyword then returns
		// null.
		if( record.getBytesLeft() >= 2 ) {
			// Count the number of unique keywords
			int nbrOfGroups = countKeywordGroups(record);

			keywords = new byte[ nbrOfGroups ];
			keywordValues = new byte[ nbrOfGroups ][];
			
			readKeywords(record);
		} else {
			keywords = null;
			keywordValues = null;
		}

		if( debugContext.isEnabled( 9, level ) ) {
			debugContext.log( 9, level, toString());
		}

		debugContext.exit();
	}
	
	/**
	 * Private constructor for setting up the DEFAULT MediumModificationControl 
	 */
	private MediumModificationControl() {
		mmcId = 0x01;
		keywords = new byte[] { (byte)0xD1, (byte)0xF4 }; // Add standard flag (0 = overlays off) and plex mode (simplex) 
		keywordValues = new byte[][] { new byte[] { 0x00 }, new byte[] { 0x01 } };
	}

	/**
	 * Returns the MMCid.
	 * 
	 * @return int
	 */
	public int getMmcId() {
		return mmcId;
	}
	
	/**
	 * Sets the active status 
	 * @param active true if it should be active
	 */
	public void setActive(boolean active) {
		this.active = active;
	}
	
	/**
	 * Gets the active status
	 * @return true if it is active
	 */
	public boolean isActive() {
		return active;
	}
	
	/**
	 * Counts the number of unique keyword ranges in the record.<br>
	 * Keywords can be repetitive.
	 * 
	 * @param record the AfpRecord
	 * 
	 * @return int count of unique keywords
	 */
	private final int countKeywordGroups(DataRecord record) {
		// Counts runs of equal neighbouring keywords, not distinct keywords: pairs F2 01, F2 02,
		// F4 01, F2 03 give 3 groups. A trailing odd byte is ignored.
		int counter = 0;
		int index = 0;
		int bytesLeft = record.getBytesLeft();
		int prevKeyword = 0;
	
		while( bytesLeft >= 2 ) {
			int keyword = record.getUByte( index );

			if( counter == 0 ) {
				counter++;
				prevKeyword = keyword;
			} else if( keyword != prevKeyword ) {
				prevKeyword = keyword;
				counter++;
			}

			index += 2;
			bytesLeft -= 2;
		}

		return counter;
	}

	/**
	 * Reads all the keywords and keyword values in the record.
	 * Consecutive keywords with the same value are appended to the one value.
	 * 
	 * @param record the AfpRecord
	 */
	private final void readKeywords(DataRecord record) {
		int index = 0;
		int bytesLeft = record.getBytesLeft();
		int keyword = 0;
		int pos = 0;

		// Each run of equal keywords becomes one entry whose values keep their record order; for
		// F2 01, F2 02 the value list is {01, 02}.
		for( int i = 0; i < keywords.length; i++ ) {
			// Copy the keyword
			keyword = record.getUByte( index );
			keywords[i] = (byte) keyword;

			// Remember the position
			pos = index + 1;

			// Find all following keyword values with the same keyword
			int valueLength = 1;

			// Counts down the bytes after the first pair to stop the look-ahead at the end of the
			// record.
			int remaining = bytesLeft - 2;
			index += 2;

			while( remaining > 0 && record.getUByte( index ) == keyword ) {
				valueLength += 1;

				remaining -= 2;
				index += 2;
			}

			// Copy the keyword value
			keywordValues[i] = new byte[valueLength];

			index = pos;
			
			for( int j = 0; j < valueLength; j++ ) {
				keywordValues[i][j] = (byte) record.getUByte( index );

				index += 2;
				bytesLeft -= 2;
			}
			
			// Moves the index back from the value byte to the next keyword byte, because the copy
			// loop leaves it one byte past.
			index -= 1;
		}
	}

	/**
	 * Returns the values stored for the given keyword.<br>
	 * When the requested keyword is not found, null is returned.
	 * 
	 * @param keyword the Keyword
	 * @return the values of the keyword
	 */
	public byte[] getValuesForKeyword(int keyword) {
		// Compares as signed bytes, so callers can pass 0xF2 as an int. A keyword that is split
		// into several runs only returns its first run.
		byte keywordByte = (byte) keyword;

		if( keywords == null ) {
			return null;
		}

		for( int i = 0; i < keywords.length; i++ ) {
			if( keywordByte == keywords[i] ) {
				return keywordValues[i];
			}
		}

		return null;
	}

    /**
     * @see java.lang.Object#toString()
     */
    public String toString() {
        StringBuffer buffer = new StringBuffer();

        buffer.append("MMCid: ");
        buffer.append(mmcId);
        
        if( keywords != null ) {
            buffer.append(", keywords: ");
    		String prefix = "";

    		for( int i = 0; i < keywords.length; i++ ) {
    			int keyword = keywords[ i ] & 0xFF;
    			byte[] keywordVal = keywordValues[ i ];
    			
    			for (int n = 0; n < keywordVal.length; n++) {
    				// Prints each value as a keyword-value pair, so keyword F2 with value 01 shows
    				// as "f201".
    				int pair = (keyword << 8) | (keywordVal[n] & 0xFF);
    				
		            buffer.append(prefix);
		            buffer.append(Integer.toHexString(pair).toLowerCase());
		            prefix = ", ";
    			}
    		}
        }
        
        return buffer.toString();
    }
}
