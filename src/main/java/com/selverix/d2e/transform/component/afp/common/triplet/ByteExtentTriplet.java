/*
 * Parses triplet 0x57 into a byte extent made of a low part at offset 2 and an optional high part
 * at offset 6. Lengths 6 and 10 are accepted and any other length is rejected. getByteExtent joins
 * the two parts into one long.
 */
package com.selverix.d2e.transform.component.afp.common.triplet;

import com.selverix.d2e.exceptions.UserNotifiableException;
import com.selverix.d2e.transform.component.afp.common.AfpRecord;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;

public class ByteExtentTriplet extends TripletBase {

    private static final DebugContext debugContext6 = Debug.getDC("com.selverix.d2e.transform.component.afp.common.triplet.aa");

    private final long byteExtent;
    private final long byteExtentHigh;

    public ByteExtentTriplet(AfpRecord afpRecord) throws UserNotifiableException {
        super(afpRecord);
        final DebugContext dc = debugContext6;
        dc.entry();
        final int argDebugLevel = afpRecord.getCurrentLevel();
        super.verifyId(afpRecord, 0x57);
        // This call is reached only when the length is neither 6 nor 10, so it always throws,
        // reporting 6 as the expected length.
        if (length != 6 && length != 10) {
            super.verifyIdAndLength(afpRecord, 0x57, 6);
        }
        // Offset 2 follows the length and id bytes that TripletBase read.
        byteExtent = afpRecord.getMvsUInt4(2);
        if (length == 10) {
            this.byteExtentHigh = afpRecord.getMvsUInt4(6);
        } else {
            this.byteExtentHigh = 0L;
        }
        if (dc.isEnabled(9, argDebugLevel)) {
            dc.log(9, argDebugLevel, "ByteExt={0}, ByteExtHi={1}, Extent={2}",
                    new Object[] { new Long(byteExtent), new Long(byteExtentHigh), new Long(byteExtent + (byteExtentHigh << 32)) });
        }
        dc.exit();
    }

    public long getByteExtent() {
        // The high part is shifted up 32 bits; for example, high 1 and low 5 give 4294967301.
        return byteExtent + (byteExtentHigh << 32);
    }
}
