/*
 * Reads a sequence level triplet (id 0x80, exactly 10 bytes) holding two unsigned four-byte
 * numbers at offsets 2 and 6. Each is kept as a long and rejected with a BadSfidException when it
 * exceeds 0x7fffffff, so both accepted values fit in a signed int. Accepted values are logged at
 * debug level 9.
 */
package com.selverix.d2e.transform.component.afp.common.triplet;

import com.selverix.d2e.exceptions.UserNotifiableException;
import com.selverix.d2e.transform.component.afp.common.AfpRecord;
import com.selverix.d2e.transform.component.afp.common.BadSfidException;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;

/**
 * 
 * 
 * SequenceLevelTriplet.
 */

public class SequenceLevelTriplet extends TripletBase {

    private final static DebugContext debugContext = Debug.getDC("com.selverix.d2e.transform.component.afp.common.triplet.av");

    /** sequence number */
    private final long sequenceNumber;

    /** level number */
    private final long levelNumber;

    public SequenceLevelTriplet(AfpRecord d) throws UserNotifiableException {
        super(d);
        DebugContext dc = debugContext;
        dc.entry();
        int level = d.getCurrentLevel();
        super.verifyIdAndLength(d, 0x80, 10);

        // get sequence number
        sequenceNumber = d.getMvsUInt4(2);
        // 0x7fffffff is 2147483647; a stored value of 0x80000000 reads as 2147483648 and fails
        // this test.
        if (sequenceNumber < 0 || sequenceNumber > 0x7fffffff)
            throw new BadSfidException(d, "SequenceNumber is: " + sequenceNumber + ", range is 0x00000000 to 0x7fffffff");

        // get level number
        levelNumber = d.getMvsUInt4(6);
        if (levelNumber < 0 || levelNumber > 0x7fffffff)
            throw new BadSfidException(d, "LevelNumber is: " + levelNumber + ", range is 0x00000000 to 0x7fffffff");

        if (dc.isEnabled(9, level))
            dc.log(9,
                   level,
                   "SequenceNumber={0}, LevelNumber={1}",
                   new Object[] { new Long(sequenceNumber), new Long(levelNumber) });

        dc.exit();
    }

    public long getSequenceNumber() {
        return this.sequenceNumber;
    }

    public long getLevelNumber() {
        return this.levelNumber;
    }
}
