package com.selverix.d2e.transform.component.pcl.driver.handler;

import com.selverix.d2e.transform.component.pcl.driver.BaseDriver;
import com.selverix.d2e.transform.component.pcl.driver.PclDriverBase;
import com.selverix.d2e.transform.component.pcl.driver.builder.ShapeBuilder;
import com.selverix.d2e.transform.component.pcl.driver.builder.XifPageBuilder;
import com.selverix.d2e.transform.component.pcl.driver.state.GraphicsState;

/**
 * The default input handler of PCL mode: printable bytes are gathered into a text run, escape
 * starts an escape sequence and the other control codes go to the control handler. The text run
 * is written when anything else than text comes. Text parsing methods 21, 31, 38 and 83 read two
 * bytes per character for the lead bytes of their ranges.
 */
public class DataHandler extends PclDriverBase implements BaseDriver.InputHandler {

    private final StringBuilder text = new StringBuilder();
    private float runStartX = 0F;
    private int textParsingMethod = 0;
    private int leadByte = -1;
    private boolean displayFunctions = false;

    public DataHandler(BaseDriver driver) {
        super(driver);
    }

    @Override
    public void reset() {
        text.setLength(0);
        textParsingMethod = 0;
        leadByte = -1;
        displayFunctions = false;
    }

    public void handle(int b) throws Exception {
        // Pending text is written first, so a setting the sequence changes applies only to later
        // text.
        if (b == 27) {
            flush();
            driver.getEscapeHandler().begin(this);
            return;
        }
        if (displayFunctions) {
            // display functions mode prints control codes; ESC Z ends it (through the escape handler)
            append(b);
            // In display functions mode only CR still acts, after the run that includes it is
            // written.
            if (b == 13) {
                flush();
                driver.getControlHandler().handle(b);
            }
            return;
        }
        // The byte after a lead byte is always the trail byte, even a control code: 0x81 then 0x40
        // gives 0x8140. Only an escape, checked first, comes before this.
        if (leadByte >= 0) {
            append((leadByte << 8) | b);
            leadByte = -1;
            return;
        }
        // NUL is not passed on as a control code; it is added to the text run.
        if (b < 32 && b != 0) {
            flush();
            driver.getControlHandler().handle(b);
            return;
        }
        if (isLeadByte(b)) {
            // The lead byte is held and nothing is added until its trail byte comes.
            leadByte = b;
            return;
        }
        append(b);
    }

    private final boolean isLeadByte(int b) {
        switch (textParsingMethod) {
        case 21:
            // With method 21 every byte from 0x21 up starts a pair, so such text is read two bytes
            // at a time.
            return b >= 0x21 && b <= 0xFF;
        case 31:
            return (b >= 0x81 && b <= 0x9F) || (b >= 0xE0 && b <= 0xFC);
        case 38:
            return b >= 0x80 && b <= 0xFF;
        case 83:
            return b >= 0xC0 && b <= 0xFF;
        default:
            return false;
        }
    }

    /** Adds a character code to the text run. */
    public void append(int code) {
        if (text.length() == 0) {
            // The start of the run is taken at its first character, because underlining needs it
            // after the cursor has moved.
            runStartX = driver.getGraphicsState().getCursorX();
        }
        // A char holds 16 bits, so two-byte codes up to 0xFFFF fit.
        text.append((char) code);
    }

    /** Writes the text run gathered so far at the cursor. */
    public void flush() throws Exception {
        if (text.length() == 0) {
            return;
        }
        String run = text.toString();
        // The buffer is emptied before writing, so a failure in addText does not write the same
        // run again on the next flush.
        text.setLength(0);
        GraphicsState gs = driver.getGraphicsState();
        XifPageBuilder pages = (XifPageBuilder) driver.getPageBuilder();
        pages.addText(gs, driver.getTextBuilder(), run);
        ShapeBuilder shapes = driver.getShapeBuilder();
        if (shapes != null && shapes.isUnderlining()) {
            shapes.underline(gs, runStartX);
        }
    }

    @Override
    public void finish() {
        try {
            flush();
        } catch (Exception e) {
            // finish must not throw; a failure is only logged.
            driver.getLog().log("text at the end of input lost: " + e.getLocalizedMessage());
        }
    }

    /** Text parsing method (ESC&t#P). */
    public void setTextParsingMethod(int method) {
        textParsingMethod = method;
        // A half-read pair is dropped when the method changes.
        leadByte = -1;
    }

    /** Display functions on (ESC Y) or off (ESC Z). */
    public void setDisplayFunctions(boolean on) {
        displayFunctions = on;
    }
}
