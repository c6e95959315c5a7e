package com.selverix.d2e.util.linedata;

import com.selverix.d2e.transform.component.afp.parser.pagedef.LndRecord;
import com.selverix.d2e.transform.component.afp.parser.parm.PrinterModeEnum;
import com.selverix.d2e.util.ByteArrayRange;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;
import com.selverix.d2e.util.translate.Translate;

/**
 * Splits line data at shift-out (0x0E) and shift-in (0x0F) codes so that single-byte and
 * double-byte runs can be printed with their own fonts. What happens to the shift codes depends
 * on the printer mode:
 * <ul>
 * <li>SOSI1: each shift code becomes a blank (0x40) in the single-byte run;</li>
 * <li>SOSI2: the shift codes are dropped and take no space;</li>
 * <li>SOSI3: the shift-out code is dropped, the shift-in code becomes two blanks at the start of
 * the single-byte run that follows.</li>
 * </ul>
 * A line starts in shift-in state. processRange gives the first run of a range and keeps the
 * rest, which getBufferedData then hands out run by run. SOSI1 writes the blank over the shift
 * code in the caller's array. With printer mode NONE the controller is not active and passes
 * ranges through. A controller is stateful and works on one line at a time.
 */
public class ShiftCodeController {

    private static final DebugContext processRangeDebug = Debug
            .getDC("com.selverix.d2e.util.linedata.ShiftCodeController.processRange");

    public static final int SHIFT_OUT = 0x0E;
    public static final int SHIFT_IN = 0x0F;

    private static final byte BLANK = 0x40;

    protected final PrinterModeEnum printerMode;
    protected final boolean shiftOutEnabled;

    /** The shift state of the run returned last. */
    protected int currentShift = SHIFT_IN;

    /** The shift state of the next run. */
    protected int nextShift = SHIFT_IN;

    /** What is left of the range after the run returned last; null if nothing. */
    protected ByteArrayRange remaining;

    protected ShiftCodeController(PrinterModeEnum printerMode, boolean shiftOutEnabled) {
        this.printerMode = printerMode;
        this.shiftOutEnabled = shiftOutEnabled;
    }

    /** True if this controller splits at shift codes (printer mode other than NONE). */
    public boolean isActive() {
        return shiftOutEnabled;
    }

    /** The shift code of the run that the next call returns: SHIFT_IN or SHIFT_OUT. */
    public int getNextShift() {
        return nextShift;
    }

    /** True if part of the last range is still to be handed out. */
    public boolean hasBufferedData() {
        // A remaining range of length 0 counts as nothing left, so the line is complete.
        return remaining != null && remaining.m_length > 0;
    }

    /** The next run of what is left of the last range (see processRange). */
    public ByteArrayRange getBufferedData() {
        // remaining is cleared before processRange runs. An inactive controller's processRange
        // never sets it, and the rest would otherwise be handed out again on every call.
        ByteArrayRange rest = remaining;
        remaining = null;
        if (rest == null) {
            return null;
        }
        // The new range shares the array of the rest, so SOSI1 blanks still land in the caller's
        // data.
        return processRange(new ByteArrayRange(rest.m_data, rest.m_offset, rest.m_length));
    }

    /** True when the whole line has been handed out. */
    public boolean isLineComplete() {
        return !hasBufferedData();
    }

    /** Back to shift-in state with nothing left over, for a new line. */
    public void reset() {
        currentShift = SHIFT_IN;
        nextShift = SHIFT_IN;
        remaining = null;
    }

    /**
     * The font index to use for the run returned last: in shift-out state the shift-out font of
     * the Lnd (if it names one), otherwise the given index.
     */
    public int mapFontIndex(int fontIndex, LndRecord lnd) {
        if (shiftOutEnabled && currentShift == SHIFT_OUT) {
            int shiftOutFont = lnd.getShiftOutFontId();
            // 0 means the Lnd names no shift-out font, so the given index is kept.
            if (shiftOutFont != 0) {
                return shiftOutFont;
            }
        }
        return fontIndex;
    }

    /**
     * Returns the first run of the range, in the current shift state, up to the next shift code;
     * the data after it is kept for getBufferedData. An inactive controller returns the range
     * unchanged; null gives null.
     */
    protected ByteArrayRange processRange(ByteArrayRange range) {
        DebugContext d = processRangeDebug;
        if (!shiftOutEnabled || range == null) {
            return range;
        }
        // nextShift changes only when a shift code is found. A range without one leaves the state
        // as it is for the next range.
        int firstShift = nextShift;
        // A shift-out run ends only at a shift-in code, and a shift-in run only at a shift-out
        // code. A repeated code of the current state is no split point and stays in the run.
        int searchCode = (firstShift == SHIFT_OUT) ? SHIFT_IN : SHIFT_OUT;
        currentShift = firstShift;

        int pos = -1;
        int end = range.m_offset + range.m_length;
        for (int idx = range.m_offset; idx < end; idx++) {
            if (range.m_data[idx] == searchCode) {
                pos = idx;
                break;
            }
        }

        ByteArrayRange result;
        if (pos == -1) {
            // No shift code: the whole range is one run and nothing is kept.
            result = range;
            remaining = null;
        } else {
            result = splitShiftOutSubrange(range, pos, firstShift);
            nextShift = searchCode;
            // The code was the last byte, as with 3 bytes and the shift-out at the third under
            // SOSI2. The empty rest is dropped so hasBufferedData turns false. The SOSI3 rest
            // always holds at least the two blanks.
            if (remaining != null && remaining.m_length <= 0) {
                remaining = null;
            }
        }
        // Logging only; the result is the same with level 5 off.
        if (d.isEnabled(5)) {
            if (currentShift == SHIFT_IN) {
                d.log(5, "Shift-in, " + result.m_length + " bytes, text=<"
                    + Translate.bytesToString(Translate.E2A, result.m_data, result.m_offset, result.m_length) + ">");
            } else {
                d.log(5, "Shift-out, " + result.m_length + " bytes of double-byte data");
            }
            d.log(5, (remaining == null ? 0 : remaining.m_length) + " bytes remaining");
        }
        return result;
    }

    /**
     * Splits the range at the shift code found at pos (an index into the range's array) by the
     * rule of the printer mode: returns the run before the code and sets remaining to the data
     * after it.
     *
     * @param firstShift the shift state of the run before the code
     */
    protected ByteArrayRange splitShiftOutSubrange(ByteArrayRange range, int pos, int firstShift) {
        int end = range.m_offset + range.m_length;
        ByteArrayRange result;
        if (printerMode == PrinterModeEnum.SOSI1) {
            if (firstShift == SHIFT_OUT) {
                // the shift-in code becomes a blank at the start of the single-byte run
                result = new ByteArrayRange(range.m_data, range.m_offset, pos - range.m_offset);
                // The blank is written over the shift-in code in the caller's array, and remaining
                // starts at it. Offset 0, shift-in at 4, length 10: the run is bytes 0..3, the
                // rest 4..9 starting with the blank.
                range.m_data[pos] = BLANK;
                remaining = new ByteArrayRange(range.m_data, pos, end - pos);
            } else {
                // the shift-out code becomes a blank at the end of the single-byte run
                range.m_data[pos] = BLANK;
                // The +1 takes the blank into the single-byte run. Offset 0 with the shift-out at
                // 2 gives a run of 3 bytes.
                result = new ByteArrayRange(range.m_data, range.m_offset, pos - range.m_offset + 1);
                remaining = new ByteArrayRange(range.m_data, pos + 1, end - pos - 1);
            }
        } else if (printerMode == PrinterModeEnum.SOSI3 && firstShift == SHIFT_OUT) {
            // the shift-in code becomes two blanks before the single-byte run
            result = new ByteArrayRange(range.m_data, range.m_offset, pos - range.m_offset);
            // The code (1 byte) is replaced by two blanks, so the new array is one byte longer
            // than the data after the code. end 10, pos 6: 3 data bytes plus 2 blanks is 5 bytes.
            // The caller's array is not changed.
            byte[] data = new byte[end - pos + 1];
            data[0] = BLANK;
            data[1] = BLANK;
            System.arraycopy(range.m_data, pos + 1, data, 2, end - pos - 1);
            remaining = new ByteArrayRange(data, 0, data.length);
        } else {
            // SOSI2, and the shift-out code in SOSI3: the code is dropped
            result = new ByteArrayRange(range.m_data, range.m_offset, pos - range.m_offset);
            remaining = new ByteArrayRange(range.m_data, pos + 1, end - pos - 1);
        }
        return result;
    }
}
