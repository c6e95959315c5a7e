package com.selverix.d2e.transform.component.afp.parser.pagedef;

import com.selverix.d2e.exceptions.UserNotifiableException;
import com.selverix.d2e.transform.component.afp.common.AfpRecord;
import com.selverix.d2e.transform.component.afp.common.Sfid;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;

import java.io.Serializable;

/**
 * The FDS record. This record gets the byte count for FDX data
 *
 */
public class CountRecord implements Serializable {

    /**
     * Debug context.
     */
    private static final DebugContext debugContext = Debug.getDC("com.selverix.d2e.transform.component.afp.parser.pagedef.m");
    /**
     * @serial the byte count
     */
    private final int count;
    
    /**
     * The default constructor.
     */
    public CountRecord(AfpRecord afpRecord) throws UserNotifiableException {

        debugContext.entry();
        int level = afpRecord.getCurrentLevel();

        // This record is optional: when the current record is not an FDS, the count is 0 and the
        // record is left to be read again by the next parser.
        if (afpRecord.currentSfid == Sfid.FDS) {
            afpRecord.verifySfid(Sfid.FDS);
            afpRecord.verifyBytesLeftAtLeast(2);
            count = afpRecord.getMvsUInt2(0);
            // A zero count in a present FDS is rejected, so a count of 0 always means that no FDS
            // was found.
            if (count <= 0)
                afpRecord.throwBadSfid(this);

            if (debugContext.isEnabled(9, level))
                debugContext.log(9, level, toString());
        }
        else {
            count = 0;
            // Keeps the current record in place so the caller's next read returns it again instead
            // of skipping it.
            afpRecord.skipNextRead();
        }

        debugContext.exit();

    }
    
    public int getCount() {

        return count;
    }

    /**
     * Override of the toString method.
     *
     * @return the object as a string
     */
    public String toString() {
        return "count = " + count;
    }

}
