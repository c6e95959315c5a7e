/*
 * Checks only that the current record is an ESG structured field; it logs nothing, reads no data
 * and keeps no state.
 */
package com.selverix.d2e.transform.component.afp.parser.envgroup;

import com.selverix.d2e.exceptions.UserNotifiableException;
import com.selverix.d2e.transform.component.afp.common.AfpRecord;
import com.selverix.d2e.transform.component.afp.common.Sfid;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;

import java.io.Serializable;

public class EndSegmentGroup implements Serializable
{
    private static final DebugContext debugContext = Debug.getDC("com.selverix.d2e.transform.component.afp.parser.envgroup.f");

    public EndSegmentGroup(AfpRecord afpRecord) throws UserNotifiableException
    {
        // Any other record makes verifySfid fail before the constructor returns.
        afpRecord.verifySfid(Sfid.ESG);
    }
}
