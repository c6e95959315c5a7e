package com.selverix.d2e.transform.component.afp.parser.formdef;

import com.selverix.d2e.exceptions.UserNotifiableException;
import com.selverix.d2e.transform.component.afp.common.AfpRecord;
import com.selverix.d2e.transform.component.afp.common.BadSfidException;
import com.selverix.d2e.transform.component.afp.common.Sfid;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;
import com.selverix.framework.util.IntFactory;

import java.io.Serializable;
import java.util.HashMap;

/**
 * MediumOverlayMap
 * 
 * Lookup table for mapping overlay index to overlay names. 
 * AfpRecord:
 * <pre>
 * Offset/
 * length  Name		Meaning
 * 0 (1)   RGLength	Length of this structure
 * 1 (m)   UNUSED	-
 * { RGLength each
 * 0 (1)   OVLid	Overlay ID
 * 1 (m)   UNUSED	-
 * 4 (8)   OVLname	Overlay name, left-justified
 * }
 * </pre>
 */
public class MediumOverlayMap implements Serializable {

	private static final DebugContext debugContext = Debug.getDC("com.selverix.d2e.transform.component.afp.parser.formdef.s");

	private static final DebugContext groupDebugContext = Debug.getDC("com.selverix.d2e.transform.component.afp.parser.formdef.Mmo.parseRepeatingGroups");

	/**
	 * The length of the repeating groups in bytes. Always 12 when an MMO record was read.
	 */
	private final int rgLength;

	/**
	 * The HashMap of the overlay names.
	 */
	private final HashMap names;

	/**
	 * Creates a MediumOverlayMap with the MediumMapOverlay record from the AfpRecord.
	 * 
	 * @param record the AfpRecord from which this MediumOverlayMap is built
	 * @exception BadSfidException raised when field has bad value
	 */
	public MediumOverlayMap(AfpRecord record) throws UserNotifiableException {
		debugContext.entry();

		int level = record.getCurrentLevel();

		// A non-MMO record leaves the map empty, with rgLength 0, and getName returns null for
		// every id.
		if( record.currentSfid == Sfid.MMO ) {
			record.verifyBytesLeftAtLeast(4);

			rgLength = record.getUByte( 0 );
			
			// Each group is fixed at 12 bytes: the id byte, 3 bytes that are skipped, and an
			// 8-byte name at offset 4.
			if( rgLength != 12 ) {
				throw new BadSfidException( record, "Mmo: RGLength is " + rgLength + ", should be 12");
			}

			record.incrementPosition(4);
			
			// With fewer than 12 bytes after the header there are no names, and the map stays
			// null.
			if( record.getBytesLeft() >= 12 ) {
				names = new HashMap();

				parseRepeatingGroups( record );
			} else {
				names = null;
			}
		} else {
			rgLength = 0;
			names = null;

			record.skipNextRead();
		}

		if( debugContext.isEnabled( 9, level ) ) {
			debugContext.log( 9, level, toString() );
		}

		debugContext.exit();
	}

	/**
	 * Returns the overlay name for the given id.
	 * 
	 * @param id the id of the overlay
	 * @return the name of the overlay or <code>null</code> if not found in overlay list
	 */
	public String getName(int id) {
		if( names != null ) {
			return (String) names.get( IntFactory.valueOf(id) );
		} 
		
		return null;
	}

	/**
	 * Gets the total number of overlay names map in this MediumOverlayMap.
	 * 
	 * @return int indicating the total number of overlay names map in this MediumOverlayMap
	 */
	public int getCount() {
		if( names != null ) {
			return names.size();
		} 

		return 0;
	}

	/**
	 * Returns the RGLength.
	 * 
	 * @return int
	 */
	public int getRgLength() {
		return rgLength;
	}

    /** 
     * @see java.lang.Object#toString()
     */
    public String toString() {
        return "RGLength: " + rgLength;
    }
	
	/**
	 * Collects the overlay names and stores them in the names HashMap.
	 */
	private final void parseRepeatingGroups(AfpRecord record) throws UserNotifiableException {
		groupDebugContext.entry();

		int level = record.getCurrentLevel();

		int bytesLeft = record.getBytesLeft();
		
		// The remaining bytes must be a whole number of 12-byte groups; any trailing part group
		// rejects the record.
		while( bytesLeft > 0 ) {
			if( bytesLeft < 12 ) {
				throw new BadSfidException(record, "Mmo: 12 bytes required for repeating group, " + bytesLeft + " bytes left in record");
			}
	
			int ovlId = record.getUByte( 0 );
	
			if( ovlId < 1 || ovlId > 0x7F ) {
				throw new BadSfidException( record, "Mmo: OVLid is " + Integer.toHexString(ovlId).toLowerCase() + ", should be 0x01-0x7f ");
			}
	
			String ovlName = record.readStringAt( 4 );
	
			Integer ovlKey = IntFactory.valueOf( ovlId );

			// A repeated overlay id keeps the last name read.
			names.put( ovlKey, ovlName );

			if( groupDebugContext.isEnabled( 9, level ) ) {
				groupDebugContext.log( 9, level, "OVLid: {0}, OVLname: {1}", new Object[] { ovlKey, ovlName } );
			}
		
			record.incrementPosition( 12 );
		
			// Need to calculate bytes again to ensure we're not out of bounds
			bytesLeft = record.getBytesLeft();
		}

		groupDebugContext.exit();
	}
}
