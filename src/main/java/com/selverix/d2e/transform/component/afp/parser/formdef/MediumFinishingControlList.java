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
 * MediumFinishingControlList
 * 
 * List of MediumFinishingControl records
 */
public class MediumFinishingControlList implements Serializable {

	private static final DebugContext debugContext = Debug.getDC("com.selverix.d2e.transform.component.afp.parser.formdef.p");

	private final ArrayList records = new ArrayList();

	public MediumFinishingControlList(AfpRecord record) throws UserNotifiableException {
		debugContext.entry();

		record.getCurrentLevel();

		// Reads consecutive MFC records; the first record of another type stops the loop.
		while( record.currentSfid == Sfid.MFC ) {
			records.add( new MediumFinishingControl(record) );
			
			record.readNextRecord();
		}

		// The record that ended the loop is left for the next reader.
		record.skipNextRead();

		debugContext.exit();
	}

	/**
	 * Returns an iterator of the records of the MFCL. The type of an entry is <code>MediumFinishingControl</code>.
	 * 
	 * @return Iterator of the MFC records
	 */
	public Iterator getRecords() {
		return records.iterator();
	}
}
