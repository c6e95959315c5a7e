/*
 * Tracks the last page size, plex mode and input tray seen, so that only settings that differ from
 * the previous page are reported. update compares a page with the stored values, stores any that
 * changed, and returns a new PsPageState holding just the changes: 0 for an unchanged size and
 * null for an unchanged plex or tray mode. reset clears the stored values so the next update
 * reports the page afresh, and clone gives a copy with its own tray string.
 */
package com.selverix.d2e.transform.component.ps.generator;

import com.selverix.d2e.transform.common.xif.XifPage;
import com.selverix.d2e.transform.common.xif.XifPagePlexMode;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;

/**
 * This class is responsible for managing page state.
 */
public class PsPageState implements Cloneable {

    private static final DebugContext debug =
        Debug.getDC("com.selverix.d2e.transform.component.ps.generator.j");
    private static final DebugContext resetDebug =
        Debug.getDC("com.selverix.d2e.transform.component.ps.generator.PsPageState.reset");
    private static final DebugContext updateDebug =
        Debug.getDC("com.selverix.d2e.transform.component.ps.generator.PsPageState.update");

    /**
     * Last page width stored by update; 0 means unset here, while in a returned state it means
     * unchanged.
     */
    private int             pageSizeX;
    private int             pageSizeY;
    /**
     * Null only before the first update or after reset, since update substitutes SIMPLEX for a
     * missing page plex mode.
     */
    private XifPagePlexMode plexMode;
    private String          trayMode;

    /**
     * Construct a page state object.
     */
    public PsPageState() {
        // Zero sizes and null modes make the first update report the page's plex mode, any
        // non-null tray and any nonzero size.
        this(0, 0, null, null);
    }

    /**
     * Construct a page state object.
     */
    public PsPageState(int pageSizeX, int pageSizeY,
                     XifPagePlexMode plexMode, String trayMode) {

        // save original values
        DebugContext dc = debug;
        dc.entry();
        this.pageSizeX      = pageSizeX;
        this.pageSizeY      = pageSizeY;
        this.plexMode       = plexMode;
        this.trayMode       = trayMode;

        if (dc.isEnabled(9)) {
            dc.log(9, toString());
        }
        dc.exit();
    }

    @Override
    public Object clone() {
        try {
            // super.clone copies the two sizes and the plex reference; trayMode then gets its own
            // String.
            PsPageState b = (PsPageState)super.clone();
            b.trayMode = (this.trayMode == null) ? null : new String(this.trayMode);
            return b;
        } catch (CloneNotSupportedException cnse) {
            return null;
        }
    }

    /**
     * Get the input tray value.
     */
    public String getTrayMode() {
        return trayMode;
    }

    /**
     * Get the page width.
     */
    public int getPageSizeX() {
        return pageSizeX;
    }

    /**
     * Get the page height.
     */
    public int getPageSizeY() {
        return pageSizeY;
    }

    /**
     * Get the plex mode.
     */
    public XifPagePlexMode getPlexMode() {
        return plexMode;
    }

    /**
     * Reset the page info.
     */
    public void reset() {
        DebugContext dc = resetDebug;
        dc.entry();

        // reset saved values
        this.pageSizeX      = 0;
        this.pageSizeY      = 0;
        this.plexMode       = null;
        this.trayMode       = null;

        dc.exit();
    }

    /**
     * Make a PsPageState object containing the recent page change and return.
     */
    public PsPageState update(XifPage page) {
        DebugContext dc = updateDebug;
        dc.entry();

        // compute page size setting
        int             curPageSizeX    = page.getPageSizeX();
        // Example: stored 8500 and page 8500 gives 0 in the result and keeps 8500; page 11000
        // stores and returns 11000. A page whose size is 0 reads the same as unchanged.
        if (pageSizeX == curPageSizeX) curPageSizeX = 0;
        else                           pageSizeX = curPageSizeX;

        int             curPageSizeY    = page.getPageSizeY();
        if (pageSizeY == curPageSizeY) curPageSizeY = 0;
        else                           pageSizeY = curPageSizeY;

        // Create compare-able values
        XifPagePlexMode curPlexMode     = page.getPlexMode();
        // Treating a missing plex mode as SIMPLEX leaves null in the result meaning only
        // unchanged.
        if (curPlexMode == null)
            curPlexMode  = XifPagePlexMode.SIMPLEX;

        // Compared by reference; a null stored plex always counts as a change.
        if (plexMode != null && plexMode == curPlexMode)
                               curPlexMode  = null;
        else                   plexMode     = curPlexMode;

        String          curTrayMode     = page.getTrayMode();
        // With no stored tray, the page's tray is stored and returned even when it is null.
        if ((trayMode != null) && (trayMode.equals(curTrayMode)))
                               curTrayMode  = null;
        else                   trayMode     = curTrayMode;

        dc.exit();
        // The result is a delta; this object keeps the full current values for the next
        // comparison.
        return new PsPageState(curPageSizeX, curPageSizeY,
                                curPlexMode, curTrayMode);
    }

    /**
     * Print the page info.
     */
    @Override
    public String toString() {
        StringBuffer s = new StringBuffer();
        s.append("pageSizeX=");
        s.append(pageSizeX);
        s.append(", pageSizeY=");
        s.append(pageSizeY);
        s.append(", plexMode=");
        s.append(plexMode);
        s.append(", inputTray=");
        s.append(trayMode);
        return s.toString();
    }

}
