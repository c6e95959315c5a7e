package com.selverix.d2e.transform.component.afp.parser.envgroup;

import com.selverix.d2e.exceptions.UserNotifiableException;
import com.selverix.d2e.transform.component.afp.common.AfpRecord;
import com.selverix.d2e.transform.component.afp.common.Sfid;

import java.io.Serializable;

/**
 * Holds no data. Its only effect is on which record the caller reads next.
 */
public class OptionalColorTable implements Serializable
{
    public OptionalColorTable(AfpRecord afpRecord) throws UserNotifiableException
    {
        if (afpRecord.currentSfid != Sfid.CTC)
        {
            // The color table is optional; keep the current record
            // for the next reader.
            afpRecord.skipNextRead();
        }
    }
}
