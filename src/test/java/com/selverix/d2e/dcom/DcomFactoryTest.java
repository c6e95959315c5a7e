package com.selverix.d2e.dcom;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.selverix.d2e.D2eProcess;
import com.selverix.d2e.exceptions.ExceptionUtil;
import com.selverix.d2e.xdc.common.XdcTestJob;

/**
 * DCOM start in process (over the J-Integra stand-in): the factory a COM client opens starts the
 * system with its configuration; without a licence the start stops at the licence check and the
 * factory reports the failure to its client.
 */
class DcomFactoryTest
{
    @Test
    void factoryStartStopsAtLicenceCheck(@TempDir Path dir) throws Exception
    {
        File config = XdcTestJob.writeSystemConfig(dir);
        // The process is a singleton, so this clears any debug configuration an earlier test in
        // the same JVM may have set.
        D2eProcess.getInstance().setDebugConfig("");
        DcomFactory factory = new DcomFactory();
        // startSystem returns false on a failed start and keeps the cause, with the process exit
        // code, in getLastError.
        assertFalse(factory.startSystem(config.getPath(), null));

        assertNotNull(factory.getLastError());
        assertEquals(D2eProcess.EXITCODE_INIT_FAILED, factory.getLastError().getExitCode());
        String why = ExceptionUtil.getFullString(factory.getLastError());
        assertTrue(why.contains("Licence file not found: " + dir.resolve("none.lic")), why);
        // The configuration path is recorded before the licence check fails.
        assertEquals(config.getPath(), D2eProcess.getInstance().getSystemConfig());
        assertFalse(((DcomD2EMain) DcomD2EMain.getInstance()).isRunning());
        assertNull(factory.getJobManager());
    }
}
