/*
 * Holds per-document state for the AFP parser: which side of the sheet the current page is on, a
 * line-data handler built from the parser's active page definition, counters for events,
 * consecutive pages and generated names, and a done flag. The parser is the only shared
 * dependency, and getLayout reads its active pagedef and formdef on every call. updateSide moves
 * the side forward once per page from the plex mode of the page. nextEventIndex numbers every
 * event in order and keeps a count of pages in a row.
 */
package com.selverix.d2e.transform.component.afp.parser;

import com.selverix.d2e.transform.common.xif.XifBinder;
import com.selverix.d2e.transform.component.afp.parser.formdef.MedmapPageInfo;
import com.selverix.d2e.util.EnumerationValue;

/**
 * Exists to coordinate the work creating a document. Allows some tricky duplex (coupling
 * coordination between sides of a piece of paper) work to be encapsulated in here. Also serves as
 * a repository for a few similar items that can be easily passed up and down the creation stack.
 */

public class DuplexState {
    public static final DuplexSide FRONT_DUPLEX = new DuplexSide(0, "Front duplex");
    public static final DuplexSide BACK_DUPLEX = new DuplexSide(1, "Back duplex");
    public static final DuplexSide FRONT_SIMPLEX = new DuplexSide(2, "Front simplex");

    /**
     * Starts null, so the first updateSide call in a duplex mode falls to the last branch and
     * gives FRONT_DUPLEX instead of flipping.
     */
    private DuplexSide side = null;
    private AfpParser parser = null;

    private LineDataHandler layout = null;

    private boolean done = false;


    public void markDone() {
        this.done = true;
    }


    public boolean isDone() {
        return this.done;
    }

    private int nameCounter = 0;
    private int pageIndex = 0;


    public int getPageIndex() {
        return this.pageIndex;
    }


    public DuplexState(AfpParser parser) {
        this.parser = parser;
    }


    public LineDataHandler getLayout() {
        // With no active pagedef the handler is dropped. Once built, it is kept for as long as any
        // pagedef is active.
        if (parser.getActivePagedef() == null) {
            layout = null;
        }
        else {
            if (layout == null) {
                layout = new LineDataHandler(parser.getActivePagedef(), parser.getActiveFormdef(), parser
                        .getParameters());
            }
        }
        return layout;
    }

    private int eventCount = 0;


    /**
     * Every event type advances eventCount, but pageIndex counts only consecutive PAGE events. For
     * example, DOC, PAGE, PAGE returns 1, 2, 3 and leaves pageIndex at 0, 1, 2, and the next
     * non-page event sets it back to 0.
     */
    public int nextEventIndex(XifBinder.Type type) {
        ++eventCount;
        if (type == XifBinder.PAGE) {
            pageIndex++;
        }
        else {
            pageIndex = 0;
        }
        return eventCount;
    }


    public int getEventCount() {
        return this.eventCount;
    }


    public void resetEventCount() {
        this.eventCount = 0;
    }


    /**
     * The counter is increased before it is read, so the first name is "1". currentName returns
     * "0" until nextName has been called.
     */
    public String nextName() {
        ++nameCounter;
        return Integer.toString(nameCounter);
    }


    public String currentName() {
        return Integer.toString(nameCounter);
    }


    public DuplexSide getSide() {
        return this.side;
    }


    public void updateSide(MedmapPageInfo pageInfo) {
        MedmapPageInfo.PlexMode pMode = pageInfo.getPlexMode();

        // In a duplex or tumble mode the side flips on each page, so a run goes FRONT_DUPLEX,
        // BACK_DUPLEX, FRONT_DUPLEX.
        if ((pMode == MedmapPageInfo.duplexMode || pMode == MedmapPageInfo.tumbleDuplexMode)
                && this.side == FRONT_DUPLEX) {
            this.side = BACK_DUPLEX;
        }
        else if ((pMode == MedmapPageInfo.duplexMode || pMode == MedmapPageInfo.tumbleDuplexMode)
                && this.side == BACK_DUPLEX) {
            this.side = FRONT_DUPLEX;
        }
        else if (pMode == MedmapPageInfo.simplexMode) {
            this.side = FRONT_SIMPLEX;
        }
        else {
            // This branch is reached for any other plex mode, and for duplex when the side is
            // still null or FRONT_SIMPLEX. In each of these cases the page starts on the front of
            // a duplex sheet.
            this.side = FRONT_DUPLEX;
        }
    }

    public static class DuplexSide extends EnumerationValue {
        DuplexSide(int enumIndex, String enumName) {
            super(enumIndex, enumName);
        }
    }
}
