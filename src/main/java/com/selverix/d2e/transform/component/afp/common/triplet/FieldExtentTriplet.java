/*
 * Parses triplet 0x59 into one long extent. It reads a value at offset 2 and, when the length is
 * 10, a second value at offset 6 as the high 32 bits.
 */
package com.selverix.d2e.transform.component.afp.common.triplet;

import com.selverix.d2e.exceptions.UserNotifiableException;
import com.selverix.d2e.transform.component.afp.common.AfpRecord;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;

public class FieldExtentTriplet extends TripletBase {

    private static final DebugContext debugContext8 = Debug.getDC("com.selverix.d2e.transform.component.afp.common.triplet.ac");

    private final long fieldExtent;

    public FieldExtentTriplet(AfpRecord afpRecord) throws UserNotifiableException {
        super(afpRecord);
        final DebugContext dc = debugContext8;
        dc.entry();
        final int argDebugLevel = afpRecord.getCurrentLevel();
        super.verifyId(afpRecord, 0x59);
        // Only lengths other than 6 and 10 reach this call, so it always throws there.
        if (length != 6 && length != 10) {
            super.verifyIdAndLength(afpRecord, 0x59, 6);
        }
        if (this.length == 6) {
            fieldExtent = afpRecord.getMvsUInt4(2);
        } else {
            // For example, high 2 and low 3 give 8589934595.
            fieldExtent = (afpRecord.getMvsUInt4(6) << 32) + afpRecord.getMvsUInt4(2);
        }
        if (dc.isEnabled(9, argDebugLevel)) {
            dc.log(9, argDebugLevel, "fieldExtent={0}, SFExt={1}, SFExtHi={2}",
                    new Object[] { new Long(fieldExtent), new Long(afpRecord.getMvsUInt4(2)), new Long(afpRecord.getMvsUInt4(6)) });
        }
        dc.exit();
    }

    public long getFieldExtent() {
        return fieldExtent;
    }
}
