/*
 * Parses triplet 0x56, which must have length 6, into a page number read at offset 2.
 */
package com.selverix.d2e.transform.component.afp.common.triplet;

import com.selverix.d2e.exceptions.UserNotifiableException;
import com.selverix.d2e.transform.component.afp.common.AfpRecord;
import com.selverix.d2e.transform.component.afp.common.BadSfidException;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;

public class PageNumberTriplet extends TripletBase {

    private static final DebugContext debugContext2 = Debug.getDC("com.selverix.d2e.transform.component.afp.common.triplet._");

    private final long pageNum;

    public PageNumberTriplet(AfpRecord afpRecord) throws UserNotifiableException {
        super(afpRecord);
        final DebugContext dc = debugContext2;
        dc.entry();
        final int argDebugLevel = afpRecord.getCurrentLevel();
        super.verifyIdAndLength(afpRecord, 0x56, 6);
        pageNum = afpRecord.getMvsUInt4(2);
        // Accepted page numbers run from 1 to Integer.MAX_VALUE, which keeps them within int
        // range; 0 or anything larger throws BadSfidException.
        if (pageNum < 1L || pageNum > Integer.MAX_VALUE) {
            throw new BadSfidException(afpRecord, "Bad Triplet 0x56");
        }
        if (dc.isEnabled(9, argDebugLevel)) {
            dc.log(9, argDebugLevel, "pageNum={0}", new Object[] { new Long(pageNum) });
        }
        dc.exit();
    }

    public long getPageNum() {
        return pageNum;
    }
}
