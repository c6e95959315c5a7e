/*
 * Parses a BDD structured field into a flags byte and an ImageDescriptor. It checks the field
 * identifier and the remaining length, reads the flags from offset 0, and then builds the
 * descriptor from the same record without moving the position, so both read their fields from the
 * same start.
 */
package com.selverix.d2e.transform.component.afp.parser.bcoca;

import com.selverix.d2e.exceptions.UserNotifiableException;
import com.selverix.d2e.transform.component.afp.common.AfpRecord;
import com.selverix.d2e.transform.component.afp.common.Sfid;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;

/**
 * A Bdd structured field
 *
 */
public class BddRecord {
    private static final DebugContext debug = Debug.getDC("com.selverix.d2e.transform.component.afp.parser.bcoca.f");

    private final int flags;
    private ImageDescriptor descriptor;

    /*------------------------------------------------------------------------------*/
    /* Constructors                                                                 */
    /*------------------------------------------------------------------------------*/

    public BddRecord(AfpRecord record)
            throws UserNotifiableException {
        record.verifySfid(Sfid.BDD);

        // Both length and identifier are checked before any byte is read, so a short record fails
        // before either the flags or the descriptor are parsed.
        record.verifyBytesLeftAtLeast(22);

        flags = record.getUByte(0);

        // The descriptor reads its own fixed offsets; any BadSfidException it throws for an
        // invalid field ends construction of this record.
        descriptor = new ImageDescriptor(record);

        if (flags == 0 && flags == 1) {
            record.throwBadSfid(this);
        }
    }

    /**
     * Returns the descriptor created in the constructor, which is never null once construction has
     * succeeded.
     */
    public ImageDescriptor getDescriptor() {
        return descriptor;
    }
}
