package com.selverix.d2e.util;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.charset.StandardCharsets;

import org.junit.jupiter.api.Test;

/**
 * The numbers of the PDF and PostScript writers: an int with a precision is a fixed-point number
 * (PdfContentWriter2 hands a position in 1/1000 points divided down to its precision level,
 * PsWriter.writeReal an unscaled value and its scale), a double is written as it is, rounded to
 * the precision.
 */
class D2eByteArrayOutputStreamTest
{
    @Test
    void intCountsUnitsOfItsPrecisionDoubleIsWrittenAsItIs()
    {
        D2eByteArrayOutputStream out = new D2eByteArrayOutputStream("numbers");
        out.writeAsciiReal(684, 0);
        out.write(' ');
        // An int is a count of units at its precision, that is value / 10^precision. So 6840 at 1
        // gives 684 with no ".0", 68405 at 2 gives 684.05, and -1205 at 3 gives -1.205.
        out.writeAsciiReal(6840, 1);
        out.write(' ');
        out.writeAsciiReal(68405, 2);
        out.write(' ');
        out.writeAsciiReal(-1205, 3);
        out.write(' ');
        out.writeAsciiReal(684.05, 2);
        out.write(' ');
        // A double is rounded to its precision: 0.333333 at 5 gives 0.33333.
        out.writeAsciiReal(0.333333, 5);
        assertEquals("684 684 684.05 -1.205 684.05 0.33333", out.toString(StandardCharsets.ISO_8859_1));
    }
}
