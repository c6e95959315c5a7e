package com.selverix.d2e.transform.component.afp.parser.linedata;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

import com.selverix.d2e.transform.component.afp.parser.parm.PrinterModeEnum;
import com.selverix.d2e.util.ByteArrayRange;

/**
 * The shift-out/shift-in controller of the AFP line data, splitting a line as LineData hands it
 * over in printer mode SOSI2.
 */
class AfpShiftOutShiftInControllerTest
{
    @Test
    void aChunkIsPendingWhileAPartOfTheLineIsLeft()
    {
        AfpShiftOutShiftInController c = AfpShiftOutShiftInController.forMode(PrinterModeEnum.SOSI2);
        // "AB", shift-out, two double-byte bytes, shift-in, "C" (EBCDIC)
        byte[] line = { (byte) 0xC1, (byte) 0xC2, 0x0E, 0x42, 0x42, 0x0F, (byte) 0xC3 };
        ByteArrayRange first = c.processRange(new ByteArrayRange(line, 0, line.length));
        assertEquals(2, first.m_length, "the single-byte run before the shift-out");
        assertTrue(c.hasBufferedData());
        assertTrue(c.isPending(), "the rest of the line is still to come");
        c.getBufferedData();
        c.getBufferedData();
        assertFalse(c.hasBufferedData());
        assertFalse(c.isPending(), "the whole line has been handed out");
    }
}
