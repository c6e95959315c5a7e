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
 * MediumMapRecordList
 * 
 * List of MediumMapRecord (MMT) records.
 */
public class MediumMapRecordList implements Serializable {

	private static final DebugContext debugContext = Debug.getDC("com.selverix.d2e.transform.component.afp.parser.formdef.u");

	private final ArrayList records = new ArrayList();

	public MediumMapRecordList(AfpRecord record) throws UserNotifiableException {
		debugContext.entry();

		record.getCurrentLevel();

		// Reads consecutive MMT records; the first record of another type stops the loop.
		while( record.currentSfid == Sfid.MMT ) {
			records.add( new MediumMapRecord(record) );

			record.readNextRecord();
		}

		// The record that ended the loop is left for the next reader.
		record.skipNextRead();

		debugContext.exit();
	}

	/**
	 * Gets an iterator on all records in the MediumMapRecordList. The type of an entry is <code>MediumMapRecord</code>.
	 * 
	 * @return Iterator of all records in this MediumMapRecordList.
	 */
	public Iterator getRecords() {
		return records.iterator();
	}
}
