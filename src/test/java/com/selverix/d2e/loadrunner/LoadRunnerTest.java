package com.selverix.d2e.loadrunner;

import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.lang.reflect.Field;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.selverix.d2e.D2eProcess;
import com.selverix.d2e.JobManager;
import com.selverix.d2e.xdc.common.ComponentRecord;
import com.selverix.d2e.xdc.common.XdcApplication;
import com.selverix.d2e.xdc.common.XdcTestJob;

/**
 * LoadRunner's command-line form (-config -app -totaljobs -loadlimit, no parameter file): the
 * values go into the parameters that are run, and the application's jobs run on the system's job
 * manager, begun behind the licence check. Each job stops at the part licence check in its init
 * and is counted as errored.
 */
class LoadRunnerTest
{
    @Test
    void commandLineRunsTheJobsItIsGiven(@TempDir Path dir) throws Exception
    {
        JobManager jm = XdcTestJob.create(dir).getJobManager();
        XdcApplication app = new XdcApplication();
        ComponentRecord parser = new ComponentRecord();
        parser.setType("afpparser");
        parser.setName("parser1");
        app.addComponent(parser);
        String appFile = dir.resolve("lrapp.xml").toString();
        app.saveFile(appFile);

        // the system as D2eProcess holds it once the check has passed
        Field started = D2eProcess.class.getDeclaredField("m_systemHasBeenStarted");
        Field manager = D2eProcess.class.getDeclaredField("m_jobManager");
        Field resources = D2eProcess.class.getDeclaredField("m_resourceManager");
        started.setAccessible(true);
        manager.setAccessible(true);
        resources.setAccessible(true);
        D2eProcess process = D2eProcess.getInstance();
        // The old values are kept and put back in finally, so D2eProcess is left as other tests
        // found it.
        Object[] old = { started.get(process), manager.get(process), resources.get(process) };
        PrintStream oldOut = System.out;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            started.set(process, true);
            manager.set(process, jm);
            resources.set(process, jm.getResourceManager());
            // The stream flushes automatically, so the summary that main prints is in the buffer
            // once main returns.
            System.setOut(new PrintStream(out, true));
            LoadRunner.main(new String[] { "-config=" + dir.resolve("system.xml"), "-app=" + appFile,
                "-totaljobs=3", "-loadlimit=2", "-flush=no" });
        }
        finally {
            // System.out is restored before the fields, so any failure while resetting them prints
            // to the console.
            System.setOut(oldOut);
            started.set(process, old[0]);
            manager.set(process, old[1]);
            resources.set(process, old[2]);
        }
        String text = out.toString();
        // All 3 jobs error at the part licence check. Each count is right-aligned in 10 characters
        // and followed by its percentage.
        assertTrue(text.contains("LoadRunner [         3 - 100% |         0 -   0% |         3 - 100% ]"), text);
    }
}
