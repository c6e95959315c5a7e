/*
 * Parses triplet 0x58 into a structured-field offset made of a low part at offset 2 and an
 * optional high part at offset 6. Lengths 6 and 10 are accepted and any other length is rejected.
 * getSfOffset joins the two parts into one long.
 */
package com.selverix.d2e.transform.component.afp.common.triplet;

import com.selverix.d2e.exceptions.UserNotifiableException;
import com.selverix.d2e.transform.component.afp.common.AfpRecord;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;

public class SfOffsetTriplet extends TripletBase {

    private static final DebugContext debugContext7 = Debug.getDC("com.selverix.d2e.transform.component.afp.common.triplet.ab");

    private final long sfOffset;
    private final long sfOffsetHigh;

    public SfOffsetTriplet(AfpRecord afpRecord) throws UserNotifiableException {
        super(afpRecord);
        final DebugContext dc = debugContext7;
        dc.entry();
        final int argDebugLevel = afpRecord.getCurrentLevel();
        super.verifyId(afpRecord, 0x58);
        // This call is reached only when the length is neither 6 nor 10, so it always throws,
        // reporting 6 as expected.
        if (length != 6 && length != 10) {
            super.verifyIdAndLength(afpRecord, 0x58, 6);
        }
        this.sfOffset = afpRecord.getMvsUInt4(2);
        if (length == 10) {
            this.sfOffsetHigh = afpRecord.getMvsUInt4(6);
        } else {
            this.sfOffsetHigh = 0L;
        }
        if (dc.isEnabled(9, argDebugLevel)) {
            dc.log(9, argDebugLevel, "SFOff={0}, SFOffHi={1}, Offset={2}",
                    new Object[] { new Long(sfOffset), new Long(sfOffsetHigh), new Long(sfOffset + (sfOffsetHigh << 32)) });
        }
        dc.exit();
    }

    public long getSfOffset() {
        // For example, high 1 and low 0 give 4294967296.
        return sfOffset + (sfOffsetHigh << 32);
    }
}
