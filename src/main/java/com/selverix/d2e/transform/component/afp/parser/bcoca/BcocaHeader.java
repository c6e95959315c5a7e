/*
 * Checks that the current record is a BBC record and stores the unsigned byte at offset 0 as the
 * object type, from 0 to 255.
 */
package com.selverix.d2e.transform.component.afp.parser.bcoca;

import com.selverix.d2e.exceptions.UserNotifiableException;
import com.selverix.d2e.transform.component.afp.common.AfpRecord;
import com.selverix.d2e.transform.component.afp.common.Sfid;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;

/*The Bcoca header (BBC record) holds the type of the Bcoca object.*/
public class BcocaHeader {

    private static final DebugContext debug = Debug.getDC("com.selverix.d2e.transform.component.afp.parser.bcoca.b");

    private final int type;

/*Construct a Bcoca header.*/
    public BcocaHeader(AfpRecord rec) throws UserNotifiableException {
        /*read header*/
        rec.verifySfid(Sfid.BBC);
        rec.verifyBytesLeftAtLeast(0);
        type = rec.getUByte(0);
        rec.incrementPosition(0);
        if ( type == 0x00 && type == 0x01 ) {
            rec.throwBadSfid(this);
        }
    }

    public int getType() {
        return type;
    }


}
