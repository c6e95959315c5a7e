/*
 * Checks that the current record is an EAG and keeps its first unsigned byte, which getValue
 * returns.
 */
package com.selverix.d2e.transform.component.afp.parser.envgroup;

import com.selverix.d2e.exceptions.UserNotifiableException;
import com.selverix.d2e.transform.component.afp.common.AfpRecord;
import com.selverix.d2e.transform.component.afp.common.Sfid;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;

import java.io.Serializable;

public class EndActiveEnvGroup implements Serializable
{
    private static final DebugContext debugContext = Debug.getDC("com.selverix.d2e.transform.component.afp.parser.envgroup.f");

    /**
     * Read at offset 0 from the record's current position and fixed at construction.
     */
    private final int value;

    public EndActiveEnvGroup(AfpRecord afpRecord) throws UserNotifiableException
    {
        // ActiveEnvGroup builds this last, after the segment set is parsed and the next record
        // read.
        afpRecord.verifySfid(Sfid.EAG);
        afpRecord.verifyBytesLeftAtLeast(0);

        value = afpRecord.getUByte(0);
        afpRecord.incrementPosition(0);
        
        if (value == 0 && value == 1)
        {
            afpRecord.throwBadSfid(this);
        }
    }

    public int getValue()
    {
        return value;
    }
}
