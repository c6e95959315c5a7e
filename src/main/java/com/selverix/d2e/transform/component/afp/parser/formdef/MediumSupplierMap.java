package com.selverix.d2e.transform.component.afp.parser.formdef;

import com.selverix.d2e.exceptions.UserNotifiableException;
import com.selverix.d2e.transform.component.afp.common.AfpRecord;
import com.selverix.d2e.transform.component.afp.common.BadSfidException;
import com.selverix.d2e.transform.component.afp.common.Sfid;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;

import java.io.Serializable;
import java.util.HashMap;

/**
 * MediumSupplierMap
 * 
 * AfpRecord:
 * <pre>
 * Offset/
 * length  Name	Meaning
 * { Until end of field
 * x (8)   SUPname	Supplier name
 * x+8 (1) UNUSED	-
 * x+9 (1) SUPid	Supplier id
 * }
 * </pre>
 */
public class MediumSupplierMap implements Serializable {

	private static final DebugContext debugContext = Debug.getDC("com.selverix.d2e.transform.component.afp.parser.formdef.w");

	private static final DebugContext groupDebugContext = Debug.getDC("com.selverix.d2e.transform.component.afp.parser.formdef.Msu.parseRepeatingGroups");

	/**
	 * The HashMap of Suppliers (supplier name -> supplier ID).
	 */
	private final HashMap names;

	/**
	 * Creates a MediumSupplierMap with the MSUlist record from the AfpRecord.
	 * 
	 * @param record the AfpRecord from which this MediumSupplierMap is built
	 * @exception BadSfidException raised when field has bad value
	 */
	public MediumSupplierMap(AfpRecord record) throws UserNotifiableException {
		debugContext.entry();

		record.getCurrentLevel();
		
		// An MSU record with no bytes, or a record of another type, gives a null map, and every
		// lookup returns null. Only the other type is left for the next reader.
		if( record.currentSfid == Sfid.MSU ) {
			if( record.getBytesLeft() > 0 ) {
				names = new HashMap();

				parseRepeatingGroups( record );
			} else {
				names = null;
			}
		} else {
			names = null;
		
			record.skipNextRead();
		}

		debugContext.exit();
	}

	/**
	 * Returns the id of the given supplier name.
	 * 
	 * @param name The supplier name.
	 * @return the supplier id or <code>null</code> if not found
	 */
	public Integer getSupId(String name) {
		if( names != null ) {
			return (Integer) names.get( name );
		} 

		return null;
	}

	/**
	 * Gets the total number of supplier names map in this MediumSupplierMap.
	 * 
	 * @return int indicating the total number of supplier names map in this MediumSupplierMap
	 */
	public int getCount() {
		if( names != null ) {
			return names.size();
		} 
		
		return 0;
	}

	/**
	 * Collects the supplier names and stores them in the names HashMap.
	 */
	private final void parseRepeatingGroups(AfpRecord record) throws UserNotifiableException {
		groupDebugContext.entry();

		int level = record.getCurrentLevel();
		
		int bytesLeft = record.getBytesLeft();
		
		// Every group is 10 bytes: a name at offset 0, a byte that is skipped, and the id at
		// offset 9.
		while( bytesLeft > 0 ) {
			if( bytesLeft < 10 ) {
				throw new BadSfidException(record, "Msu: 10 bytes required for repeating group, " + bytesLeft + " bytes found.");
			}
	
			String supName = record.readStringAt( 0 );
	
			int supId = record.getUByte( 9 );
	
			if( supId < 1 || supId > 0x7F ) {
				throw new BadSfidException( record, "Msu: SupId is " + Integer.toHexString(supId).toLowerCase() + ", should be 0x01-0x7f ");
			}
	
			Integer supIdObj = new Integer( supId );

			// The map is keyed by name, so a repeated supplier name keeps the last id read.
			names.put( supName, supIdObj );

			if( groupDebugContext.isEnabled( 9, level ) ) {
				groupDebugContext.log( 9, level, "SUPname: {0}, SUPid {1}", new Object[] { supName, supIdObj } );
			}
		
			record.incrementPosition( 10 );
		
			// Need to calculate bytes again to ensure we're not out of bounds
			bytesLeft = record.getBytesLeft();
		}

		groupDebugContext.exit();
	}
}
