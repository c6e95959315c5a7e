/*
 * Checks that the current record begins a document index, then steps past every record up to the
 * matching end. It logs each record's short name at level 5 and keeps no data.
 */
package com.selverix.d2e.transform.component.afp.parser.docindex;

import com.selverix.d2e.exceptions.UserNotifiableException;
import com.selverix.d2e.transform.component.afp.common.AfpRecord;
import com.selverix.d2e.transform.component.afp.common.BadSfidException;
import com.selverix.d2e.transform.component.afp.common.Sfid;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;

public class DocIndex
{
    private static final DebugContext debugContext = Debug.getDC("com.selverix.d2e.transform.component.afp.parser.docindex.a");

    public DocIndex(AfpRecord afpRecord) throws UserNotifiableException
    {
        debugContext.entry();
        int indentLevel = afpRecord.getCurrentLevel();

        if (afpRecord.getCurrentSfid() != Sfid.BDI)
        {
            throw new BadSfidException(afpRecord, "Cannot read DocIndex records, no BDI structured field was found.");
        }

        // The loop leaves the EDI record current without consuming it, and the BDI itself is
        // logged on the first pass.
        while (afpRecord.getCurrentSfid() != Sfid.EDI)
        {
            if (debugContext.isEnabled(5, indentLevel))
            {
                debugContext.log(5, indentLevel, "Sfid " + afpRecord.getCurrentSfid().m_shortName + " found in DocIndex");
            }
            afpRecord.readNextRecord();
        }

        debugContext.exit();

        return;
    }
}
