package com.selverix.d2e.transform.component.pcl.driver.handler;

import com.selverix.d2e.transform.component.pcl.driver.BaseDriver;
import com.selverix.d2e.transform.component.pcl.driver.PclDriverBase;
import com.selverix.d2e.transform.component.pcl.driver.state.GraphicsState;

/**
 * Carries out the PCL control codes: carriage return, line feed, form feed, backspace,
 * horizontal tab, shift in and shift out, with the line termination mode (ESC&k#G) and the
 * perforation skip at the bottom of the text area.
 */
public class ControlHandler extends PclDriverBase implements BaseDriver.InputHandler {

    public static final int BS = 8;
    public static final int HT = 9;
    public static final int LF = 10;
    public static final int FF = 12;
    public static final int CR = 13;
    public static final int SO = 14;
    public static final int SI = 15;

    /** Line termination: 0 none, 1 CR=CR+LF, 2 LF=CR+LF and FF=CR+FF, 3 both. */
    private int lineTermination = 0;

    public ControlHandler(BaseDriver driver) {
        super(driver);
    }

    @Override
    public void reset() {
        lineTermination = 0;
    }

    public void setLineTermination(int mode) {
        lineTermination = mode;
    }

    public void handle(int b) throws Exception {
        GraphicsState gs = driver.getGraphicsState();
        switch (b) {
        // In modes 1 and 3 CR also feeds a line, after the return, so the new line starts at the
        // left margin.
        case CR:
            carriageReturn(gs);
            if (lineTermination == 1 || lineTermination == 3) {
                lineFeed(gs);
            }
            break;
        case LF:
            // In modes 2 and 3 the return comes first, so the column that lineFeed keeps across a
            // page end is the left margin.
            if (lineTermination == 2 || lineTermination == 3) {
                carriageReturn(gs);
            }
            lineFeed(gs);
            break;
        case FF:
            if (lineTermination == 2 || lineTermination == 3) {
                carriageReturn(gs);
            }
            formFeed();
            break;
        case BS:
            // Moves back one HMI, never left of the left margin.
            gs.setCursorX(Math.max(gs.getLeftMargin(), gs.getCursorX() - gs.getHmi()));
            break;
        case HT: {
            // Tab stops lie every 8 HMI from the left margin. With HMI 30, margin 0 and cursor
            // 250: tab 240, stops 2, cursor 480. A cursor already on a stop moves to the next one.
            // A zero or negative HMI leaves the cursor.
            float tab = gs.getHmi() * 8F;
            if (tab > 0) {
                float rel = gs.getCursorX() - gs.getLeftMargin();
                int stops = (int) Math.floor(rel / tab) + 1;
                gs.setCursorX(gs.getLeftMargin() + stops * tab);
            }
            break;
        }
        case SO:
            gs.setSecondaryActive(true);
            break;
        case SI:
            gs.setSecondaryActive(false);
            break;
        default:
            // other control codes print nothing
            break;
        }
    }

    private final void carriageReturn(GraphicsState gs) {
        gs.setCursorX(gs.getLeftMargin());
    }

    /** Moves down one line; beyond the text area, with perforation skip on, the page ends. */
    public void lineFeed(GraphicsState gs) throws Exception {
        float y = gs.getCursorY() + gs.getVmi();
        // The page ends only when the new line would lie more than three quarters of a line below
        // the text bottom.
        if (gs.isPerforationSkip() && y > gs.getTextBottom() + 0.75F * gs.getVmi()) {
            // The column is saved before the page ends and put back after it.
            float x = gs.getCursorX();
            formFeed();
            gs.setCursorX(x);
        } else {
            gs.setCursorY(y);
        }
    }

    /** Ends the page: an enabled overlay macro is drawn first, the next page starts at the top. */
    public void formFeed() throws Exception {
        // Pending text is written before the overlay and the page end, so it lands on the page
        // being ended.
        driver.getDataHandler().flush();
        if (driver.getAuxiliaryComponent() != null) {
            driver.getAuxiliaryComponent().runOverlay();
        }
        driver.getGraphicsState().finishPage();
    }
}
