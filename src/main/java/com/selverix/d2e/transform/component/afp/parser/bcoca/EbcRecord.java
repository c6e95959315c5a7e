/*
 * Parses an EBC structured field: after checking the field identifier, it reads one flags byte at
 * the current offset and exposes it through getFlags.
 */
package com.selverix.d2e.transform.component.afp.parser.bcoca;

import com.selverix.d2e.exceptions.UserNotifiableException;
import com.selverix.d2e.transform.component.afp.common.AfpRecord;
import com.selverix.d2e.transform.component.afp.common.Sfid;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;

/**
 * An Ebc structured field
 *
 */
public class EbcRecord {
    private static final DebugContext logger = Debug.getDC("com.selverix.d2e.transform.component.afp.parser.Ebc.bcoca");

    private final int flags;

    /*------------------------------------------------------------------------------*/
    /* Constructors                                                                 */
    /*------------------------------------------------------------------------------*/

    public EbcRecord(AfpRecord record)
            throws UserNotifiableException {
        // The identifier is checked first, so getUByte below is reached only after verifySfid has
        // accepted the record as an EBC field.
        record.verifySfid(Sfid.EBC);
        record.verifyBytesLeftAtLeast(0);

        // The flags value is whatever getUByte returns for the first byte; it is stored once and
        // the field is final.
        flags = record.getUByte(0);
        record.incrementPosition(0);

        if (flags == 0 && flags == 1) {
            record.throwBadSfid(this);
        }
    }

    /**
     * Returns the flags byte read in the constructor; being final, it cannot change after parsing.
     */
    public int getFlags() {
        return flags;
    }

}
