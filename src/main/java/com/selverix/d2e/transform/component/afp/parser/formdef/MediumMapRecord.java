package com.selverix.d2e.transform.component.afp.parser.formdef;

import com.selverix.d2e.exceptions.UserNotifiableException;
import com.selverix.d2e.transform.component.afp.common.AfpRecord;
import com.selverix.d2e.transform.component.afp.common.Sfid;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;

/**
 * MediumMapRecord
 * 
 * An MMT record, read as a sequence of MediumMapRepeatingGroup entries until the end of the record.
 */
public class MediumMapRecord implements Serializable {

	private static final DebugContext debugContext = Debug.getDC("com.selverix.d2e.transform.component.afp.parser.formdef.t");

	private final ArrayList groups = new ArrayList();

	/**
	 * Creates a new MediumMapRecord from the current record in the AfpRecord record.
	 * 
	 * @param record the AfpRecord from which this MediumMapRecord is built
	 * @exception BadSfidException raised when field has bad value
	 */
	public MediumMapRecord(AfpRecord record) throws UserNotifiableException {
		record.verifySfid( Sfid.MMT );

		// Expect at least one repeating group
		record.verifyBytesLeftAtLeast( 14 );

		MediumMapRepeatingGroup group;

		// Each group moves the record forward, and the loop consumes the record to its end.
		while( record.getBytesLeft() > 0 ) {
			group = new MediumMapRepeatingGroup(record);

			groups.add( group );
		}
	}

	/**
	 * Gets the total number of repeating groups in this record.
	 * 
	 * @return int indicating the total number of repeating groups in this MediumMapRecord
	 */
	public int getGroupCount() {
		return groups.size();
	}

	/**
	 * Gets an iterator on all repeating groups in the MediumMapRecord. The type of an entry is <code>MediumMapRepeatingGroup</code>.
	 * 
	 * @return Iterator on all repeating groups in this MediumMapRecord.
	 */
	public Iterator getGroups() {
		return groups.iterator();
	}
}
