package com.selverix.d2e.transform.component.pcl.driver.builder;

import com.selverix.d2e.transform.common.mfct.MfctColor;
import com.selverix.d2e.transform.common.xif.XifLineElement;
import com.selverix.d2e.transform.component.pcl.driver.BaseDriver;
import com.selverix.d2e.transform.component.pcl.driver.state.DriverState;
import com.selverix.d2e.transform.component.pcl.driver.state.GraphicsState;

import java.awt.geom.Point2D;

/**
 * Draws the underline of PCL text (ESC&d#D): while underlining is on, each text run is
 * underlined by a rule below the baseline, as long as the run. Fixed underline (0) lies 5
 * device dots at 300 dpi below the baseline; floating underline (3) below the lowest descent.
 */
public class ShapeBuilder extends BaseBuilder {

    private boolean enabled = false;
    private boolean floating = false;

    public ShapeBuilder(BaseDriver driver) {
        super(driver);
    }

    @Override
    public void reset() {
        enabled = false;
        floating = false;
    }

    /** ESC&d#D: 0 fixed, 3 floating. */
    public void enableUnderline(int mode) {
        enabled = true;
        // Any mode other than 3 is taken as fixed underline.
        floating = (mode == 3);
    }

    /** ESC&d@ */
    public void disableUnderline() {
        // floating is left as it was; the next enableUnderline sets it again.
        enabled = false;
    }

    public boolean isUnderlining() {
        return enabled;
    }

    /**
     * Underlines the text from the logical x position fromX to the cursor (internal units).
     */
    public void underline(GraphicsState gs, float fromX) throws Exception {
        // Draws nothing unless the cursor has moved right of fromX. This covers empty runs and
        // moves back to the left.
        if (!enabled || gs.getCursorX() <= fromX) {
            return;
        }
        XifPageBuilder pages = (XifPageBuilder) driver.getPageBuilder();
        // The fixed offset is 5 dots at 300 dpi in internal units. The floating offset is the
        // point size times 100 divided by 4, so 12 pt gives 300.
        float y = gs.getCursorY() + (floating ? gs.getFontState().getPointSize() * 100F / 4F : 5F * DriverState.UNITS / 300F);
        // The rule is 3 dots at 300 dpi thick.
        float thickness = 3F * DriverState.UNITS / 300F;
        Point2D.Float a = gs.toPhysical(fromX, y, 72000);
        Point2D.Float b = gs.toPhysical(gs.getCursorX(), y + thickness, 72000);
        // min and abs keep the box well formed when the page transform mirrors an axis and b ends
        // up left of or above a.
        int x = Math.round(Math.min(a.x, b.x));
        int top = Math.round(Math.min(a.y, b.y));
        int w = Math.round(Math.abs(b.x - a.x));
        int h = Math.round(Math.abs(b.y - a.y));
        // Each side is at least 1, so a rule that rounds down to nothing still appears.
        XifLineElement line = new XifLineElement(x, top, Math.max(1, w), Math.max(1, h), new MfctColor(gs.getColor()));
        if (pages.currentPage == null) {
            // Underlining before any page exists opens a page first.
            pages.newPage(gs);
        }
        pages.currentPage.addLine(line);
    }
}
