/*
 * Splits a line of byte data into chunks at shift-out (0x0E) and shift-in (0x0F) codes, returning
 * one chunk per call and alternating between the two shift states. processRange searches the range
 * for the code that ends the current state and hands the split to the method for the printer mode,
 * which returns the part before the code and stores the rest in remaining. Callers loop with
 * hasRemaining and processRemaining until nothing is left. currentShift tells resolveLength which
 * width applies to the chunk just returned, and reset puts the controller back in the shift-in
 * start state.
 */
package com.selverix.d2e.transform.component.afp.parser.linedata;

import com.selverix.d2e.transform.component.afp.parser.pagedef.LndRecord;
import com.selverix.d2e.transform.component.afp.parser.parm.PrinterModeEnum;
import com.selverix.d2e.util.ByteArrayRange;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;
import com.selverix.d2e.util.translate.Translate;

@SuppressWarnings("PMD.AvoidInstantiatingObjectsInLoops")
public class ShiftOutShiftInController {

    private static final DebugContext buildDataChunkDebug = Debug
            .getDC("com.selverix.d2e.transform.component.afp.parser.linedata.ShiftOutShiftInContoller.buildDataChunk");
    private static final DebugContext processDataDebug = Debug
            .getDC("com.selverix.d2e.transform.component.afp.parser.linedata.ShiftOutShiftInContoller.processData");

    /**
     * Returned by forMode for PrinterModeEnum.NONE and shared by those callers; with shift-out
     * disabled, its processRange returns each range unchanged and leaves the shift state alone.
     */
    protected static final ShiftOutShiftInController noShiftInstance = new ShiftOutShiftInController(null, false);

    private static final int SHIFT_OUT = 0x0E;
    private static final int SHIFT_IN = 0x0F;

    private PrinterModeEnum printerMode;
    private boolean shiftOutEnabled = false;
    /**
     * Holds the shift state of the chunk returned by the latest processRange call; resolveLength
     * reads it.
     */
    private int currentShift = SHIFT_IN;
    /**
     * Picks which code the next processRange call searches for. Each call flips it, even when no
     * code is found, so without reset the next range is treated as the other state.
     */
    private int previousShift = SHIFT_IN;

    /**
     * False while a split has left bytes in remaining, true otherwise.
     */
    private boolean complete = true;
    private ByteArrayRange remaining;

    private ShiftOutShiftInController(PrinterModeEnum printmode, boolean shiftOutEnbl) {
        printerMode = printmode;
        shiftOutEnabled = shiftOutEnbl;
    }

    /**
     * For a given printer mode, obtain a controller object.
     * 
     * @param printerMode
     * @return a controller object appropriate for the given printer mode
     */
    protected static ShiftOutShiftInController forMode(PrinterModeEnum printerMode) {
        if (printerMode != PrinterModeEnum.NONE) {
            return new ShiftOutShiftInController(printerMode, true);
        } else {
            return noShiftInstance;
        }
    }

    /**
     * Determine whether or not this controller has shift-out capability.
     * 
     * @return true if this controller has a shift-out capabile
     */
    protected boolean isShiftEnabled() {
        return shiftOutEnabled;
    }

    protected boolean isComplete() {
        return complete;
    }

    protected ByteArrayRange processRange(ByteArrayRange subRng) {

        DebugContext d = processDataDebug;
        d.entry();

        ByteArrayRange resultRng = null;

        // If shift codes are not supported go with a simple pass-thru
        if (!shiftOutEnabled) {
            return subRng;
        }

        // Nothing to process
        if (subRng == null) {
            return null;
        }
        // Now we search for the shift codes.
        int currentSearchControlCode = 0x0;
        // Keeps the state from before the flip, so the split methods know whether the code found
        // is a shift-in ending double-byte data or a shift-out ending single-byte data.
        int firstShift = previousShift;
        int start = 1;
        if (previousShift == SHIFT_OUT) {
            currentSearchControlCode = SHIFT_IN;
            start = 1;
            currentShift = SHIFT_OUT;
            previousShift = SHIFT_IN;
        } else {
            currentSearchControlCode = SHIFT_OUT;
            start = 1;
            currentShift = SHIFT_IN;
            previousShift = SHIFT_OUT;
        }

        int pos = -1;
        // The step is 1 in both branches, so every byte is compared, and a byte equal to the code
        // inside double-byte data also ends the chunk.
        for (int idx = subRng.m_offset; idx < subRng.m_offset + subRng.m_length; idx = idx + start) {
            if (subRng.m_data[idx] == currentSearchControlCode) {
                pos = idx;
                break;
            }
        }
        // Did we find a code ...
        if (pos == -1) {
            // With no code found, the whole range belongs to the current state and nothing is
            // carried over.
            resultRng = subRng; // use all of it
            complete = true;
            remaining = null;
        } else {
            resultRng = splitAtShift(subRng, pos, firstShift);
        }
        if (d.isEnabled(5)) {
            String ds_typ = null;
            if (currentShift == SHIFT_IN) {
                ds_typ = "Shift-in";
                // Only single-byte text is converted for the log; shift-out data is logged by its
                // length alone.
                String data = Translate.bytesToString(Translate.E2A, resultRng.m_data, resultRng.m_offset,
                        resultRng.m_length);
                d.log(5, ds_typ + ", " + resultRng.m_length + " bytes, text=<" + data + ">");
            } else {
                ds_typ = "Shift-out";
                d.log(5, ds_typ + ", " + resultRng.m_length + " bytes of double-byte data");
            }
            int l = 0;
            if (remaining != null) {
                l = remaining.m_length;
            }
            d.log(5, l + " bytes remaining");
        }
        return resultRng;
    }

    /**
     * The split method for the printer mode sets remaining; any mode other than SOSI1, SOSI2 or
     * SOSI3 gives a null result. A zero-length remaining is then turned into null, so callers see
     * only one empty state.
     */
    private final ByteArrayRange splitAtShift(ByteArrayRange range, int splitIdx, int firstShift) {

        DebugContext d = buildDataChunkDebug;
        d.entry();

        ByteArrayRange result = null;

        if (printerMode == PrinterModeEnum.SOSI1) {
            result = splitSosi1(range, splitIdx, firstShift);
        } else if (printerMode == PrinterModeEnum.SOSI2) {
            result = splitSosi2(range, splitIdx, firstShift);
        } else if (printerMode == PrinterModeEnum.SOSI3) {
            result = splitSosi3(range, splitIdx, firstShift);
        }

        if (remaining != null && remaining.m_length > 0) {
            complete = false;
        } else {
            complete = true;
            remaining = null;
        }

        d.exit();
        return result;
    }

    protected void reset() {
        previousShift = SHIFT_IN;
        currentShift = SHIFT_IN;
        remaining = null;
    }

    /**
     * SOSI1 keeps each shift code as one blank (64) column. Example: bytes C1 C2 0E 42 42 at
     * offset 0 with length 5, with a shift-out found at 2 from shift-in. The result is C1 C2 40
     * with length 3, and remaining starts at 3 with length 2. A shift-in found from shift-out
     * instead becomes the blank at the start of remaining. The blank is written into the caller's
     * backing array.
     */
    protected ByteArrayRange splitSosi1(ByteArrayRange subRng, int pos, int firstShift) {
        ByteArrayRange resultRng = null;
        if (firstShift == SHIFT_OUT) {
            // truncate the SO
            resultRng = new ByteArrayRange(subRng.m_data, subRng.m_offset, pos - subRng.m_offset);
            // Lengths for remaining run to the end of the backing array, not to the end of the
            // range.
            remaining = new ByteArrayRange(subRng.m_data, pos, subRng.m_data.length - pos);
            // make it blank, so it does not get printed
            remaining.m_data[remaining.m_offset] = 64;
        } else {
            // show the SI
            resultRng = new ByteArrayRange(subRng.m_data, subRng.m_offset, pos - subRng.m_offset + 1);
            // make it blank, so it does not get printed
            resultRng.m_data[pos] = 64;
            remaining = new ByteArrayRange(subRng.m_data, pos + 1, subRng.m_data.length - pos - 1);
        }

        return resultRng;
    }

    /**
     * SOSI2 drops the shift code in both directions: the result stops before pos and remaining
     * starts after it.
     */
    protected ByteArrayRange splitSosi2(ByteArrayRange subRng, int pos, int firstShift) {
        ByteArrayRange resultRng = null;
        if (firstShift == SHIFT_OUT) {
            resultRng = new ByteArrayRange(subRng.m_data, subRng.m_offset, pos - subRng.m_offset);
            remaining = new ByteArrayRange(subRng.m_data, pos + 1, subRng.m_data.length - pos - 1);
        } else {
            resultRng = new ByteArrayRange(subRng.m_data, subRng.m_offset, pos - subRng.m_offset);
            remaining = new ByteArrayRange(subRng.m_data, pos + 1, subRng.m_data.length - pos - 1);
        }

        return resultRng;
    }

    /**
     * In shift-in state the shift-out byte is dropped, as in SOSI2. When ending shift-out, the
     * shift-in byte is replaced by two blanks at the front of a newly allocated remaining.
     * Example: a 10-byte array with the shift-in at 6 gives a 5-byte array of 64, 64 and copies of
     * bytes 7 to 9.
     */
    protected ByteArrayRange splitSosi3(ByteArrayRange subRng, int pos, int firstShift) {
        ByteArrayRange resultRng = null;

        if (firstShift == SHIFT_OUT) {
            // We do need to make it one character longer ....
            resultRng = new ByteArrayRange(subRng.m_data, subRng.m_offset, pos - subRng.m_offset);
            byte[] data = new byte[subRng.m_data.length - pos + 1];
            data[0] = 64;
            data[1] = 64;
            System.arraycopy(subRng.m_data, pos + 1, data, 2, data.length - 2);
            remaining = new ByteArrayRange(data, 0, data.length);
        } else {
            // do not show the SI
            resultRng = new ByteArrayRange(subRng.m_data, subRng.m_offset, pos - subRng.m_offset);
            remaining = new ByteArrayRange(subRng.m_data, pos + 1, subRng.m_data.length - pos - 1);
        }
        return resultRng;
    }

    /**
     * Example: in shift-out with a font id of 0 the result is 2; in shift-in a width of 12 is
     * returned unchanged.
     */
    protected int resolveLength(int genericMonospacedFontWidth, LndRecord lnd) {
        int len = 0;
        if (currentShift == SHIFT_OUT) {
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

    /**
     * @return true if unprocessed data remains
     */
    protected boolean hasRemaining() {
        // A zero-length remaining counts as nothing left.
        return remaining != null && remaining.m_length > 0;
    }

    /**
     * Processes a copy of what remains of the last processed text
     * 
     * @return the next processed range
     */
    protected ByteArrayRange processRemaining() {
        // Throws if remaining is null, so call this only after hasRemaining returns true.
        return processRange((ByteArrayRange) remaining.clone());
    }
}
