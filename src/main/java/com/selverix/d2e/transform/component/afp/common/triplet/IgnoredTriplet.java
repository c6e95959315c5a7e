/*
 * Validates a triplet with id 0x85 and a length of 9 to 0xfd (253) and keeps none of its content,
 * so a caller can accept the triplet without using it.
 */
package com.selverix.d2e.transform.component.afp.common.triplet;

import com.selverix.d2e.exceptions.UserNotifiableException;
import com.selverix.d2e.transform.component.afp.common.AfpRecord;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;

/**
 * 
 * 
 * IgnoredTriplet.
 */

public class IgnoredTriplet extends TripletBase {

    private final static DebugContext debugContext = Debug.getDC("com.selverix.d2e.transform.component.afp.common.triplet.ay");

    public IgnoredTriplet(AfpRecord d) throws UserNotifiableException {
        super(d);
        DebugContext dc = debugContext;
        dc.entry();

        // The returned level is not used here.
        d.getCurrentLevel();
        super.verifyIdAndLengthRange(d, 0x85, 9, 0xfd);

        dc.exit();
    }
}
