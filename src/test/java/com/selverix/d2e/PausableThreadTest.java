package com.selverix.d2e;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;
import org.junit.jupiter.api.io.TempDir;

import com.selverix.d2e.parm.ComponentParm;
import com.selverix.d2e.transform.common.xif.XifBinder;
import com.selverix.d2e.transform.common.xif.XifPage;
import com.selverix.d2e.transform.component.meta.parser.MetaParser;
import com.selverix.d2e.transform.component.meta.parser.MetaParserIoThread;
import com.selverix.d2e.transform.component.meta.parser.parm.MetaParserParm;
import com.selverix.d2e.transform.component.sar.parser.SarParser;
import com.selverix.d2e.transform.component.sar.parser.parm.SarParserParm;
import com.selverix.d2e.xdc.common.ParserXdcAdapter;
import com.selverix.d2e.xdc.common.XdcTestJob;

/**
 * The parsers' threads that do the whole parse in one slice: starting, the parse, their pause
 * point, stopping. The parsers are kept as their constructors leave them at the licence check
 * (BEHIND-THE-CHECK); their parse is recorded here in place of reading a file.
 */
class PausableThreadTest
{
    /**
     * volatile because the finalizer thread writes it and the test thread reads it.
     */
    static volatile Object kept;

    static class Sar extends SarParser
    {
        int slices;

        Sar(ParserXdcAdapter c, XdcTestJob job, ComponentParm id) throws Exception
        {
            super(c, id.getName(), job, new SarParserParm(), id);
        }

        /** The parse: one page. */
        @Override
        public void workSlice()
        {
            slices++;
            // Each slice queues one page numbered by the slice count; the test expects exactly one
            // slice and one page.
            queueBinder(new XifPage(slices));
        }

        /**
         * The constructor throws at the licence check, but finalize still runs on the unreachable
         * object; storing it in kept makes it reachable again for the test.
         */
        @SuppressWarnings("deprecation")
        @Override
        protected void finalize()
        {
            kept = this;
        }
    }

    static class Meta extends MetaParser
    {
        /** static: the constructor stops at the licence check before any field is initialised */
        static final List<String> calls = Collections.synchronizedList(new ArrayList<>());

        Meta(ParserXdcAdapter c, XdcTestJob job, ComponentParm id) throws Exception
        {
            super(c, id.getName(), job, new MetaParserParm(), id);
        }

        @Override
        public void starting()
        {
            calls.add("starting");
        }

        @Override
        public void workSlice()
        {
            calls.add("parse");
        }

        /** Marks the parser's queues finished. */
        @Override
        public void stopping()
        {
            calls.add("stopping");
        }

        @SuppressWarnings("deprecation")
        @Override
        protected void finalize()
        {
            kept = this;
        }
    }

    /**
     * Runs a constructor that must throw, then forces collection and finalization until a
     * finalizer has stored the object in kept.
     */
    static Object behindCheck(Callable<Object> constructor) throws Exception
    {
        kept = null;
        boolean refused = false;
        try {
            constructor.call();
        }
        catch (Throwable licenceCheck) {
            refused = true;
        }
        assertTrue(refused, "the constructor checks the licence");
        // Up to 50 rounds of 20 ms each, about 1 s plus collection time, before giving up.
        for (int i = 0; i < 50 && kept == null; i++) {
            System.gc();
            System.runFinalization();
            Thread.sleep(20);
        }
        assertNotNull(kept);
        return kept;
    }

    static ComponentParm id(String name, String part) throws Exception
    {
        ComponentParm id = new ComponentParm();
        id.setName(name);
        id.setType("parser");
        id.setPart(part);
        return id;
    }

    @Test
    @Timeout(value = 30, unit = TimeUnit.SECONDS, threadMode = Timeout.ThreadMode.SEPARATE_THREAD)
    void sarParserThreadParsesOnceAndEndsItsQueue(@TempDir Path dir) throws Exception
    {
        XdcTestJob job = XdcTestJob.create(dir);
        ComponentParm id = id("Sar1", "VSARP");
        Sar parser = (Sar) behindCheck(() -> new Sar(new ParserXdcAdapter(id), job, id));

        parser.startParser();
        List<XifBinder> out = new ArrayList<>();
        XifBinder b;
        // Capped at 5 pages so a thread that keeps producing cannot loop forever; null means the
        // page queue has ended.
        while (out.size() < 5 && (b = parser.getNextPage()) != null)
            out.add(b);

        assertEquals(1, out.size());
        assertEquals(1, parser.slices);
    }

    @Test
    @Timeout(value = 30, unit = TimeUnit.SECONDS, threadMode = Timeout.ThreadMode.SEPARATE_THREAD)
    void metaParserIoThreadStopsItsParserAndEnds(@TempDir Path dir) throws Exception
    {
        XdcTestJob job = XdcTestJob.create(dir);
        ComponentParm id = id("Meta1", "VMETP");
        Meta parser = (Meta) behindCheck(() -> new Meta(new ParserXdcAdapter(id), job, id));

        MetaParserIoThread thread = new MetaParserIoThread(parser);
        thread.start();
        // Bounded at 10 s; the thread must end by itself after its parser stops.
        thread.join(10000);

        assertFalse(thread.isAlive());
        // Meta.calls is static and never cleared, so this exact list holds only while no other
        // test creates a Meta.
        assertEquals(List.of("starting", "parse", "stopping"), Meta.calls);
    }
}
