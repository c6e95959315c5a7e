package com.selverix.d2e.transform.component.nulloutput.generator;

import static org.junit.jupiter.api.Assertions.*;

import com.selverix.d2e.metrics.XdcComponentMetrics;
import com.selverix.d2e.parm.ComponentParm;
import com.selverix.d2e.transform.common.xif.XifPage;
import com.selverix.d2e.transform.common.xif.XifTestPages;
import com.selverix.d2e.transform.component.nulloutput.generator.parm.NullOutputGeneratorParm;
import com.selverix.d2e.xdc.common.ParserXdcAdapter;
import com.selverix.d2e.xdc.common.XdcTestJob;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The null output generator consumes pages: a page is translated to nothing and left as it was. */
class NullOutputGeneratorTest
{
    @Test
    void pageIsConsumedWithoutOutput() throws Exception
    {
        NullOutputGenerator generator = new NullOutputGenerator(new ComponentParm());
        XifPage page = XifTestPages.page(null, null);
        page.setDocumentPageNumber(3);
        int elements = page.getElementCount();

        // The cast holds only while constructPage returns a NullOutputPage.
        NullOutputPage nullPage = (NullOutputPage) generator.constructPage(page, null, 1, 3);
        nullPage.process(generator.constructTranslator());

        // An unchanged element count shows that processing left the page as it was.
        assertEquals(elements, page.getElementCount());
        // The page content is a short text that names the generator and the document page number
        // set above.
        assertEquals("NullOutputGenerator page 3", new String(nullPage.getPageContent()));
        assertNull(generator.getFdOutput());
    }

    /**
     * A job that names an output file (the job record's output spec) runs its pages through the
     * null output generator, which has no output files: the page is consumed, nothing is written.
     */
    @Test
    void jobWithAnOutputFileNameConsumesItsPages(@TempDir Path dir) throws Exception
    {
        XdcTestJob job = XdcTestJob.create(dir);
        Path out = dir.resolve("out.txt");
        job.getJobRecord().setOutputFileSpec(out.toString());
        NullOutputGenerator generator = new NullOutputGenerator(new ComponentParm());
        NullOutputGeneratorParm parm = new NullOutputGeneratorParm();
        parm.getTuning().setTranslatorCount(0);
        parm.getTuning().setIOThreadCount(0);
        generator.setComponentMetrics(new XdcComponentMetrics());
        job.add(generator, "Null1", "VNULG", parm);
        ParserXdcAdapter producer = new ParserXdcAdapter(new ComponentParm());
        generator.addProducer(producer);
        generator.startComponent();
        generator.processEvent(XifTestPages.page(null, null), producer);
        // The null event follows the page from the same producer; the loop below then waits for
        // the generator to appear in job.finished.
        generator.processEvent(null, producer);
        // This polls at most 250 times 20 ms, about 5 seconds, before the assertions run.
        for (int i = 0; i < 250 && !job.finished.contains(generator); i++)
            Thread.sleep(20);

        assertTrue(job.finished.contains(generator));
        assertFalse(job.isErrored());
        assertEquals(1, generator.getGeneratorStatus().getPagesGenerated());
        // An output file spec is set, yet no file is created.
        assertFalse(Files.exists(out));
    }
}
