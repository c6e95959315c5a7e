/*
 * Reads MdrEntry objects one after another from an AFP record until no bytes remain, keeping them
 * in record order. Each MdrEntry constructor moves the record past its own declared length, which
 * lets this loop advance to the next entry and end.
 */
package com.selverix.d2e.transform.component.afp.parser.datares;

import com.selverix.d2e.exceptions.UserNotifiableException;
import com.selverix.d2e.transform.component.afp.common.AfpRecord;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;

import java.util.ArrayList;
import java.util.List;

/**
 * The MdrEntry records read from the rest of an AFP record.
 */
public class MdrList {
    private static final DebugContext logger = Debug.getDC("com.selverix.d2e.transform.component.afp.parser.datares.a");
    private List             entries = new ArrayList();

    /**
     * Constructor for MdrList
     */
    public MdrList(AfpRecord record) throws UserNotifiableException {
        logger.entry();
        MdrEntry me;
        // With no bytes left the list stays empty; an exception from any entry ends construction,
        // and no partial list is kept.
        while (record.getBytesLeft() > 0) {
            me = new MdrEntry(record);
            entries.add(me);
        }
        logger.exit();
    }

}
