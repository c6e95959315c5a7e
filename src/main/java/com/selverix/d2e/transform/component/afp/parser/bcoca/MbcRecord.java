/*
 * Parses an MBC structured field: it checks the identifier and remaining length, reads a two-byte
 * type, moves past it, and has MapValueTriplet read from the new position. The type must be 5; any
 * other value goes to throwBadSfid, but only after the triplet has been read.
 */
package com.selverix.d2e.transform.component.afp.parser.bcoca;

import com.selverix.d2e.exceptions.UserNotifiableException;
import com.selverix.d2e.transform.component.afp.common.AfpRecord;
import com.selverix.d2e.transform.component.afp.common.Sfid;
import com.selverix.d2e.transform.component.afp.common.triplet.MapValueTriplet;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;

/**
 * A Mbc structured field
 *
 */
public class MbcRecord {
    private static final DebugContext logger = Debug.getDC("com.selverix.d2e.transform.component.afp.parser.bcoca.i");

    private final int type;
    private final MapValueTriplet triplet;


    /*------------------------------------------------------------------------------*/
    /* Constructors                                                                 */
    /*------------------------------------------------------------------------------*/

    public MbcRecord(AfpRecord record)
            throws UserNotifiableException {
        record.verifySfid(Sfid.MBC);

        // At least 5 bytes must remain: 2 for the type and the rest for the triplet read after it.
        record.verifyBytesLeftAtLeast(5);

        type = record.getMvsUInt2(0);
        // Moves past the type so the triplet constructor is given the record positioned at the
        // byte after it.
        record.incrementPosition(2);

        triplet = new MapValueTriplet(record);

        // Type 5 is the only accepted value; because this check follows the triplet read, a bad
        // triplet is reported before a bad type.
        if (type != 5) {
            record.throwBadSfid(this);
        }

    }

    public int getType() { return type; }

}
