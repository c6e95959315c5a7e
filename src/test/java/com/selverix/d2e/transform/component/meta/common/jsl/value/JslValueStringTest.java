package com.selverix.d2e.transform.component.meta.common.jsl.value;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.charset.StandardCharsets;

import org.junit.jupiter.api.Test;

/**
 * A JSL string's escapes (!hh a byte, !! a '!', # a case change) at odd as well as even offsets:
 * the string is as long as its decoded bytes, with no NUL filler.
 */
class JslValueStringTest
{
    @Test
    void escapesAtOddOffsetsDecodeToTheirLength()
    {
        JslValueString s = new JslValueString("x!41!!#YZ".getBytes(StandardCharsets.US_ASCII), 2, 'A');
        assertEquals("xA!yzxA!yz", s.getAsciiString());
        assertEquals(10, s.getLength());
    }

    /** An E string is kept as EBCDIC and read back through the Metacode table: '!!' stays '!'. */
    @Test
    void ebcdicStringReadsBackAsWritten()
    {
        JslValueString s = new JslValueString("Pat!40is!40#THE!40man!!".getBytes(StandardCharsets.US_ASCII), 1, 'E');
        assertEquals("Pat is the man!", s.getAsciiString());
    }

    /** TCODE ASSIGN and RESET of a letter, whose EBCDIC code (C1 for 'A') is above 127. */
    @Test
    void tcodeAssignAndResetTakeEbcdicLetters()
    {
        byte[] table = new byte[256];
        JslValueChar a = new JslValueChar("A".getBytes(StandardCharsets.US_ASCII), 'E');
        new JslValueTcodeTassign(table).addChar(1, a);
        assertEquals(2, table[0xC1]);
        new JslValueTcodeTreset(table).addReset(1, a);
        assertEquals(0, table[0xC1]);
    }
}
