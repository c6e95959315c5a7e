package com.selverix.d2e.transform.component.afp.common.triplet;

import com.selverix.d2e.exceptions.UserNotifiableException;
import com.selverix.d2e.transform.component.afp.common.AfpRecord;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;

/*
 * Triplet 0x89: a single flag telling whether the object name should be overridden.
 */
public class ObjectNameOverrideTriplet extends TripletBase {

    /**
     * Reads its debug settings from a context with a short name.
     */
    private static final DebugContext debugContext5 = Debug.getDC("com.selverix.d2e.transform.component.afp.common.triplet.a_");

    private boolean needsOverrideObjectName = false;

    public ObjectNameOverrideTriplet(AfpRecord afpRecord) throws UserNotifiableException {
        super(afpRecord);
        final DebugContext dc = debugContext5;
        dc.entry();
        final int argDebugLevel = afpRecord.getCurrentLevel();
        // Length must be exactly 4; the flag is bit 0 of byte 3.
        super.verifyIdAndLength(afpRecord, 0x89, 4);
        needsOverrideObjectName = afpRecord.isBitSet(3, 0); // if true then force the name of the object to override the name provided in the map
        if (dc.isEnabled(9, argDebugLevel)) {
            dc.log(9, argDebugLevel, this.toString());
        }
        dc.exit();
    }

    public boolean needsOverrideObjectName() {
        return needsOverrideObjectName;
    }

    @Override
    public String toString() {
        return "needToOverrideObjectName: " + (needsOverrideObjectName ? "yes" : "no");
    }
}
