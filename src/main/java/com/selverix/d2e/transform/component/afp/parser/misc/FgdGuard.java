/*
 * Performs the same test as the other guards, wrapped in debug entry and exit logging. When the
 * current record is not an FGD structured field, it calls skipNextRead on the record. When it is,
 * the record is left as it was.
 */
package com.selverix.d2e.transform.component.afp.parser.misc;

import com.selverix.d2e.exceptions.UserNotifiableException;
import com.selverix.d2e.transform.component.afp.common.AfpRecord;
import com.selverix.d2e.transform.component.afp.common.Sfid;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;

public class FgdGuard {

    // Logging
	private static final DebugContext debugContext = Debug.getDC("com.selverix.d2e.transform.component.afp.parser.misc.c");

    public FgdGuard(AfpRecord afpRecord) throws UserNotifiableException {
        debugContext.entry();

        afpRecord.getCurrentLevel();

        if (afpRecord.currentSfid != Sfid.FGD) {
            afpRecord.skipNextRead();
        }

        debugContext.exit();
    }
}
