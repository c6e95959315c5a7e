package com.selverix.d2e.transform.component.afp.parser.pageseg;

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
    /** One structured field: 5A, length, SFID, flags, sequence number, data. */
    static void sf(ByteArrayOutputStream out, int sfid, byte[] data)
    {
        int len = 8 + data.length;
        out.write(0x5A);
        out.write(len >> 8);
        out.write(len & 0xFF);
        out.write(sfid >> 16);
        out.write((sfid >> 8) & 0xFF);
        out.write(sfid & 0xFF);
        out.write(0);
        out.write(0);
        out.write(0);
        out.writeBytes(data);
    }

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
