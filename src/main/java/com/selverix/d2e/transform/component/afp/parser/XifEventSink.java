package com.selverix.d2e.transform.component.afp.parser;

import com.selverix.d2e.transform.common.xif.XifBinder;

/**
 * Receives xif events queued for a parser.
 */

public interface XifEventSink {
    /**
     * The index sets the position of the event in order; PageTranslator queues EOD, DOC and page
     * at consecutive indexes.
     */
    public void queueXifEvent(XifBinder event, int index);


    public int getTotalXifEvents();

}
