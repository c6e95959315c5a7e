/*
 * Checks the record that is current when it is built: if it is not a BFG structured field, it
 * calls skipNextRead on the record; if it is, nothing is done.
 */
package com.selverix.d2e.transform.component.afp.parser.misc;

import com.selverix.d2e.exceptions.UserNotifiableException;
import com.selverix.d2e.transform.component.afp.common.AfpRecord;
import com.selverix.d2e.transform.component.afp.common.Sfid;

public class BfgGuard {

    public BfgGuard(AfpRecord afpRecord) throws UserNotifiableException {
        if (afpRecord.currentSfid != Sfid.BFG) {
            afpRecord.skipNextRead();
        }
    }
}
