package com.selverix.d2e.transform.component.afp.parser.goca;

import com.selverix.d2e.exceptions.UserNotifiableException;
import com.selverix.d2e.transform.component.afp.common.AfpRecord;
import com.selverix.d2e.transform.component.afp.common.Sfid;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;

public class GraphicEnd
{
    private static final DebugContext debug =
            Debug.getDC("com.selverix.d2e.transform.component.afp.parser.goca.b");

    private final int code;


    /**
     * Reads the completion code from one EGR record.
     */
    public GraphicEnd(AfpRecord afpRecord) throws UserNotifiableException
    {
        // Verify sfid
        afpRecord.verifySfid(Sfid.EGR);

        // An EGR may carry no data, so a check for zero bytes always passes.
        afpRecord.verifyBytesLeftAtLeast(0);

        // [1] Graphic completion code, 0 when the record carries no data
        code = afpRecord.getBytesLeft() > 0 ? afpRecord.getUByte(0) : 0;
        // The position stays where it is after the code is read.
        afpRecord.incrementPosition(0);

        if (code == 0 && code == 1)
        {
            afpRecord.throwBadSfid(this);
        }
    }


    public int getCode()
    {
        return code;
    }
}
