/*
 * Tracks, for AFP line data, whether splitting a range at a shift code left part of it
 * unprocessed. Both overrides call the superclass and then set chunkPending from the inherited
 * remaining field. A split sets the flag to whether anything is left, while a plain processRange
 * call can only clear it. forMode gives a new controller on each call for any shifting printer
 * mode, and one shared instance when shifting is off.
 */
package com.selverix.d2e.transform.component.afp.parser.linedata;

import com.selverix.d2e.transform.component.afp.parser.pagedef.LndRecord;
import com.selverix.d2e.util.ByteArrayRange;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;
import com.selverix.d2e.util.linedata.ShiftCodeController;
import com.selverix.d2e.transform.component.afp.parser.parm.PrinterModeEnum;

@SuppressWarnings("PMD.AvoidInstantiatingObjectsInLoops")
public class AfpShiftOutShiftInController extends ShiftCodeController {

    private static final DebugContext buildDataChunkDebug = Debug
            .getDC("com.selverix.d2e.transform.component.afp.parser.linedata.AfpShiftOutShiftInContoller.buildDataChunk");
    private static final DebugContext processDataDebug = Debug
            .getDC("com.selverix.d2e.transform.component.afp.parser.linedata.AfpShiftOutShiftInContoller.processData");

    /**
     * Returned to every caller of forMode with PrinterModeEnum.NONE; it is built with shift-out
     * disabled and no printer mode.
     */
    protected static final AfpShiftOutShiftInController noShiftInstance = new AfpShiftOutShiftInController(null, false);

    /**
     * Becomes true only after splitShiftOutSubrange leaves data in remaining; callers read it
     * through isPending.
     */
    private boolean chunkPending = false;

    protected AfpShiftOutShiftInController(PrinterModeEnum printerMode, boolean shiftOutEnabled) {
        super(printerMode, shiftOutEnabled);
    }

    /**
     * For a given printer mode, obtain a controller object.
     * 
     * @param printerMode
     * @return a controller object appropriate for the given printer mode
     */
    protected static AfpShiftOutShiftInController forMode(PrinterModeEnum printerMode) {
        if (printerMode != PrinterModeEnum.NONE) {
            return new AfpShiftOutShiftInController(printerMode, true);
        } else {
            return AfpShiftOutShiftInController.noShiftInstance;
        }
    }

    /**
     * Determine whether or not this controller has a data chunk pending.
     * 
     * @return true if this controller has a data chunk pending
     */
    protected boolean isPending() {
        return chunkPending;
    }

    @Override
    protected ByteArrayRange processRange(ByteArrayRange range) {
        processDataDebug.entry();
        ByteArrayRange ret = super.processRange(range);
        // A null remaining after the superclass call means nothing was left over, so any earlier
        // pending state is cleared; a non-null value leaves the flag as the last split set it.
        if (remaining == null) {
            chunkPending = false;
        }
        return ret;
    }

    @Override
    protected ByteArrayRange splitShiftOutSubrange(ByteArrayRange subRng, int pos, int firstShift) {

        DebugContext d = buildDataChunkDebug;
        d.entry();

        ByteArrayRange ret = super.splitShiftOutSubrange(subRng, pos, firstShift);
        if (this.remaining == null) {
            chunkPending = false;
        } else {
            chunkPending = true;
        }
        d.exit();
        return ret;
    }

    /**
     * Gives the per-character width for the current shift state. In shift-out it is the LND's
     * shift-out font id, with 0 replaced by 2; otherwise it is the generic monospaced width, with
     * any negative value replaced by 1. Example: a generic width of -1 in shift-in gives 1.
     */
    protected int resolveLength(int genericMonospacedFontWidth, LndRecord lnd) {
        int len = 0;
        // 0x0E is the shift-out code
        if (currentShift == 14) {
            len = lnd.getShiftOutFontId();
            if (len == 0) {
                len = 2;
            }
        } else {
            len = genericMonospacedFontWidth;
            if (len < 0) {
                len = 1;
            }
        }
        return len;
    }

}
