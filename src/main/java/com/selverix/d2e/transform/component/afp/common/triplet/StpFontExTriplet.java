/*
 * Reads a font exception triplet (id 0x78, exactly 7 bytes) whose single code at offset 2 must be
 * 1 or 2; any other value raises a BadSfidException that gives the value in hex. The accepted code
 * is logged at debug level 9 through toString and returned by getStpFntEx.
 */
package com.selverix.d2e.transform.component.afp.common.triplet;

import com.selverix.d2e.exceptions.UserNotifiableException;
import com.selverix.d2e.transform.component.afp.common.AfpRecord;
import com.selverix.d2e.transform.component.afp.common.BadSfidException;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;

/**
 *
 * StpFontExTriplet.
 */

public class StpFontExTriplet extends TripletBase {

    private final static DebugContext debugContext = Debug.getDC("com.selverix.d2e.transform.component.afp.common.triplet.as");

    /** Stp font exceptions */
    private final int stpFntEx;

    public StpFontExTriplet(AfpRecord d) throws UserNotifiableException {
        super(d);
        DebugContext dc = debugContext;
        dc.entry();

        int level = d.getCurrentLevel();
        super.verifyIdAndLength(d, 0x78, 7);

        stpFntEx = d.getUByte(2);
        // A byte of 3 fails with the message "Triplet78: StpFntEx is 3 should be 0x01 or 0x02".
        if (stpFntEx != 1 && stpFntEx != 2)
            throw new BadSfidException(d, "Triplet78: StpFntEx is " +
                                      Integer.toHexString(stpFntEx).toLowerCase() +
                                      " should be 0x01 or 0x02");

        if (dc.isEnabled(9, level))
            dc.log(9, level, this.toString());

        dc.exit();
    }

    public int getStpFntEx() {
        return this.stpFntEx;
    }

    @Override
    public String toString() {
        return "StpFntEx: " + Integer.toHexString(stpFntEx).toLowerCase();
    }
}
