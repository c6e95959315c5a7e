/*
 * Reads a media exception triplet (id 0x87, exactly 7 bytes) with one code at offset 2 that must
 * lie in 1 to 2; otherwise the constructor throws a BadSfidException giving the value in hex. The
 * code is logged through toString at debug level 9.
 */
package com.selverix.d2e.transform.component.afp.common.triplet;

import com.selverix.d2e.exceptions.UserNotifiableException;
import com.selverix.d2e.transform.component.afp.common.AfpRecord;
import com.selverix.d2e.transform.component.afp.common.BadSfidException;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;

/**
 *
 * StpMedExTriplet.
 */

public class StpMedExTriplet extends TripletBase {

    private final static DebugContext debugContext = Debug.getDC("com.selverix.d2e.transform.component.afp.common.triplet.az");

    /** Stp media exceptions */
    private final int stpMedEx;

    public StpMedExTriplet(AfpRecord d) throws UserNotifiableException {
        super(d);
        DebugContext dc = debugContext;
        dc.entry();
        int level = d.getCurrentLevel();
        super.verifyIdAndLength(d, 0x87, 7);

        stpMedEx = d.getUByte(2);
        // The range test accepts the same two values as the equality tests in the other triplets;
        // a byte of 0 gives "Triplet87: StpMedEx is 0 should be 0x01 or 0x02".
        if (stpMedEx < 1 || stpMedEx > 2)
            throw new BadSfidException(d, "Triplet87: StpMedEx is " +
                                      Integer.toHexString(stpMedEx).toLowerCase() +
                                      " should be 0x01 or 0x02");

        if (dc.isEnabled(9, level))
            dc.log(9, level, this.toString());

        dc.exit();
    }

    public int getStpMedEx() {
        return this.stpMedEx;
    }

    @Override
    public String toString() {
        return "StpMedEx: " + Integer.toHexString(stpMedEx).toLowerCase();
    }
}
