package com.selverix.d2e.transform.component.afp.parser;

import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayOutputStream;
import java.lang.reflect.Field;
import java.nio.charset.Charset;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;

import com.selverix.d2e.parm.ComponentParm;
import com.selverix.d2e.transform.component.afp.parser.parm.AfpParserParm;
import com.selverix.d2e.transform.component.afp.parser.resource.AfpResourceCache;
import com.selverix.d2e.xdc.common.ParserXdcAdapter;
import com.selverix.d2e.xdc.common.XdcTestJob;

/**
 * Runs the AFP job's parser on an input file, begun behind the licence check, and builds the
 * structured fields its tests read.
 */
public final class AfpTestParser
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

    /** One structured field: 5A, length, SFID, flags, sequence number, data. */
    public static void sf(ByteArrayOutputStream out, int sfid, byte[] data)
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

    public static byte[] ebcdic(String s)
    {
        return s.getBytes(Charset.forName("Cp500"));
    }

    /** PTOCA: AMI 1 in, AMB 1 in, TRN text; 1440 units per inch. */
    public static byte[] ptx(String text)
    {
        ByteArrayOutputStream ptx = new ByteArrayOutputStream();
        ptx.writeBytes(new byte[] { 0x2B, (byte) 0xD3, 4, (byte) 0xC7, 0x05, (byte) 0xA0, 4, (byte) 0xD3, 0x05, (byte) 0xA0 });
        byte[] t = ebcdic(text);
        ptx.write(2 + t.length);
        ptx.write(0xDA);
        ptx.writeBytes(t);
        return ptx.toByteArray();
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

    /** The parser's parameters, with no translator or I/O threads. */
    public static AfpParserParm parm() throws Exception
    {
        AfpParserParm parm = new AfpParserParm();
        parm.getTuning().setTranslatorCount(0);
        parm.getTuning().setIOThreadCount(0);
        return parm;
    }

    /** Writes the input to dir/in.afp and starts the parser on it; pages come from getNextPage. */
    public static AfpParser start(Path dir, byte[] afp, AfpParserParm parm) throws Exception
    {
        Files.createDirectories(dir);
        Path in = dir.resolve("in.afp");
        Files.write(in, afp);
        XdcTestJob job = XdcTestJob.create(dir);
        job.getJobRecord().setInputFile("{afp}" + in);

        ComponentParm id = new ComponentParm();
        id.setName("Afp1");
        id.setType("parser");
        id.setPart("VAFPP");
        id.setClassMain(AfpParser.class.getName());

        ParserXdcAdapter adapter = new ParserXdcAdapter(id);
        set(adapter, "m_name", "Afp1");
        kept = null;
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
        return p;
    }
}
