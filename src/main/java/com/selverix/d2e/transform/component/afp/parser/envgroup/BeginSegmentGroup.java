/*
 * Checks that the current record is a BSG structured field, reading no data and storing nothing;
 * any other record fails inside verifySfid.
 */
package com.selverix.d2e.transform.component.afp.parser.envgroup;

import com.selverix.d2e.exceptions.UserNotifiableException;
import com.selverix.d2e.transform.component.afp.common.AfpRecord;
import com.selverix.d2e.transform.component.afp.common.Sfid;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;

import java.io.Serializable;

public class BeginSegmentGroup implements Serializable
{
    private static final DebugContext debugContext = Debug.getDC("com.selverix.d2e.transform.component.afp.parser.envgroup.d");

    public BeginSegmentGroup(AfpRecord afpRecord) throws UserNotifiableException
    {
        debugContext.entry();
        int indentLevel = afpRecord.getCurrentLevel();

        // No read happens here, so the caller decides when to move to the next record.
        afpRecord.verifySfid(Sfid.BSG);

        debugContext.exit();
    }
}
