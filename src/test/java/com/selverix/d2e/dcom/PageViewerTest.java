package com.selverix.d2e.dcom;

import static org.junit.jupiter.api.Assertions.*;

import java.lang.reflect.Field;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.selverix.d2e.D2eProcess;
import com.selverix.d2e.transform.component.afp.parser.parm.AfpParserParm;
import com.selverix.d2e.xdc.common.XdcTestJob;

/**
 * The page viewer's job, begun behind the licence check: the job logs its start messages, then
 * stops at the parser's part licence check; the viewer hands back the messages the job logged.
 */
class PageViewerTest
{
    @Test
    void messagesOfTheViewedJobAreKept(@TempDir Path dir) throws Exception
    {
        XdcTestJob job = XdcTestJob.create(dir);
        // the system as D2eProcess holds it once the check has passed
        Field started = D2eProcess.class.getDeclaredField("m_systemHasBeenStarted");
        Field manager = D2eProcess.class.getDeclaredField("m_jobManager");
        Field resources = D2eProcess.class.getDeclaredField("m_resourceManager");
        started.setAccessible(true);
        manager.setAccessible(true);
        resources.setAccessible(true);
        D2eProcess process = D2eProcess.getInstance();
        Object[] old = { started.get(process), manager.get(process), resources.get(process) };
        PageViewer viewer = new PageViewer();
        try {
            started.set(process, true);
            manager.set(process, job.getJobManager());
            resources.set(process, job.getJobManager().getResourceManager());
            viewer.initApplication("afpparser", new AfpParserParm(), null, null, 0,
                                   job.getJobRecord().getApplication(), 100, "pv", dir.toString());
            assertThrows(Exception.class, () -> viewer.gotoPage(1));
        }
        finally {
            started.set(process, old[0]);
            manager.set(process, old[1]);
            resources.set(process, old[2]);
        }
        assertTrue(viewer.getMessages().length > 0);
        assertTrue(viewer.getReportString().contains("VersionInfo(Job)"), viewer.getReportString());
    }
}
