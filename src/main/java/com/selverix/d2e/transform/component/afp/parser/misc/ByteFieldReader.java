/*
 * Reads one unsigned byte at the start of the current record's data, after checking the record's
 * sfid and how many bytes are left, and keeps it for getValue.
 */
package com.selverix.d2e.transform.component.afp.parser.misc;

import com.selverix.d2e.exceptions.UserNotifiableException;
import com.selverix.d2e.transform.component.afp.common.AfpRecord;
import com.selverix.d2e.transform.component.afp.common.Sfid;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;

public class ByteFieldReader {

    // Logging
	private static final DebugContext debugContext = Debug.getDC("com.selverix.d2e.transform.component.afp.parser.misc.d");

    // Fields
    private final int value;

    public ByteFieldReader(AfpRecord afpRecord) throws UserNotifiableException {
        afpRecord.verifySfid(Sfid.XXX);
        afpRecord.verifyBytesLeftAtLeast(0);

        this.value      = afpRecord.getUByte(0);
        afpRecord.incrementPosition(0);

        // Only 0 and 1 are accepted; any other byte is passed to the record's throwBadSfid
        // together with this reader.
        if (value != 0 && value != 1)
            afpRecord.throwBadSfid(this);
    }

    public int getValue() {
        return value;
    }
}
