package com.selverix.d2e.transform.component.sar.driver;

import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.lang.reflect.Field;
import java.nio.charset.Charset;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.selverix.d2e.io.D2EInputStream;
import com.selverix.d2e.io.D2EOutputStream;
import com.selverix.d2e.log.BufferedLogMessageHandler;
import com.selverix.d2e.parm.ComponentParm;
import com.selverix.d2e.parm.FileDef;
import com.selverix.d2e.parm.FileDefList;
import com.selverix.d2e.transform.common.xif.XifBinder;
import com.selverix.d2e.transform.common.xif.XifDocument;
import com.selverix.d2e.transform.common.xif.XifEndOfDocument;
import com.selverix.d2e.transform.common.xif.XifPage;
import com.selverix.d2e.transform.common.xif.XifTextElement;
import com.selverix.d2e.transform.component.sar.driver.exceptions.PageFoundBeforeBeginPageRuntimeException;
import com.selverix.d2e.transform.component.sar.driver.exceptions.StreamCreationRuntimeException;
import com.selverix.d2e.transform.component.sar.parser.SarParser;
import com.selverix.d2e.transform.component.sar.parser.parm.IndexingModeEnum;
import com.selverix.d2e.transform.component.sar.parser.parm.SarParserParm;
import com.selverix.d2e.xdc.common.ParserXdcAdapter;
import com.selverix.d2e.xdc.common.XdcTestJob;
import com.selverix.framework.exceptions.GenericRuntimeException;

/**
 * The SAR job's reading of a SAR file, as XifSarDriver (built by SarParser behind its licence
 * check) runs it: the REPORT.PCF section's new-page and print records become page starts and
 * positioned words, which XifSarDriver turns into XIF. The driver's own callbacks are recorded
 * here, and the job is run through SarParser, begun behind its licence check, to the pages it
 * delivers.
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

    /** The report section: pages of one print line each, the first page's new-page record only if pageFirst. */
    static byte[] sar(boolean pageFirst, int pages)
    {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        record(out, new byte[] { 0x00, 0x01 }); // header record, ignored
        record(out, section(0xD9, "FONTS.INF"));
        record(out, new byte[] { 0x40, 'T', 'E', 'S', 'T', '0', '1', 0, 3 }); // TEST01 is font 3
        record(out, section(0xE2, "OTHER.DAT"));
        record(out, printLine());
        record(out, section(0xE2, "REPORT.PCF"));
        if (pageFirst)
            record(out, newPage(2550, 3300));
        record(out, printLine());
        for (int i = 1; i < pages; i++)
        {
            record(out, newPage(3300, 2550));
            record(out, printLine());
        }
        return out.toByteArray();
    }

    @Test
    void reportSectionBecomesPagesWithPositionedWords() throws Exception
    {
        Recorder driver = new Recorder(sar(true, 2));
        driver.process();
        assertEquals(List.of("page 1 2550x3300", "HI@100,200 f3", "X@140,200 f3", "end page",
                "page 2 3300x2550", "HI@100,200 f3", "X@140,200 f3", "end page", "end doc"), driver.events);
    }

    @Test
    void cleansingCopiesTheRecordsWhenReportPcfIsTheLastSection(@TempDir Path dir) throws Exception
    {
        Path cleansed = dir.resolve("out.sar");
        Recorder driver = new Recorder(sar(true, 2))
        {
            @Override
            protected D2EOutputStream createCleansedSarStream()
            {
                try
                {
                    return new D2EOutputStream(new FileOutputStream(cleansed.toFile()), cleansed.toString());
                }
                catch (IOException e)
                {
                    throw new UncheckedIOException(e);
                }
            }
        };
        driver.process();
        assertEquals("end doc", driver.events.get(driver.events.size() - 1));
        assertTrue(Files.size(cleansed) > 0);
    }

    @Test
    void indexFieldRangeEndingWithTheSegmentGivesItsValue()
    {
        SarIndexHandler h = new SarIndexHandler();
        h.setIndexingMode(IndexingModeEnum.MAIN_FIELD_SET);
        h.startField("ACCOUNT");
        h.addPageRangeValue(2, 3, "A1");
        h.finishField();
        h.startField("DATE");
        h.addPageRangeValue(1, 3, "D1");
        h.finishField();
        h.finishIndex();
        h.gotoPage(2);
        assertTrue(h.hasIndex());
        assertEquals("A1", h.getValueForField(0));
        assertEquals("D1", h.getValueForField(1), "pages 1 to 3 cover pages 2 to 3");
    }

    @Test
    void missingResourceSarIsNamed(@TempDir Path dir)
    {
        SarDriver driver = new SarDriver();
        driver.setLogger(new BufferedLogMessageHandler());
        String missing = dir.resolve("nosuch.res").toString();
        driver.setResourceSar(missing);
        StreamCreationRuntimeException e = assertThrows(StreamCreationRuntimeException.class, driver::process);
        assertEquals(missing, e.getFilename());
    }

    @Test
    void printRecordBeforeAnyPageIsRejected()
    {
        Recorder driver = new Recorder(sar(false, 2));
        assertThrows(PageFoundBeforeBeginPageRuntimeException.class, driver::process);
    }

    /**
     * A fixed-pitch portrait font as Fnt reads it: a 0x200 header, an 8-byte entry for each code
     * up to 0x7F (the printable ones a glyph 8 dots wide and 8 rows high at raster offset 0, the
     * others no raster), then the raster data.
     */
    static byte[] font()
    {
        byte[] f = new byte[0x200 + 0x600 + 64];
        f[0] = 'P'; // portrait
        f[1] = 'P'; // fixed pitch
        f[4] = 40;
        f[6] = 10;
        f[0x10] = 0x7F; // last code
        f[0x20] = 1; // raster bytes swapped in pairs
        for (int c = 0; c <= 0x7F; c++)
        {
            int e = 0x200 + 8 * c;
            if (c > 0x20)
            {
                f[e + 4] = (byte) 0xF8; // 512 - 0x1F8 = 8 dots wide
                f[e + 5] = (byte) 0xFF; // 128 - 0xFF / 2 = 1 byte of 8 rows
            }
            else
                f[e + 1] = 2; // no raster
            f[e + 6] = 10;
        }
        java.util.Arrays.fill(f, 0x800, f.length, (byte) 0xFF);
        return f;
    }

    /** The resource SAR: header, section TEST01.FNT. */
    static byte[] resource()
    {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        record(out, new byte[] { 0x00, 0x01 });
        record(out, section(0xE2, "TEST01.FNT"));
        byte[] f = font();
        byte[] r = new byte[f.length + 1];
        r[0] = 0x40;
        System.arraycopy(f, 0, r, 1, f.length);
        record(out, r);
        return out.toByteArray();
    }

    static volatile SarParser kept;

    /** SarParser as its constructor leaves it at the licence check (setID), kept by finalize. */
    static class KeptParser extends SarParser
    {
        KeptParser(ParserXdcAdapter a, XdcTestJob job, SarParserParm parm, ComponentParm id) throws Exception
        {
            super(a, "Sar1", job, parm, id);
        }

        @SuppressWarnings("deprecation")
        @Override
        protected void finalize()
        {
            kept = this;
        }
    }

    static void set(Object o, String name, Object value) throws Exception
    {
        Field f = SarParser.class.getDeclaredField(name);
        f.setAccessible(true);
        f.set(o, value);
    }

    /** The SAR parser of a job on the input file, begun behind its licence check. */
    static KeptParser parser(Path dir, Path input, SarParserParm parm) throws Exception
    {
        Path res = dir.resolve("res.sar");
        Files.write(res, resource());
        FileDefList resources = new FileDefList();
        resources.addEntry(new FileDef("{mvsftp}" + res));
        parm.setFdResourceSar(resources);
        XdcTestJob job = XdcTestJob.create(dir);
        job.getJobRecord().setInputFile("{mvsftp}" + input);
        ComponentParm id = new ComponentParm();
        id.setName("Sar1");
        id.setType("parser");
        id.setPart("VSARP");
        id.setClassMain(SarParser.class.getName());
        kept = null;
        assertThrows(Throwable.class, () -> new KeptParser(new ParserXdcAdapter(id), job, parm, id), "the licence check");
        for (int i = 0; i < 50 && kept == null; i++)
        {
            System.gc();
            System.runFinalization();
            Thread.sleep(20);
        }
        // what the constructor does after setID
        set(kept, "m_parameters", parm);
        set(kept, "m_ioUtility", job.getIOUtility());
        set(kept, "m_xifFactory", job.getJobRecord().getXifFactory());
        return (KeptParser) kept;
    }

    /** Starts the parser and takes what it delivers, as the program does. */
    static List<XifBinder> run(KeptParser parser)
    {
        parser.startParser();
        List<XifBinder> b = new ArrayList<>();
        XifBinder next;
        while (b.size() < 10 && (next = parser.getNextPage()) != null)
            b.add(next);
        return b;
    }

    @Test
    void sarJobGivesEveryPageWithTheTextAdjustedOnEachAxis(@TempDir Path dir) throws Exception
    {
        Path input = dir.resolve("in.sar");
        Files.write(input, sar(true, 2));
        SarParserParm parm = new SarParserParm();
        parm.setAdjustTextHorizontally(240);
        parm.setAdjustTextVertically(480);
        List<XifBinder> b = run(parser(dir, input, parm));
        assertEquals(4, b.size(), "document, two pages, end of document");
        assertTrue(b.get(0) instanceof XifDocument);
        assertTrue(b.get(3) instanceof XifEndOfDocument);
        for (XifBinder page : b.subList(1, 3))
        {
            XifTextElement hi = ((XifPage) page).getTextElements()[0];
            assertEquals("HI", hi.getText());
            // column 100, row 200 at 240 a dot, the row counted from the other edge of the page
            assertEquals(100 * 240 + 240, hi.getBaseLineX());
            assertEquals((3300 - 201) * 240 + 480, hi.getBaseLineY());
        }
    }

    @Test
    void sarJobGivesOnlyThePagesFromStartPageToStopPage(@TempDir Path dir) throws Exception
    {
        Path input = dir.resolve("in.sar");
        Files.write(input, sar(true, 3));
        SarParserParm parm = new SarParserParm();
        parm.setStartPage(2);
        parm.setStopPage(2);
        List<XifBinder> b = run(parser(dir, input, parm));
        assertEquals(3, b.size(), "document, page 2, end of document");
        assertEquals(2, ((XifPage) b.get(1)).getDocumentPageNumber());
    }

    @Test
    void missingSarInputIsReportedAsSuch(@TempDir Path dir) throws Exception
    {
        KeptParser parser = parser(dir, dir.resolve("none.sar"), new SarParserParm());
        GenericRuntimeException e = assertThrows(GenericRuntimeException.class, parser::openInputFile);
        assertEquals("Problem openning InputSar", e.getMessage());
    }
}
