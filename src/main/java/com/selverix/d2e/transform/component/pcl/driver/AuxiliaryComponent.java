package com.selverix.d2e.transform.component.pcl.driver;

import java.io.ByteArrayOutputStream;
import java.util.HashMap;
import java.util.Iterator;

/**
 * The PCL macros (ESC&f): definition, execution, call, the automatic overlay run at every page
 * end, deletion and the temporary/permanent status. A macro definition records the input bytes up
 * to the stop-definition sequence.
 */
public class AuxiliaryComponent extends PclDriverBase {

    /**
     * 27 is ESC. The first ESC&f1X after a definition starts ends the body, and that sequence is
     * not stored in it.
     */
    private static final byte[] STOP_DEFINITION = { 27, '&', 'f', '1', 'X' };

    private static final class Macro {
        byte[] body;
        boolean permanent = false;
    }

    private final HashMap<Integer, Macro> macros = new HashMap<Integer, Macro>();
    private int macroId = 0;
    private int overlayId = -1;
    private boolean runningOverlay = false;

    public AuxiliaryComponent(BaseDriver driver) {
        super(driver);
    }

    @Override
    public void reset() {
        // A reset keeps the defined macros and only turns the overlay off.
        overlayId = -1;
    }

    public void setMacroId(int id) {
        macroId = id;
    }

    /** Records the input up to ESC&f1X as the body of the current macro id. */
    public void recordMacro() throws Exception {
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        int matched = 0;
        while (true) {
            int b = driver.read();
            // If the input ends before the stop sequence, what was read so far is still stored as
            // the body.
            if (b < 0) {
                break;
            }
            if (b == STOP_DEFINITION[matched]) {
                matched++;
                if (matched == STOP_DEFINITION.length) {
                    break;
                }
                continue;
            }
            // A partial match that breaks off belongs to the body, so the matched prefix is
            // written out. Since ESC appears only first in the sequence, a breaking ESC starts a
            // new match. Example: ESC & ESC & f 1 X stores ESC & and ends.
            if (matched > 0) {
                body.write(STOP_DEFINITION, 0, matched);
                matched = (b == STOP_DEFINITION[0]) ? 1 : 0;
                if (matched == 1) {
                    continue;
                }
            }
            body.write(b);
        }
        Macro macro = new Macro();
        macro.body = body.toByteArray();
        // A new definition replaces any macro with the same id and is temporary, even if the old
        // one was permanent.
        macros.put(Integer.valueOf(macroId), macro);
    }

    /** Runs the current macro: called macros save and restore the state, executed ones do not. */
    public void executeMacro(boolean call) {
        Macro macro = macros.get(Integer.valueOf(macroId));
        // Invocations made while three macro sources are open are ignored without notice.
        if (macro != null && driver.getMacroDepth() < 3) {
            driver.runMacro(macro.body, call);
        }
    }

    /** Enables (4) or disables (5) the current macro as overlay. */
    public void enableOverlay(boolean enable) {
        overlayId = enable ? macroId : -1;
    }

    /**
     * Draws the overlay macro on the page being finished: its bytes are interpreted before the
     * page ends, with the state saved and restored around it.
     */
    public void runOverlay() throws Exception {
        // The flag keeps the overlay from running again when its own content finishes a page.
        if (overlayId < 0 || runningOverlay) {
            return;
        }
        Macro macro = macros.get(Integer.valueOf(overlayId));
        if (macro == null) {
            return;
        }
        runningOverlay = true;
        try {
            driver.runMacroNow(macro.body);
        } finally {
            runningOverlay = false;
        }
    }

    public void deleteAllMacros() {
        macros.clear();
        overlayId = -1;
    }

    public void deleteTemporaryMacros() {
        for (Iterator<Macro> it = macros.values().iterator(); it.hasNext();) {
            if (!it.next().permanent) {
                it.remove();
            }
        }
    }

    public void deleteMacro() {
        macros.remove(Integer.valueOf(macroId));
        if (overlayId == macroId) {
            overlayId = -1;
        }
    }

    public void setPermanent(boolean permanent) {
        Macro macro = macros.get(Integer.valueOf(macroId));
        if (macro != null) {
            macro.permanent = permanent;
        }
    }
}
