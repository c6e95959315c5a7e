package com.selverix.d2e.xdc.common.controller;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.selverix.d2e.xdc.common.ComponentManager;
import com.selverix.d2e.xdc.common.XdcCollector;
import com.selverix.d2e.xdc.common.XdcTestJob;

/**
 * The page view of a job run with controllers: the controller of the viewed component hands the
 * requested results over to the waiting viewer.
 */
class XdcComponentControllerTest
{
    /** The viewed component is the last of the chain: it has no consumers. */
    @Test
    void endOfFileCompletesTheResultsOfTheLastComponent(@TempDir Path dir) throws Exception
    {
        XdcTestJob job = XdcTestJob.create(dir);
        // A separate manager over the job's job manager and job record. Its components table is
        // filled by hand below.
        ComponentManager manager = new ComponentManager(job.getJobManager(), job.getJobRecord(), true);
        XdcCollector root = new XdcCollector("last");
        XdcConsumerProducerController last = new XdcConsumerProducerController();
        last.setRootComponent(root);
        last.setComponentManager(manager);
        manager.getComponentsTable().put("last", last);

        PageFrameParameters parms = new PageFrameParameters();
        parms.setViewPoint("last", PageFrameParameters.VIEWPOINT_TYPE_INPUT);
        parms.setPageNumber(1);
        // The controller fills these results. getActualViewPoint is null until they are complete.
        parms.setResults(new PageFrameResults());
        last.setPageFrameParms(parms);

        // A null event is the end of file. Since "last" has no consumers, it must complete the
        // results itself.
        last.processEvent(null, null);
        assertEquals("last", parms.getResults().getActualViewPoint(), "the results are complete");
        assertTrue(parms.getResults().isEndOfFile());
        // The end of file still has to reach the root component after the results are handed over.
        assertTrue(root.ended, "the end of file is passed on");
    }
}
