package com.selverix.d2e.transform.component.pcl.driver.handler;

import com.selverix.d2e.transform.component.pcl.common.PjlCommand;
import com.selverix.d2e.transform.component.pcl.driver.BaseDriver;
import com.selverix.d2e.transform.component.pcl.driver.PclDriverBase;

import java.util.ArrayList;

/**
 * Reads the PJL lines that follow a universal exit language (ESC%-12345X). The lines are kept as
 * PJL commands; ENTER LANGUAGE=PCL, or the first byte that does not continue PJL, hands the input
 * back to PCL.
 */
public class PassthroughHandler extends PclDriverBase implements BaseDriver.InputHandler {

    private final StringBuilder line = new StringBuilder();
    private final ArrayList<PjlCommand> commands = new ArrayList<PjlCommand>();
    private boolean atLineStart = true;

    public PassthroughHandler(BaseDriver driver) {
        super(driver);
    }

    /**
     * Starts a fresh line and makes this handler active. Commands gathered earlier are kept.
     */
    public void startPjl() {
        line.setLength(0);
        atLineStart = true;
        driver.setActiveHandler(this);
    }

    public void handle(int b) throws Exception {
        if (b == 27) {
            // a new escape sequence (another UEL or PCL)
            line.setLength(0);
            // The handler is switched before the byte is passed on, so the data handler sees the
            // escape sequence from its first byte.
            driver.setActiveHandler(driver.getDataHandler());
            driver.getDataHandler().handle(b);
            return;
        }
        // This check only applies at a fresh line with nothing buffered. A PJL line starts with
        // '@' and blank line ends are skipped. Any other first byte hands the job back to PCL
        // without losing the byte.
        if (atLineStart && line.length() == 0 && b != '@' && b != '\r' && b != '\n') {
            // not PJL: PCL data
            driver.setActiveHandler(driver.getDataHandler());
            driver.getDataHandler().handle(b);
            return;
        }
        // Either CR or LF ends a line. With CR LF, the second end finds an empty buffer and is
        // ignored.
        if (b == '\n' || b == '\r') {
            if (line.length() > 0) {
                endLine();
            }
            atLineStart = true;
            return;
        }
        atLineStart = false;
        line.append((char) b);
    }

    private final void endLine() {
        String text = line.toString().trim();
        line.setLength(0);
        // Lines that do not start with @PJL, in any case, are dropped without leaving PJL mode.
        if (!text.regionMatches(true, 0, "@PJL", 0, 4)) {
            return;
        }
        // The command keeps the text after the @PJL prefix, trimmed.
        PjlCommand cmd = new PjlCommand(text.substring(4).trim());
        commands.add(cmd);
        if (tracer.isEnabled()) {
            tracer.trace("PJL: " + text);
        }
        String upper = text.toUpperCase();
        // Any recorded line that holds both words, such as @PJL ENTER LANGUAGE=PCL, returns to
        // PCL. The language it names is not checked.
        if (upper.contains("ENTER") && upper.contains("LANGUAGE")) {
            driver.setActiveHandler(driver.getDataHandler());
        }
    }

}
