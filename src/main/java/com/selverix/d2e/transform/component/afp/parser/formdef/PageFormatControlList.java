/*
 * Gathers the consecutive PFC records, starting at the current one, into a list of
 * PageFormatControl objects in record order, which callers walk through getPageFormatControls.
 */
package com.selverix.d2e.transform.component.afp.parser.formdef;

import com.selverix.d2e.exceptions.UserNotifiableException;
import com.selverix.d2e.transform.component.afp.common.AfpRecord;
import com.selverix.d2e.transform.component.afp.common.Sfid;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;

public class PageFormatControlList implements Serializable
{
    private static final DebugContext debug =
            Debug.getDC("com.selverix.d2e.transform.component.afp.parser.formdef.y");

    private final ArrayList pageFormatControls;


    public PageFormatControlList(AfpRecord afpRecord) throws UserNotifiableException
    {
        debug.entry();
        pageFormatControls = new ArrayList();

        afpRecord.getCurrentLevel();

        // PageFormatControls are [variable] (*1)
        while (afpRecord.currentSfid == Sfid.PFC)
        {
            // Parses the current record and then advances; the loop stops at the first non-PFC
            // record, and the list stays empty when the current record is not a PFC.
            pageFormatControls.add(new PageFormatControl(afpRecord));
            afpRecord.readNextRecord();
        }

        // The record after the last PFC has already been read, so it is
        // kept for the next read.
        afpRecord.skipNextRead();
        debug.exit();
    }


    /**
     * The raw iterator yields Object elements that callers must cast to PageFormatControl.
     */
    public Iterator getPageFormatControls()
    {
        return pageFormatControls.iterator();
    }
}
