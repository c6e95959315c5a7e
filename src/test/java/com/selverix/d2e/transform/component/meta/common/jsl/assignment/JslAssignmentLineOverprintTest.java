package com.selverix.d2e.transform.component.meta.common.jsl.assignment;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.charset.StandardCharsets;

import org.junit.jupiter.api.Test;

import com.selverix.d2e.transform.component.meta.common.jsl.JslKeyword;
import com.selverix.d2e.transform.component.meta.common.jsl.JslStream;
import com.selverix.d2e.transform.component.meta.common.jsl.value.JslValueLineOverprint;

/** LINE OVERPRINT's paren form, read as JslStatement reads an assignment's value. */
class JslAssignmentLineOverprintTest
{
    static JslStream stream(String jsl)
    {
        return new JslStream(jsl.getBytes(StandardCharsets.US_ASCII), "TST", "TST.jsl", null);
    }

    /** Blank-separated option and display: both are kept and the stream stops at the next assignment. */
    @Test
    void optionAndDisplayWithoutCommaAreBothRead()
    {
        JslStream s = stream("(MERGE DISP),FONTINDEX=1;");
        JslValueLineOverprint v = (JslValueLineOverprint) JslAssignment.LINE_OVERPRINT.parseAssignment(s, null);
        assertEquals(JslKeyword.MERGE, v.getOver_opt());
        assertTrue(v.getDisp());
        assertTrue(s.isComma());
        s.skipToken();
        assertTrue(s.isKeywordEqual(JslKeyword.FONTINDEX));
    }

    @Test
    void optionAndDisplayWithCommaAreBothRead()
    {
        JslStream s = stream("(IGNORE,DISP);");
        JslValueLineOverprint v = (JslValueLineOverprint) JslAssignment.LINE_OVERPRINT.parseAssignment(s, null);
        assertEquals(JslKeyword.IGNORE, v.getOver_opt());
        assertTrue(v.getDisp());
        assertTrue(s.isSemicolon());
    }
}
