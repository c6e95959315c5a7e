package com.selverix.d2e.transform.component.afp.parser.pageseg;

import static com.selverix.d2e.transform.component.afp.parser.AfpTestParser.sf;
import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

import org.junit.jupiter.api.Test;

import com.selverix.d2e.io.IoUtility;
import com.selverix.d2e.transform.component.afp.common.AfpRecord;
import com.selverix.d2e.transform.component.afp.common.Sfid;

/**
 * A page segment resource as PageSegment loads it from its records.
 */
class PageSegmentTest
{
    static byte[] name(String s)
    {
        return String.format("%-8s", s).getBytes(java.nio.charset.Charset.forName("IBM037"));
    }

    @Test
    void loadingASegmentKeepsTheCallersLevel() throws Exception
    {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        sf(out, 0xD3A85F, name("S1"));   // BPS
        sf(out, 0xD3A89B, name("TEXT")); // BPT
        sf(out, 0xD3EE9B, new byte[] { 0x2B, (byte) 0xD3, 0x04, (byte) 0xDA, (byte) 0xC8, (byte) 0xC9 }); // PTX
        sf(out, 0xD3A99B, name("TEXT")); // EPT
        sf(out, 0xD3A95F, name("S1"));   // EPS
        AfpRecord rec = new AfpRecord();
        rec.setStopOnNop(false);
        rec.setInput(new IoUtility().createInputStream("{afp}", null, new ByteArrayInputStream(out.toByteArray())));

        rec.pushLevel(3);
        new PageSegment(rec, "S1", null, true);
        assertSame(Sfid.EPS, rec.getCurrentSfid(), "the segment ends at its EPS");
        assertEquals(3, rec.getCurrentLevel(), "the level the caller pushed is still in force");
    }
}
