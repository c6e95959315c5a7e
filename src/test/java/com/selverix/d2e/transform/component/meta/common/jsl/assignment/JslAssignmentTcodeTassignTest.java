package com.selverix.d2e.transform.component.meta.common.jsl.assignment;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.charset.StandardCharsets;

import org.junit.jupiter.api.Test;

import com.selverix.d2e.log.BufferedLogMessageHandler;
import com.selverix.d2e.transform.component.meta.common.jsl.JslStream;
import com.selverix.d2e.transform.component.meta.common.jsl.statement.JslStatementTcode;
import com.selverix.d2e.transform.component.meta.common.jsl.value.JslValueTcodeTassign;

/** TCODE TASSIGN's value, read as JslStatement reads an assignment's value. */
class JslAssignmentTcodeTassignTest
{
    /** A parenthesised range, then a character: all are assigned and the closing paren is the assignment's. */
    @Test
    void rangeKeepsTheAssignmentsClosingParen()
    {
        BufferedLogMessageHandler log = new BufferedLogMessageHandler();
        JslStream s = new JslStream("(1,('A'-'C'),'Z');".getBytes(StandardCharsets.US_ASCII), "TST", "TST.jsl", log);
        s.setStatement(JslStatementTcode.TYPE_ASCII);
        s.setAssignment(JslAssignment.TCODE_TASSIGN);
        JslValueTcodeTassign v = new JslValueTcodeTassign(new byte[256]);
        JslAssignment.TCODE_TASSIGN.parseAssignment(s, v);
        assertEquals(0, log.getErrorCount());
        assertTrue(s.isSemicolon());
        // characters are EBCDIC: 'A'..'C' are C1..C3, 'Z' is E9
        assertEquals(2, v.getTable()[0xC2]);
        assertEquals(2, v.getTable()[0xE9]);
    }
}
