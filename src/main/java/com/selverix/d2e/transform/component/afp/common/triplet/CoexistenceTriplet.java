/*
 * Reads a coexistence triplet (id 0x75, exactly 8 bytes) from an AfpRecord into three one-byte
 * codes, and rejects the record with a BadSfidException when any code falls outside its allowed
 * set. The constructor reads bytes 2, 4 and 6, checks each right after reading it, and logs
 * toString at debug level 9 once all three are set.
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
 * CoexistenceDescriptorTriplet.
 */

public class CoexistenceTriplet extends TripletBase {

    private final static DebugContext debugContext = Debug.getDC("com.selverix.d2e.transform.component.afp.common.triplet.ar");

    /** Stp or Rep coexistence */
    private final int stpCoEx;
    private final int repCoEx;

    /** current color substitution id */
    private final int colSub;

    public CoexistenceTriplet(AfpRecord d) throws UserNotifiableException {
        super(d);
        DebugContext dc = debugContext;
        dc.entry();
        
        int level = d.getCurrentLevel();
        super.verifyIdAndLength(d, 0x75, 8);

        // Bytes 3, 5 and 7 of the triplet are not read.
        stpCoEx = d.getUByte(2);
        if (stpCoEx != 1 && stpCoEx != 2)
            throw new BadSfidException(d, "Triplet75: StpCoEx is " +
                                      Integer.toHexString(stpCoEx).toLowerCase() +
                                      " should be 0x01 or 0x02");
        repCoEx = d.getUByte(4);
        if (repCoEx != 1 && repCoEx != 2)
            throw new BadSfidException(d, "Triplet75: RepCoEx is " +
                                      Integer.toHexString(repCoEx).toLowerCase() +
                                      " should be 0x01 or 0x02");

        // ColSub accepts only the value 1, unlike the two codes above, which accept 1 or 2.
        colSub  = d.getUByte(6);
        if (colSub != 1)
            throw new BadSfidException(d, "Triplet75: ColSub is " +
                                      Integer.toHexString(colSub).toLowerCase() +
                                      " should be 0x01");

        if (dc.isEnabled(9, level))
            dc.log(9, level, this.toString());

        dc.exit();
    }

    public int getStpCoEx() {
        return this.stpCoEx;
    }

    public int getRepCoEx() {
        return this.repCoEx;
    }

    public int getColSub() {
        return this.colSub;
    }

    /**
     * Prints hex without a 0x prefix: codes 1, 2 and 1 print as "StpCoEx: 1, RepCoEx: 2, ColSub:
     * 1".
     */
    @Override
    public String toString() {
        StringBuffer b = new StringBuffer();
        b.append("StpCoEx: " + Integer.toHexString(stpCoEx).toLowerCase());
        b.append(", RepCoEx: " + Integer.toHexString(repCoEx).toLowerCase());
        b.append(", ColSub: " + Integer.toHexString(colSub).toLowerCase());
        return b.toString();
    }
}
