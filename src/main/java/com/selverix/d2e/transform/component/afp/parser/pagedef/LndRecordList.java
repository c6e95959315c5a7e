/*
 * Reads the flat run of LND records whose number was given by the preceding LineCountRecord,
 * keeping them in file order. Each entry is parsed from the current record of the shared AfpRecord
 * before the next one is read. Lookups are 1-based, matching the numbers LND fields use to refer
 * to other LNDs.
 */
package com.selverix.d2e.transform.component.afp.parser.pagedef;

import com.selverix.d2e.exceptions.UserNotifiableException;
import com.selverix.d2e.transform.component.afp.common.AfpRecord;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;

import java.io.Serializable;

/**
 * This represents a list of LND records. They come immediately after LNCs.
 *
 */
public class LndRecordList implements Serializable {

    /**
     * Debug context.
     */
    private static final DebugContext debugContext = Debug.getDC("com.selverix.d2e.transform.component.afp.parser.pagedef.q");

    private LndRecord[] records;

    /**
     * The default constructor.
     */
    public LndRecordList(AfpRecord afpRecord, LineCountRecord count)
            throws UserNotifiableException {

        debugContext.entry();
        int level = afpRecord.getCurrentLevel();
        int entries = count.getCount();
        int index;

        records = new LndRecord[entries];
        for (index = 0; index < entries; index++) {
            // Each LndRecord checks for the LND SFID, so a run shorter than the count fails here
            // rather than reading a different record type.
            records[index] = new LndRecord(afpRecord);
            afpRecord.readNextRecord();
        }
        afpRecord.skipNextRead();

                               
        if (debugContext.isEnabled(9, level)) {
            for (index = 0; index < entries; index++) {
                debugContext.log(9, level, "Lnd "
                        + (index + 1) + " of " + entries + ": "
                        + records[index]);
            }
        }
        
        debugContext.exit();

    }


    /**
     * Returns the LND for a 1-based number: index 1 gives records[0]; 0, negative or above the
     * count gives null.
     */
    public  LndRecord getRecord(int index) {
        LndRecord result = null;
        if (index > 0 && index <= records.length)
            result = records[index - 1];
        return result;
    }


    public int getRecordCount() {
        return records.length;
    }

    
}
