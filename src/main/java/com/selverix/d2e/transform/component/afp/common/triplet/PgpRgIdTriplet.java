/*
 * Reads a one-byte id from offset 2 of a triplet with id 0x81 and offers it through a getter and a
 * hex toString. Only the id is verified, not the length.
 */
package com.selverix.d2e.transform.component.afp.common.triplet;

import com.selverix.d2e.exceptions.UserNotifiableException;
import com.selverix.d2e.transform.component.afp.common.AfpRecord;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;

/**
 *
 * PgpRgTriplet.
 */

public class PgpRgIdTriplet extends TripletBase {

    private final static DebugContext debugContext = Debug.getDC("com.selverix.d2e.transform.component.afp.common.triplet.aw");

    /** PGP/RG id */
    private final int pgpRgId;

    public PgpRgIdTriplet(AfpRecord d) throws UserNotifiableException {
        super(d);
        DebugContext dc = debugContext;
        dc.entry();
        int level = d.getCurrentLevel();
        super.verifyId(d, 0x81);

        pgpRgId = d.getUByte(2);
        if (dc.isEnabled(9, level))
            dc.log(9, level, this.toString());

        dc.exit();
    }

    public int getPgpRgId() {
        return this.pgpRgId;
    }

    @Override
    public String toString() {
        // For an id of 0x1A this gives "PgpRgID: 1a".
        return "PgpRgID: " + Integer.toHexString(pgpRgId).toLowerCase();
    }
}
