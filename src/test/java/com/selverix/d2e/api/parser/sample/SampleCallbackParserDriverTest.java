package com.selverix.d2e.api.parser.sample;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.selverix.d2e.xdc.common.XdcTestJob;

/**
 * The sample's main, run as a user runs it: in a directory holding the sys.d2esys it names, it
 * starts the system, which stops at the licence check, and then ends.
 */
class SampleCallbackParserDriverTest
{
    @Test
    void mainEndsAtTheLicenceCheck(@TempDir Path dir) throws Exception
    {
        // The driver reads sys.d2esys from its working directory, so the configuration is renamed
        // and the process is started in that directory.
        Files.move(XdcTestJob.writeSystemConfig(dir).toPath(), dir.resolve("sys.d2esys"));
        // A separate JVM on the test class path, so its exit code and full console output can be
        // checked as a user would see them.
        Process p = new ProcessBuilder(Path.of(System.getProperty("java.home"), "bin", "java").toString(), "-cp",
                System.getProperty("java.class.path"), SampleCallbackParserDriver.class.getName())
                .directory(dir.toFile()).redirectErrorStream(true).redirectOutput(dir.resolve("out.txt").toFile())
                .start();
        assertTrue(p.waitFor(60, TimeUnit.SECONDS));
        String out = Files.readString(dir.resolve("out.txt"));
        // The driver exits with 0 even though the start failed at the licence check.
        assertEquals(0, p.exitValue(), out);
        assertTrue(out.contains("Licence file not found: " + dir.resolve("none.lic")), out);
        // The completion line must be the last output, after the licence failure.
        assertTrue(out.endsWith("SampleCallbackParserDriver has completed." + System.lineSeparator()), out);
    }
}
