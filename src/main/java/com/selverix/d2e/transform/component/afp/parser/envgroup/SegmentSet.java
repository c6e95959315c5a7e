package com.selverix.d2e.transform.component.afp.parser.envgroup;

import com.selverix.d2e.exceptions.UserNotifiableException;
import com.selverix.d2e.transform.component.afp.common.AfpRecord;
import com.selverix.d2e.transform.component.afp.common.Sfid;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;

import java.io.Serializable;

/**
 * The optional presentation text descriptor (PTD, format 1 or 2) at the end of an Active
 * Environment Group. When it is absent the current record is kept for the next reader.
 * <p>
 * Layout: unit base X and Y at offsets 0 and 1, units per unit base X and Y at 2 and 4, text
 * presentation space extent X and Y at 6 and 9 (3 bytes each); format 2 may carry initial text
 * conditions after offset 12, which the presentation text itself sets again.
 */
public class SegmentSet implements Serializable
{
    private static final DebugContext debugContext = Debug.getDC("com.selverix.d2e.transform.component.afp.parser.envgroup.s");

    private final int width;
    private final int height;

    public SegmentSet(AfpRecord afpRecord) throws UserNotifiableException
    {
        debugContext.entry();

        // Comparing with == works because each registered structured field has a single Sfid
        // instance.
        if (afpRecord.getCurrentSfid() == Sfid.PTD1 || afpRecord.getCurrentSfid() == Sfid.PTD2)
        {
            // Both extents are three bytes, at offsets 6 and 9, so 12 bytes must remain; any
            // format 2 data after offset 12 is not read.
            afpRecord.verifyBytesLeftAtLeast(12);
            width = afpRecord.getMvsUInt3(6);
            height = afpRecord.getMvsUInt3(9);
            if (debugContext.isEnabled(5))
            {
                debugContext.log(5, afpRecord.getCurrentLevel(), "Text descriptor: " + width + " x " + height);
            }
        }
        else
        {
            // Zero extents mark the absence of a descriptor.
            width = 0;
            height = 0;
            // The descriptor is optional; keep the current record for the next reader.
            afpRecord.skipNextRead();
        }
        debugContext.exit();
    }
}
