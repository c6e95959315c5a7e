package com.selverix.d2e.transform.component.xxx.generator;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;
import org.junit.jupiter.api.io.TempDir;

import com.selverix.d2e.metrics.XdcComponentMetrics;
import com.selverix.d2e.parm.ComponentParm;
import com.selverix.d2e.parm.FileDef;
import com.selverix.d2e.transform.common.xif.XifDocument;
import com.selverix.d2e.transform.common.xif.XifEndOfDocument;
import com.selverix.d2e.transform.common.xif.XifPage;
import com.selverix.d2e.transform.common.xif.XifTestPages;
import com.selverix.d2e.transform.component.xxx.generator.parm.XxxGeneratorParm;
import com.selverix.d2e.xdc.common.XdcTestJob;

/**
 * The XXX generator job at its default tuning (one translator thread, one I/O thread): the
 * component thread numbers the pages into the translators' queue, the translator hands them on to
 * the writer's queue, and the writer writes them in that order into the one document and ends the
 * job.
 */
class XxxGeneratorTest
{
    @Test
    @Timeout(value = 30, unit = TimeUnit.SECONDS, threadMode = Timeout.ThreadMode.SEPARATE_THREAD)
    void threePagesAreWrittenInOrderAtDefaultTuning(@TempDir Path dir) throws Exception
    {
        XdcTestJob job = XdcTestJob.create(dir);
        ComponentParm id = new ComponentParm();
        id.setName("Xxx1");
        id.setPart("VXXXG");
        XxxGenerator generator = new XxxGenerator(id);
        XxxGeneratorParm parm = new XxxGeneratorParm();
        FileDef out = new FileDef();
        out.parseLocation(dir.resolve("out.xxx").toString());
        parm.getFdOutput().addEntry(out);
        // Checking the defaults makes sure this run goes through the translator and writer
        // threads.
        assertEquals(1, parm.getTuning().getTranslatorCount());
        assertEquals(1, parm.getTuning().getIOThreadCount());

        generator.setComponentMetrics(new XdcComponentMetrics());
        job.add(generator, "Xxx1", "VXXXG", parm);
        generator.startComponent();
        generator.processEvent(new XifDocument("1"), null);
        for (int n = 1; n <= 3; n++)
        {
            XifPage page = XifTestPages.page(null, null);
            // These numbers give the order the writer has to keep.
            page.setDocumentPageNumber(n);
            generator.processEvent(page, null);
        }
        generator.processEvent(new XifEndOfDocument(), null);
        // A null event ends the input. The writer thread then finishes the document and reports
        // the generator finished.
        generator.processEvent(null, null);
        // This loop is bounded only by the 30-second timeout, which runs the test in a thread of
        // its own.
        while (!job.finished.contains(generator))
            Thread.sleep(20);

        assertFalse(job.isErrored());
        assertEquals(3, generator.getGeneratorStatus().getPagesGenerated());
        // The preamble and postamble appear once each, around the three pages of the one document.
        assertEquals("PreambleXxxGenerator page 1XxxGenerator page 2XxxGenerator page 3Postamble",
            Files.readString(dir.resolve("out.xxx")));
    }
}
