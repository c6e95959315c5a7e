/*
 * Reads a name string from a BIM2 record and keeps it for getIdoName. The constructor rejects any
 * other record type through verifySfid and logs the name at debug level 9.
 */
package com.selverix.d2e.transform.component.afp.parser.ioca;

import com.selverix.d2e.exceptions.UserNotifiableException;
import com.selverix.d2e.transform.component.afp.common.AfpRecord;
import com.selverix.d2e.transform.component.afp.common.Sfid;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;

public class IdoName {

    //--------------------------------------------------------------------------
    // Define who we are for debugging dumps.
    //--------------------------------------------------------------------------

    private static final DebugContext debugContext
            = Debug.getInstance().getContext(
                    "com.selverix.d2e.transform.component.afp.parser.ioca.e");

    //--------------------------------------------------------------------------
    // Instance data.
    //--------------------------------------------------------------------------

    private String idoName;

    //--------------------------------------------------------------------------
    // Implementation.
    //--------------------------------------------------------------------------

    public IdoName(AfpRecord afpRecord)
        throws UserNotifiableException {
        debugContext.entry();

        int zLevel = afpRecord.getCurrentLevel();

        afpRecord.verifySfid(Sfid.BIM2);

        // The result is stored exactly as readString returns it, with no trimming or checks.
        idoName = afpRecord.readString();

        // The isEnabled check keeps the string concatenation from running when level 9 logging is
        // off.
        if (debugContext.isEnabled(9, zLevel))
            debugContext.log(9, zLevel,
                             "IdoName is \"" + idoName + "\"");

        debugContext.exit();
    }

    //--------------------------------------------------------------------------
    // Public access.
    //--------------------------------------------------------------------------

    public String getIdoName() {
        return idoName;
    }
}
