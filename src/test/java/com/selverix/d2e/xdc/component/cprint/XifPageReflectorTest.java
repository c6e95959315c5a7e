package com.selverix.d2e.xdc.component.cprint;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.selverix.d2e.transform.common.xif.XifPage;
import com.selverix.d2e.xdc.common.XdcTestJob;

/**
 * The page reflector ends a constant-print project's pipeline: it hands each page to the page
 * consumer the project loader set as the job's user context (the loader's result, built here as
 * ConstantProjectLoader.load builds it), and finishes at the end-of-file page, which it keeps out.
 */
class XifPageReflectorTest
{
    @Test
    void pagesReachTheProjectResult(@TempDir Path dir) throws Exception
    {
        XdcTestJob job = XdcTestJob.create(dir);
        // ConstantProjectResult is an inner class, so it needs a loader instance for the job's
        // record.
        ConstantProjectLoader.ConstantProjectResult result =
            new ConstantProjectLoader(job.getJobRecord()).new ConstantProjectResult();
        // Set before init, so the reflector finds it whether it reads the user context at init or
        // per page.
        job.getJobRecord().setUserContext(result);
        XifPageReflector reflector = new XifPageReflector();
        job.add(reflector, "XifReflector1", "XifPageReflector", null);

        XifPage p1 = new XifPage(1), p2 = new XifPage(2), eof = new XifPage(3);
        eof.setEndOfFile(true);
        reflector.processEvent(p1, null);
        reflector.processEvent(p2, null);
        // Ordinary pages do not finish the reflector; only the end-of-file page does.
        assertTrue(job.finished.isEmpty());
        reflector.processEvent(eof, null);

        // The end-of-file page finishes the reflector but is not handed on, so the count is 2, not
        // 3.
        assertEquals(2, result.getPageCount());
        assertSame(p1, result.getPage(0));
        assertSame(p2, result.getPage(1));
        assertTrue(job.finished.contains(reflector));
    }
}
