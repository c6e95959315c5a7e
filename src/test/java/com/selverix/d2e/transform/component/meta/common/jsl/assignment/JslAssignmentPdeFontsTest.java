package com.selverix.d2e.transform.component.meta.common.jsl.assignment;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.charset.StandardCharsets;

import org.junit.jupiter.api.Test;

import com.selverix.d2e.log.BufferedLogMessageHandler;
import com.selverix.d2e.transform.component.meta.common.jsl.JslStream;
import com.selverix.d2e.transform.component.meta.common.jsl.statement.JslStatementPde;
import com.selverix.d2e.transform.component.meta.common.jsl.value.JslValuePdeFontsArray;

/** PDE FONTS's value, read as JslStatement reads an assignment's value. */
class JslAssignmentPdeFontsTest
{
    /** An entry without parens ending in a unit keyword, then a comma and the next entry: both fonts are kept. */
    @Test
    void commaAfterUnparenthesisedEntryIsSkipped()
    {
        BufferedLogMessageHandler log = new BufferedLogMessageHandler();
        JslStream s = new JslStream("(F1,8,DOTS,F2);".getBytes(StandardCharsets.US_ASCII), "TST", "TST.jsl", log);
        s.setStatement(new JslStatementPde(null, null, false));
        s.setAssignment(JslAssignment.PDE_FONTS);
        JslValuePdeFontsArray v = (JslValuePdeFontsArray) JslAssignment.PDE_FONTS.parseAssignment(s, null);
        assertEquals(0, log.getErrorCount());
        assertEquals("((F1,8.0 DOTS),(F2))", v.getJslText());
        assertTrue(s.isSemicolon());
    }
}
