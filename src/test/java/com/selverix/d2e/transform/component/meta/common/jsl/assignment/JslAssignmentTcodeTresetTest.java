package com.selverix.d2e.transform.component.meta.common.jsl.assignment;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import org.junit.jupiter.api.Test;

import com.selverix.d2e.log.BufferedLogMessageHandler;
import com.selverix.d2e.transform.component.meta.common.jsl.JslStream;
import com.selverix.d2e.transform.component.meta.common.jsl.statement.JslStatementTcode;
import com.selverix.d2e.transform.component.meta.common.jsl.value.JslValueTcodeTreset;

/** TCODE TRESET's value, read as JslStatement reads an assignment's value. */
class JslAssignmentTcodeTresetTest
{
    /** A bare range, then a character: all are reset and the closing paren is the assignment's. */
    @Test
    void rangeKeepsTheAssignmentsClosingParen()
    {
        BufferedLogMessageHandler log = new BufferedLogMessageHandler();
        JslStream s = new JslStream("(1,'A'-'C','Z');".getBytes(StandardCharsets.US_ASCII), "TST", "TST.jsl", log);
        s.setStatement(JslStatementTcode.TYPE_ASCII);
        s.setAssignment(JslAssignment.TCODE_TRESET);
        byte[] table = new byte[256];
        Arrays.fill(table, (byte) 3);
        JslAssignment.TCODE_TRESET.parseAssignment(s, new JslValueTcodeTreset(table));
        assertEquals(0, log.getErrorCount());
        assertTrue(s.isSemicolon());
        // characters are EBCDIC: 'A'..'C' are C1..C3, 'Z' is E9
        assertEquals(1, table[0xC2]);
        assertEquals(1, table[0xE9]);
        assertEquals(3, table[0xC4]);
    }
}
