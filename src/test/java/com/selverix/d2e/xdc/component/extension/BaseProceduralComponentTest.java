package com.selverix.d2e.xdc.component.extension;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.selverix.d2e.transform.common.xif.XifPage;
import com.selverix.d2e.xdc.common.XdcCollector;
import com.selverix.d2e.xdc.common.XdcTestJob;

/** A user procedure run by the procedural component between a producer and a consumer. */
class BaseProceduralComponentTest
{
    static class FailingProcedure extends BaseProceduralComponent
    {
        public void runProcedure() throws Exception
        {
            getNextDocument();
            throw new IllegalStateException("the procedure failed");
        }
        public com.selverix.d2e.parm.ComponentParm getComponentId() { return null; }
    }

    @Test
    void aFailingProcedureErrorsTheJob(@TempDir Path dir) throws Exception
    {
        XdcTestJob job = XdcTestJob.create(dir);
        FailingProcedure procedure = (FailingProcedure) job.add(new FailingProcedure(), "procedure", "0", null);
        XdcCollector collector = new XdcCollector();
        procedure.addConsumer(collector);
        procedure.startComponent();

        XifPage eof = job.getJobRecord().getXifFactory().createXifPage(1);
        eof.setEndOfFile(true);
        procedure.processEvent(eof, null);
        procedure.join(10000);

        assertFalse(procedure.isAlive());
        assertTrue(((XifPage) collector.events.get(0)).isEndOfFile());
        assertTrue(job.isErrored());
    }
}
