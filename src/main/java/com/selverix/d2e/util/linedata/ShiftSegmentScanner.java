package com.selverix.d2e.util.linedata;

import com.selverix.d2e.transform.component.afp.parser.parm.PrinterModeEnum;
import com.selverix.d2e.util.ByteArrayRange;

import java.util.ArrayList;
import java.util.List;

/**
 * Walks a line of line data segment by segment, a segment being a run of single-byte
 * (shift-in) or double-byte (shift-out) data, split by a ShiftCodeController for the printer
 * mode. Empty segments are skipped. With printer mode NONE the whole line is one shift-in
 * segment.
 * <pre>
 *   scanner.setLine(line);
 *   while (scanner.hasNextSegment()) {
 *       int shift = scanner.getShiftCode();      // of the segment nextSegment() returns
 *       ByteArrayRange segment = scanner.nextSegment();
 *   }
 * </pre>
 */
public class ShiftSegmentScanner {

    private final ShiftCodeController m_controller;
    private final List m_segments = new ArrayList();
    private final List m_shiftCodes = new ArrayList();
    private int m_next = 0;

    private ShiftSegmentScanner(PrinterModeEnum printerMode) {
        // With null or NONE the controller is inactive. processRange then returns the line
        // unchanged, and it becomes one shift-in segment.
        boolean enabled = printerMode != null && printerMode != PrinterModeEnum.NONE;
        m_controller = new ShiftCodeController(printerMode, enabled);
    }

    /** A scanner for the printer mode (NONE or null: no splitting). */
    public static ShiftSegmentScanner forPrinterMode(PrinterModeEnum printerMode) {
        return new ShiftSegmentScanner(printerMode);
    }

    /**
     * Starts on a new line; the line starts in shift-in state. SOSI1 writes blanks over the shift
     * codes in the line's array.
     */
    public void setLine(ByteArrayRange line) {
        m_segments.clear();
        m_shiftCodes.clear();
        m_next = 0;
        m_controller.reset();
        if (line == null) {
            return;
        }
        // The shift is read before each call, because the call moves nextShift on to the state
        // after the code it finds.
        int shift = m_controller.getNextShift();
        // The range shares the line's array, so SOSI1 blanks are written into the caller's data.
        ByteArrayRange segment = m_controller.processRange(new ByteArrayRange(line.m_data, line.m_offset, line.m_length));
        while (true) {
            // Empty runs are skipped, as with a shift code at the start of a line or two codes in
            // a row. The shift code list is filled in step so both lists keep the same index.
            if (segment != null && segment.m_length > 0) {
                m_segments.add(segment);
                m_shiftCodes.add(Integer.valueOf(shift));
            }
            if (!m_controller.hasBufferedData()) {
                break;
            }
            shift = m_controller.getNextShift();
            segment = m_controller.getBufferedData();
        }
    }

    public boolean hasNextSegment() {
        return m_next < m_segments.size();
    }

    /**
     * The shift code of the segment that nextSegment() returns: 15 (shift-in) or 14 (shift-out).
     */
    public int getShiftCode() {
        if (m_next >= m_shiftCodes.size()) {
            // Past the last segment the answer is SHIFT_IN.
            return ShiftCodeController.SHIFT_IN;
        }
        return ((Integer) m_shiftCodes.get(m_next)).intValue();
    }

    public ByteArrayRange nextSegment() {
        // Call only while hasNextSegment() is true. Past the end, List.get throws.
        return (ByteArrayRange) m_segments.get(m_next++);
    }
}
