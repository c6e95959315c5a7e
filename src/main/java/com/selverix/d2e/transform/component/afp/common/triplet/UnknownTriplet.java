/*
 * Fallback for triplets with unrecognised ids. It keeps only the type and length read by
 * TripletBase and logs the id at level 1 together with a description of the current structured
 * field.
 */
package com.selverix.d2e.transform.component.afp.common.triplet;

import com.selverix.d2e.exceptions.UserNotifiableException;
import com.selverix.d2e.transform.component.afp.common.AfpRecord;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;

public class UnknownTriplet extends TripletBase {

    private static final DebugContext debugContext4 = Debug.getDC("com.selverix.d2e.transform.component.afp.common.triplet.a2");

    public UnknownTriplet(AfpRecord afpRecord) throws UserNotifiableException {
        super(afpRecord);
        final DebugContext dc = debugContext4;
        dc.entry();
        // The id is logged as a decimal Integer, unlike TripletBase.toString, which shows it in
        // hex.
        dc.log(1, "Unknown triplet {0} encounterred in {1}", new Object[] { new Integer(super.getType()), afpRecord.describeCurrentSfid() });
        dc.exit();
    }
}
