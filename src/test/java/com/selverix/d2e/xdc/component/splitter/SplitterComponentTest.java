package com.selverix.d2e.xdc.component.splitter;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.selverix.d2e.transform.common.xif.XifBinder;
import com.selverix.d2e.transform.common.xif.XifDocument;
import com.selverix.d2e.transform.common.xif.XifEndOfDocument;
import com.selverix.d2e.transform.common.xif.XifPage;
import com.selverix.d2e.xdc.common.XdcCollector;
import com.selverix.d2e.xdc.common.XdcEvent;
import com.selverix.d2e.xdc.common.XdcTestJob;
import com.selverix.d2e.xdc.component.splitter.parm.SplitterParm;

/**
 * The splitter drops the input's document breaks and makes documents of a fixed page count;
 * the last, partly filled document is closed before the end-of-file page, and the end of input
 * (null) is passed on without an error.
 */
class SplitterComponentTest
{
    @Test
    void fivePagesBecomeDocumentsOfTwoPages(@TempDir Path dir) throws Exception
    {
        SplitterParm parm = new SplitterParm();
        parm.setPagecount(2);
        XdcTestJob job = XdcTestJob.create(dir);
        SplitterComponent splitter = new SplitterComponent();
        job.add(splitter, "Split1", "Splitter", parm);
        XdcCollector out = new XdcCollector();
        splitter.addConsumer(out);
        splitter.startComponent();

        splitter.processEvent(new XifDocument("in"), null);
        for (int i = 1; i <= 5; i++) {
            splitter.processEvent(new XifPage(i), null);
            if (i == 3) splitter.processEvent(new XifEndOfDocument(), null);
        }
        XifPage eof = new XifPage(6);
        eof.setEndOfFile(true);
        splitter.processEvent(eof, null);
        splitter.processEvent(null, null);

        List<String> seen = new ArrayList<>();
        for (XdcEvent e : out.events) {
            XifBinder b = (XifBinder) e;
            if (b.getBinderType() == XifBinder.DOCUMENT) seen.add("D" + ((XifDocument) b).getOutputName());
            else if (b.getBinderType() == XifBinder.END_OF_DOCUMENT) seen.add("E");
            else seen.add(((XifPage) b).isEndOfFile() ? "EOF" : "P");
        }
        assertEquals(List.of("D1", "P", "P", "E", "D2", "P", "P", "E", "D3", "P", "E", "EOF"), seen);
        assertTrue(job.finished.contains(splitter));
        assertTrue(out.ended, "the end of input is passed on");
        assertFalse(job.isErrored());
    }
}
