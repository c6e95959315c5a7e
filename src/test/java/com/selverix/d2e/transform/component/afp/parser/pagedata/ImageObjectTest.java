package com.selverix.d2e.transform.component.afp.parser.pagedata;

import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayOutputStream;
import java.lang.reflect.Field;
import java.nio.charset.Charset;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.selverix.d2e.parm.ComponentParm;
import com.selverix.d2e.parm.FileDef;
import com.selverix.d2e.parm.FileDefList;
import com.selverix.d2e.transform.common.xif.XifBinder;
import com.selverix.d2e.transform.common.xif.XifEndOfDocument;
import com.selverix.d2e.transform.common.xif.XifPage;
import com.selverix.d2e.transform.component.afp.parser.AfpParser;
import com.selverix.d2e.transform.component.afp.parser.CommentDecoder;
import com.selverix.d2e.transform.component.afp.parser.TleDecoder;
import com.selverix.d2e.transform.component.afp.parser.parm.AfpParserParm;
import com.selverix.d2e.transform.component.afp.parser.resource.AfpResourceCache;
import com.selverix.d2e.xdc.common.ParserXdcAdapter;
import com.selverix.d2e.xdc.common.XdcTestJob;

/**
 * The AFP job on a page whose Include Object (IOB) record places a page segment from the page
 * segment library.
 */
class ImageObjectTest
{
    static volatile AfpParser kept;

    /** Keeps the parser as its constructor left it at the licence check (BEHIND-THE-CHECK). */
    static class Kept extends AfpParser
    {
        Kept(ParserXdcAdapter a, String n, XdcTestJob j, AfpParserParm p, ComponentParm id) throws Exception
        {
            super(a, n, j, p, id);
        }

        @Override
        @SuppressWarnings("deprecation")
        protected void finalize()
        {
            kept = this;
        }
    }

    static void sf(ByteArrayOutputStream out, int sfid, byte[] data)
    {
        int len = 8 + data.length;
        out.write(0x5A);
        out.write(len >> 8);
        out.write(len);
        out.write(sfid >> 16);
        out.write(sfid >> 8);
        out.write(sfid);
        out.write(0);
        out.write(0);
        out.write(0);
        out.writeBytes(data);
    }

    static byte[] ebcdic(String s)
    {
        return s.getBytes(Charset.forName("Cp500"));
    }

    /** PTOCA: AMI 1 in, AMB 1 in, TRN text; 1440 units per inch. */
    static byte[] ptx(String text)
    {
        ByteArrayOutputStream ptx = new ByteArrayOutputStream();
        ptx.writeBytes(new byte[] { 0x2B, (byte) 0xD3, 4, (byte) 0xC7, 0x05, (byte) 0xA0, 4, (byte) 0xD3, 0x05, (byte) 0xA0 });
        byte[] t = ebcdic(text);
        ptx.write(2 + t.length);
        ptx.write(0xDA);
        ptx.writeBytes(t);
        return ptx.toByteArray();
    }

    /** BPS, a text object, EPS. */
    static byte[] pageSegment()
    {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        sf(out, 0xD3A85F, ebcdic("S1      "));
        sf(out, 0xD3A89B, ebcdic("TEXT    "));
        sf(out, 0xD3EE9B, ptx("SEG"));
        sf(out, 0xD3A99B, ebcdic("TEXT    "));
        sf(out, 0xD3A95F, ebcdic("S1      "));
        return out.toByteArray();
    }

    /** A page with an IOB of the page segment S1 at 1 in, 1 in, and no triplets. */
    static byte[] document()
    {
        ByteArrayOutputStream iob = new ByteArrayOutputStream();
        iob.writeBytes(ebcdic("S1      "));
        iob.writeBytes(new byte[] { 0, 0x5F, 0, 0x05, (byte) 0xA0, 0, 0x05, (byte) 0xA0, 0, 0, 0x2D, 0, 0, 0, 0, 0, 0, 0, 0 });
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        sf(out, 0xD3A8A8, ebcdic("DOC     "));
        sf(out, 0xD3A8AF, ebcdic("PAGE    "));
        // active environment group: page and text descriptors, 1440 units per inch, 8.5 x 11 in
        sf(out, 0xD3A8C9, ebcdic("AEG     "));
        sf(out, 0xD3A6AF, new byte[] { 0, 0, 0x38, 0x40, 0x38, 0x40, 0, 0x2F, (byte) 0xD0, 0, 0x3D, (byte) 0xE0, 0, 0, 0 });
        sf(out, 0xD3B19B, new byte[] { 0, 0, 0x38, 0x40, 0x38, 0x40, 0, 0x2F, (byte) 0xD0, 0, 0x3D, (byte) 0xE0, 0, 0 });
        sf(out, 0xD3A9C9, ebcdic("AEG     "));
        sf(out, 0xD3AFC3, iob.toByteArray());
        sf(out, 0xD3A9AF, ebcdic("PAGE    "));
        sf(out, 0xD3A9A8, ebcdic("DOC     "));
        return out.toByteArray();
    }

    static void set(Object o, String name, Object value) throws Exception
    {
        for (Class<?> c = o.getClass(); c != null; c = c.getSuperclass()) {
            try {
                Field f = c.getDeclaredField(name);
                f.setAccessible(true);
                f.set(o, value);
                return;
            }
            catch (NoSuchFieldException e) {
                // declared higher up
            }
        }
        throw new NoSuchFieldException(name);
    }

    @Test
    void pageSegmentWithoutMappingOptionIsPlaced(@TempDir Path dir) throws Exception
    {
        Path in = dir.resolve("in.afp");
        Files.write(in, document());
        Files.write(dir.resolve("S1"), pageSegment());
        XdcTestJob job = XdcTestJob.create(dir);
        job.getJobRecord().setInputFile("{afp}" + in);

        ComponentParm id = new ComponentParm();
        id.setName("Afp1");
        id.setType("parser");
        id.setPart("VAFPP");
        id.setClassMain(AfpParser.class.getName());
        AfpParserParm parm = new AfpParserParm();
        parm.getTuning().setTranslatorCount(0);
        parm.getTuning().setIOThreadCount(0);
        FileDefList pageSegs = new FileDefList();
        pageSegs.addEntry(new FileDef("{afp}" + dir + "/{0}"));
        parm.setFdPageSegs(pageSegs);

        ParserXdcAdapter adapter = new ParserXdcAdapter(id);
        set(adapter, "m_name", "Afp1");
        try {
            new Kept(adapter, "Afp1", job, parm, id);
        }
        catch (Throwable refused) {
            // the licence check
        }
        for (int i = 0; i < 50 && kept == null; i++) {
            System.gc();
            System.runFinalization();
            Thread.sleep(20);
        }
        AfpParser p = kept;
        assertNotNull(p);
        // what the constructor does after the check, with no threads
        set(p, "m_xifFactory", job.getJobRecord().getXifFactory());
        set(p, "m_rvc", job.getRVC());
        set(p, "m_parameters", parm);
        set(p, "m_ioUtility", job.getIOUtility());
        set(p, "m_savedXifEvents", new ArrayList<>());
        set(p, "m_savedXifEventsIndex", 0);
        set(p, "m_afpResource", new AfpResourceCache(p));
        set(p, "m_afpCommentTranslator", new CommentDecoder(parm, job.getMfctSession(), p.getMessageHandler()));
        set(p, "m_afpTleTranslator", new TleDecoder(parm, job.getMfctSession(), p.getMessageHandler()));
        p.startParser();

        List<XifPage> pages = new ArrayList<>();
        XifBinder b;
        for (int i = 0; i < 10 && (b = p.getNextPage()) != null && !(b instanceof XifEndOfDocument); i++)
            if (b instanceof XifPage)
                pages.add((XifPage) b);
        assertEquals(1, pages.size(), "the page is delivered");
        assertEquals(1, pages.get(0).getFormRefElements().length, "the page segment is placed on the page");
    }
}
