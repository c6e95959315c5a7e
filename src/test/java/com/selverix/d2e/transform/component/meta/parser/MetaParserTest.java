package com.selverix.d2e.transform.component.meta.parser;

import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayOutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.nio.charset.Charset;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;
import org.junit.jupiter.api.io.TempDir;

import com.selverix.d2e.parm.ComponentParm;
import com.selverix.d2e.parm.FileDef;
import com.selverix.d2e.parm.FileDefList;
import com.selverix.d2e.transform.common.xif.XifBinder;
import com.selverix.d2e.transform.common.xif.XifDocument;
import com.selverix.d2e.transform.common.xif.XifEndOfDocument;
import com.selverix.d2e.transform.common.xif.XifPage;
import com.selverix.d2e.transform.common.xif.XifTextElement;
import com.selverix.d2e.transform.component.meta.common.color.MetaColorHandler;
import com.selverix.d2e.transform.component.meta.common.jsl.JslManager;
import com.selverix.d2e.transform.component.meta.common.jsl.value.JslValueString;
import com.selverix.d2e.transform.component.meta.parser.parm.MetaParserParm;
import com.selverix.d2e.transform.component.meta.parser.resource.ResourceRegistry;
import com.selverix.d2e.xdc.common.ParserXdcAdapter;
import com.selverix.d2e.xdc.common.XdcTestJob;

/**
 * The Metacode job: MetaParser, begun behind its licence check (its constructor stops at setID;
 * the test does what the constructor does after it), reads line-mode records with ANSI carriage
 * control under the JSL that the parameters name, and delivers XIF pages through getNextPage.
 */
class MetaParserTest
{
    static final String JSL = String.join("\r\n",
            "TST: JDL;",
            "P1: PDE FONTS=(TEST01);",
            "DFL: JDE;",
            "     VOLUME HOST=IBMONL,CODE=EBCDIC;",
            "     OUTPUT FORMAT=P1;",
            "     LINE DATA=(1,132);",
            "     RECORD LENGTH=133,STRUCTURE=VB;",
            "END;", "");

    static volatile Object kept;

    /** MetaParser as its constructor leaves it at the licence check, kept by finalize. */
    static class Kept extends MetaParser
    {
        Kept(ParserXdcAdapter a, XdcTestJob job, MetaParserParm parm, ComponentParm id) throws Exception
        {
            super(a, id.getName(), job, parm, id);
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
        Field f = MetaParser.class.getDeclaredField(name);
        f.setAccessible(true);
        f.set(o, value);
    }

    /**
     * A portrait fixed-pitch .FNT as Fnt reads it: the 0x200 header (raster bytes swapped in
     * pairs), 8-byte entries up to 0x7F (printable codes a glyph 8 dots wide and 8 rows high at
     * raster offset 0, the others none), each 10 dots wide, then the raster data.
     */
    static byte[] font()
    {
        byte[] f = new byte[0x200 + 0x400 + 64];
        f[0] = 'P';
        f[1] = 'P';
        f[4] = 40;
        f[6] = 10;
        f[0x10] = 0x7F;
        f[0x20] = 1;
        for (int c = 0; c <= 0x7F; c++)
        {
            int e = 0x200 + 8 * c;
            if (c > 0x20)
            {
                f[e + 4] = (byte) 0xF8;
                f[e + 5] = (byte) 0xFF;
            }
            else
                f[e + 1] = 2;
            f[e + 6] = 10;
        }
        java.util.Arrays.fill(f, 0x600, f.length, (byte) 0xFF);
        return f;
    }

    /** The Metacode parser of a job on dir/in.mta (written unless missing), begun behind its licence check. */
    static MetaParser parser(Path dir, boolean missing, String... lines) throws Exception
    {
        return parser(dir, missing, JSL, lines);
    }

    static MetaParser parser(Path dir, boolean missing, String jslText, String[] lines) throws Exception
    {
        Path input = dir.resolve("in.mta");
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (String line : lines)
        {
            byte[] rec = line.getBytes(Charset.forName("IBM037"));
            out.write((rec.length + 4) >> 8);
            out.write(rec.length + 4);
            out.write(0);
            out.write(0);
            out.writeBytes(rec);
        }
        if (!missing)
            Files.write(input, out.toByteArray());
        Files.writeString(dir.resolve("TST.jsl"), jslText);
        Files.write(dir.resolve("TEST01.fnt"), font());
        XdcTestJob job = XdcTestJob.create(dir);
        job.getJobRecord().setInputFile("{mvsftp}" + input);

        MetaParserParm parm = new MetaParserParm();
        parm.setParmByName("InitialJdl", "TST");
        parm.setParmByName("InitialJde", "DFL");
        FileDefList jsl = new FileDefList();
        jsl.addEntry(new FileDef("{crlf}" + dir + "/{0}.jsl"));
        parm.setFdJsl(jsl);
        FileDefList fnt = new FileDefList();
        fnt.addEntry(new FileDef("{F128}" + dir + "/{0}.fnt"));
        parm.setFdFnt(fnt);

        ComponentParm id = new ComponentParm();
        id.setName("Meta1");
        id.setType("parser");
        id.setPart("VMETP");
        id.setClassMain(MetaParser.class.getName());
        kept = null;
        assertThrows(Throwable.class, () -> new Kept(new ParserXdcAdapter(id), job, parm, id), "the licence check");
        for (int i = 0; i < 50 && kept == null; i++)
        {
            System.gc();
            System.runFinalization();
            Thread.sleep(20);
        }
        MetaParser p = (MetaParser) kept;
        // what the constructor does after setID
        set(p, "m_parameters", parm);
        set(p, "m_ioUtility", job.getIOUtility());
        set(p, "m_startPage", p.getStartPage());
        set(p, "m_stopPage", p.getStopPage());
        JslManager jslManager = new JslManager();
        set(p, "m_jslManager", jslManager);
        MetaColorHandler colors = new MetaColorHandler(p.getMessageHandler(), job.getMfctSession());
        set(p, "m_colorHandler", colors);
        set(p, "m_resourceHandler", new ResourceRegistry(p, jslManager, colors));
        set(p, "m_xifFactory", job.getJobRecord().getXifFactory());
        Method setup = MetaParser.class.getDeclaredMethod("setupThreadsAndQueues");
        setup.setAccessible(true);
        setup.invoke(p);
        return p;
    }

    /** Starts the parser and takes what it delivers, as the adapter's work slice does. */
    static List<XifBinder> run(MetaParser parser)
    {
        parser.startParser();
        List<XifBinder> b = new ArrayList<>();
        XifBinder next;
        while (b.size() < 10 && (next = parser.getNextPage()) != null)
            b.add(next);
        return b;
    }

    static String text(XifBinder page)
    {
        StringBuilder sb = new StringBuilder();
        for (XifTextElement t : ((XifPage) page).getTextElements())
            sb.append(t.getText()).append(' ');
        return sb.toString().trim();
    }

    @Test
    @Timeout(value = 30, unit = TimeUnit.SECONDS)
    void metacodeJobGivesEachPageWithItsText(@TempDir Path dir) throws Exception
    {
        List<XifBinder> b = run(parser(dir, false, "1PAGE ONE", " second line", "1PAGE TWO"));
        assertEquals(4, b.size(), "document, two pages, end of document: " + b);
        assertTrue(b.get(0) instanceof XifDocument);
        assertEquals("PAGE ONE second line", text(b.get(1)));
        assertEquals("PAGE TWO", text(b.get(2)));
        assertTrue(b.get(3) instanceof XifEndOfDocument);
    }

    /** A JDE without a PDE prints in the standard format FMT1, whose font L0112B is the system's own. */
    @Test
    @Timeout(value = 30, unit = TimeUnit.SECONDS)
    void theStandardFormatReadsTextInTheDefaultFont(@TempDir Path dir) throws Exception
    {
        String jsl = JSL.replace("P1: PDE FONTS=(TEST01);\r\n", "").replace("     OUTPUT FORMAT=P1;\r\n", "");
        List<XifBinder> b = run(parser(dir, false, jsl, new String[] { "1PAGE ONE" }));
        assertEquals("PAGE ONE", text(b.get(1)));
    }

    @Test
    @Timeout(value = 30, unit = TimeUnit.SECONDS)
    void missingInputErrorsTheJobAndEndsGetNextPage(@TempDir Path dir) throws Exception
    {
        MetaParser parser = parser(dir, true, "1PAGE ONE");
        parser.startParser();
        assertNull(parser.getNextPage(), "no page, and getNextPage does not wait for good");
        assertTrue(parser.getJob().isErrored());
    }

    /** A new JDE resets the DJDE state: the palette a DJDE gave the pages before is gone. */
    @Test
    void resetDropsTheColorsOfThePagesBefore()
    {
        DjdeState state = new DjdeState(null, null);
        state.setPalette(new JslValueString("RED".getBytes(Charset.forName("US-ASCII")), 1, 'A'));
        assertEquals("RED", state.resolveColors(null, null).getInkName());
        state.reset();
        assertNull(state.resolveColors(null, null).getInkName());
    }

    /** Texts of the pages among the delivered binders. */
    static List<String> pages(List<XifBinder> b)
    {
        List<String> t = new ArrayList<>();
        for (XifBinder x : b)
            if (x instanceof XifPage)
                t.add(text(x));
        return t;
    }

    /** An NE test on a table of two constants holds only for a field that matches neither. */
    @Test
    @Timeout(value = 30, unit = TimeUnit.SECONDS)
    void notEqualRstackTestBreaksOnlyWhereNoConstantMatches(@TempDir Path dir) throws Exception
    {
        String jsl = JSL.replace("DFL: JDE;\r\n", "DFL: JDE;\r\nT1: TABLE CONSTANT=('AAA','BBB');\r\n"
                + "C1: CRITERIA CONSTANT=(1,3,NE,T1);\r\n")
                .replace("END;", "     RSTACK TEST=C1,DELIMITER=YES;\r\nEND;");
        MetaParser parser = parser(dir, false, jsl, new String[] { "1AAA", " BBB", " CCC", " AAA" });
        parser.getParameters().setParmByName("EnableRstackDocumentBreaks", "true");
        assertEquals(List.of("AAA BBB CCC", "AAA"), pages(run(parser)));
    }

    /** A masked table test reads the type of EBCDIC letters (codes above 0x7F) from the TCODE table. */
    @Test
    @Timeout(value = 30, unit = TimeUnit.SECONDS)
    void maskedRstackTestTypesEbcdicLetters(@TempDir Path dir) throws Exception
    {
        String jsl = JSL.replace("DFL: JDE;\r\n", "DFL: JDE;\r\nTC1: TCODE DEFAULT=EBCDIC;\r\n"
                + "T1: TABLE CONSTANT=('@@@'),MASK=('?' '%' '@');\r\nC1: CRITERIA CONSTANT=(1,3,EQ,T1);\r\n")
                .replace("CODE=EBCDIC;", "CODE=EBCDIC,TCODE=TC1;")
                .replace("END;", "     RSTACK TEST=C1,DELIMITER=YES;\r\nEND;");
        MetaParser parser = parser(dir, false, jsl, new String[] { "1AAA", " 123", " BBB", " 456" });
        parser.getParameters().setParmByName("EnableRstackDocumentBreaks", "true");
        assertEquals(List.of("AAA", "123 BBB", "456"), pages(run(parser)));
        assertFalse(parser.getJob().isErrored());
    }

    /**
     * OVERPRINT=MERGE puts three records on one line; the third fills the gap between the first
     * two in its own font (font index byte 1: '1' is the first font, '2' the second).
     */
    @Test
    @Timeout(value = 30, unit = TimeUnit.SECONDS)
    void mergedOverprintKeepsTheFontOfEachRecord(@TempDir Path dir) throws Exception
    {
        Files.write(dir.resolve("TEST02.fnt"), font());
        String jsl = JSL.replace("FONTS=(TEST01)", "FONTS=(TEST01,TEST02)")
                .replace("LINE DATA=(1,132);", "LINE DATA=(2,131),FONTINDEX=1,OVERPRINT=MERGE;");
        List<XifBinder> b = run(parser(dir, false, jsl, new String[] { "11A", "+1A  DEF", "+2 XY" }));
        StringBuilder sb = new StringBuilder();
        for (XifTextElement t : ((XifPage) b.get(1)).getTextElements())
            sb.append(t.getText()).append('/').append(t.getFont().getName()).append(' ');
        assertEquals("A/MetaXifFont:TEST01 XY/MetaXifFont:TEST02 DEF/MetaXifFont:TEST01", sb.toString().trim());
    }

    /**
     * Routed text (DJDE RTEXT) on a 2-up page whose first logical page holds no record: machine
     * carriage control spaces and skips back (no print) past it. The routed text is still printed.
     */
    @Test
    @Timeout(value = 30, unit = TimeUnit.SECONDS)
    void routedTextPrintsOnAPageWhoseFirstLogicalPageIsEmpty(@TempDir Path dir) throws Exception
    {
        String jsl = JSL.replace("DFL: JDE;\r\n", "DFL: JDE;\r\n     IDEN PREFIX='$$DJDE',OFFSET=1,SKIP=1;\r\n")
                .replace("FONTS=(TEST01)", "FONTS=(TEST01),BEGIN=((0.5,0.5),(0.5,5.5))")
                .replace("LINE DATA=(1,132);", "LINE DATA=(1,132),PCCTYPE=IBM1403;");
        String print = new String(new byte[] { 0x09 }, "IBM037"), space3 = new String(new byte[] { 0x1B }, "IBM037"),
                skip1 = new String(new byte[] { (byte) 0x8B }, "IBM037");
        MetaParser parser = parser(dir, false, jsl, new String[] { print + "$$DJDE RTEXT='HELLO',END;", print + "PAGE ONE",
                skip1, space3, skip1, space3, skip1, print + "PAGE TWO" });
        List<String> texts = pages(run(parser));
        assertFalse(parser.getJob().isErrored());
        assertTrue(texts.contains("PAGE TWO"), texts.toString());
        assertEquals(2, java.util.Collections.frequency(texts, "HELLO"), "a routed page for each page: " + texts);
    }
}
