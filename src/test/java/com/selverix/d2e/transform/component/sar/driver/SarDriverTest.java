package com.selverix.d2e.transform.component.sar.driver;

import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

import com.selverix.d2e.io.D2EInputStream;
import com.selverix.d2e.log.BufferedLogMessageHandler;
import com.selverix.d2e.transform.component.sar.driver.exceptions.PageFoundBeforeBeginPageRuntimeException;

/**
 * The SAR job's reading of a SAR file, as XifSarDriver (built by SarParser behind its licence
 * check) runs it: the REPORT.PCF section's new-page and print records become page starts and
 * positioned words, which XifSarDriver turns into XIF. Here the driver's own callbacks are
 * recorded instead.
 */
class SarDriverTest
{
    /** Records the callbacks that XifSarDriver implements. */
    static class Recorder extends SarDriver
    {
        final byte[] data;

        final List<String> events = new ArrayList<>();

        Recorder(byte[] data)
        {
            this.data = data;
            setLogger(new BufferedLogMessageHandler());
        }

        @Override
        protected D2EInputStream createInputSarStream()
        {
            return new D2EInputStream(new ByteArrayInputStream(data), "test.sar", "{mvsftp}");
        }

        @Override
        protected D2EInputStream createResourceSarStream()
        {
            return null;
        }

        @Override
        protected void doStartPage(int pageNumber, int pageWidth, int pageHeight)
        {
            events.add("page " + pageNumber + " " + pageWidth + "x" + pageHeight);
        }

        @Override
        protected void doWordOnPage(String word, int col, int row, int index)
        {
            events.add(word + "@" + col + "," + row + " f" + index);
        }

        @Override
        protected void doEndPage()
        {
            events.add("end page");
        }

        @Override
        protected void doEndDoc()
        {
            events.add("end doc");
        }
    }

    static void record(ByteArrayOutputStream out, byte[] rec)
    {
        int len = rec.length + 4;
        out.write(len >> 8);
        out.write(len & 0xFF);
        out.write(0);
        out.write(0);
        out.writeBytes(rec);
    }

    static byte[] section(int type, String name)
    {
        byte[] n = name.getBytes(Charset.forName("IBM037"));
        byte[] r = new byte[n.length + 1];
        r[0] = (byte) type;
        System.arraycopy(n, 0, r, 1, n.length);
        return r;
    }

    static void put2(byte[] r, int off, int v)
    {
        r[off] = (byte) (v >> 8);
        r[off + 1] = (byte) v;
    }

    static byte[] newPage(int width, int height)
    {
        byte[] r = new byte[41];
        r[0] = (byte) 0x8B;
        r[1] = 0x60;
        r[2] = 20;
        put2(r, 9, width);
        put2(r, 11, height);
        put2(r, 39, 300);
        return r;
    }

    /** A print record: "HI", a relative move of 20, "X"; at x 100, y 200, font 3. */
    static byte[] printLine()
    {
        byte[] r = new byte[65];
        r[0] = 0x40;
        r[1] = 0x60;
        r[2] = 32;
        put2(r, 3, 2);
        put2(r, 5, 200 + 4351);
        put2(r, 7, 100 + 4725);
        put2(r, 11, 3);
        put2(r, 15, 1);
        put2(r, 17, 1);
        put2(r, 33, 1);   // relative moves
        put2(r, 35, 30);  // char length
        put2(r, 37, 50);  // total length
        put2(r, 39, 3);   // chars
        put2(r, 41, 2);
        put2(r, 43, 2550);
        int[][] items = { { 'H', 10 }, { 'I', 10 }, { 0xFFF6, 20 }, { 'X', 10 }, { 0xFFFB, 0 } };
        for (int i = 0; i < items.length; i++)
        {
            put2(r, 45 + 4 * i, items[i][0]);
            put2(r, 47 + 4 * i, items[i][1]);
        }
        return r;
    }

    static byte[] sar(boolean pageFirst)
    {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        record(out, new byte[] { 0x00, 0x01 }); // header record, ignored
        record(out, section(0xE2, "OTHER.DAT"));
        record(out, printLine());
        record(out, section(0xE2, "REPORT.PCF"));
        if (pageFirst)
            record(out, newPage(2550, 3300));
        record(out, printLine());
        record(out, newPage(3300, 2550));
        record(out, printLine());
        return out.toByteArray();
    }

    @Test
    void reportSectionBecomesPagesWithPositionedWords() throws Exception
    {
        Recorder driver = new Recorder(sar(true));
        driver.process();
        assertEquals(List.of("page 1 2550x3300", "HI@100,200 f3", "X@140,200 f3", "end page",
                "page 2 3300x2550", "HI@100,200 f3", "X@140,200 f3", "end doc"), driver.events);
    }

    @Test
    void printRecordBeforeAnyPageIsRejected()
    {
        Recorder driver = new Recorder(sar(false));
        assertThrows(PageFoundBeforeBeginPageRuntimeException.class, driver::process);
    }
}
