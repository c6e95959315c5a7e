package com.selverix.d2e;

import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.selverix.d2e.parm.FileDef;
import com.selverix.d2e.system.parm.SystemParm;

/**
 * The start: d2eMain's arguments go into D2eProcess, which reads the system configuration
 * (written here with the program's own ParmObjectWriter) and stops at the licence check,
 * since no licence exists. Its -debug= file switches tracing on per context.
 */
class D2eStartTest
{
    /**
     * The messages file only has to parse; one message is enough for the "Loading Messages" step
     * that the report order check below relies on.
     */
    @Test
    void startReadsConfigAndStopsAtLicenceCheck(@TempDir Path dir) throws Exception
    {
        File messages = dir.resolve("messages.d2emsg").toFile();
        Files.writeString(messages.toPath(),
            "<messages locale=\"en_US\"><message class=\"System\" number=\"1\" key=\"X\"><brief>x</brief></message></messages>");
        // none.lic is never created, so the start must stop at the licence check with "Licence
        // file not found".
        File licence = dir.resolve("none.lic").toFile();

        SystemParm parm = new SystemParm();
        parm.setLocalizedMessageFile(messages.getPath());
        parm.getLicenseAuthentication().setLicenseFile(licence.getPath());
        FileDef reportFile = new FileDef();
        // {0} in the location is filled in when the log is opened, so the report is found below by
        // its "system_" prefix rather than by a fixed name.
        reportFile.parseLocation(dir.resolve("system_{0}.log").toString());
        parm.getLogging().getSystemLog().getFdSystemReport().addEntry(reportFile);
        File config = dir.resolve("system.xml").toFile();
        parm.saveFile(config);
        assertTrue(Files.readString(config.toPath()).contains("none.lic"));

        // -debug= switches tracing on for the contexts its file names
        Path trace = dir.resolve("trace.txt");
        Path debug = dir.resolve("debug.cfg");
        // Only readSystemConfig gets a trace level, so the trace must hold its entry and nothing
        // from init.
        Files.writeString(debug, "output=" + trace + "\ncom.selverix.d2e.D2eProcess.readSystemConfig=10\n");
        String out;
        try {
            // "A=B=C" shows that a job variable is split at the first '=' only: A gets "B=C".
            out = runMain("-config=" + config.getPath(), "-debug=" + debug, "-jobvariable=A=B=C");
        }
        finally {
            // the process keeps its debug file for later starts: switch it off again
            D2eProcess.getInstance().setDebugConfig("");
            // Debug keeps the configuration it last read; rereading one that writes to stdout
            // stops later tests from tracing into this temporary file.
            Files.writeString(debug, "output=stdout\n");
            com.selverix.d2e.util.debug.Debug.getInstance().readConfigFile(debug.toFile());
        }
        String traced = Files.readString(trace);
        assertTrue(traced.contains("com.selverix.d2e.D2eProcess.readSystemConfig: -> entry"), traced);
        assertFalse(traced.contains("com.selverix.d2e.D2eProcess.init"), traced);
        // d2eMain ends the process with the exit code of the failed start (caught here)
        assertEquals(D2eProcess.EXITCODE_INIT_FAILED, m_exitCode, out);
        D2eProcess process = D2eProcess.getInstance();
        assertEquals(config.getPath(), process.getSystemConfig());
        assertEquals("B=C", process.getJobVariables().getProperty("A"));
        // the start failed at the licence check: d2eMain prints the licence error
        assertTrue(out.contains("Initialization Error"), out);
        assertTrue(out.contains("Licence file not found: " + licence.getPath()), out);
        // the system report holds the configuration that was read, then the licence message
        String report = "";
        try (var files = Files.list(dir)) {
            // ISO-8859-1 maps every byte to a character, so reading the report never fails on its
            // encoding.
            for (Path f : (Iterable<Path>) files.filter(f -> f.getFileName().toString().startsWith("system_"))::iterator)
                report += Files.readString(f, StandardCharsets.ISO_8859_1);
        }
        assertTrue(report.contains("System config location = " + config.getAbsolutePath()), report);
        assertTrue(report.contains("LicenseFile... " + licence.getPath()), report);
        assertTrue(report.contains("LicenseCorrupt(LicenseAuthenticator)\tLicense file " + licence.getPath()), report);
        // The licence is checked after the messages are loaded, and the job manager is never
        // loaded.
        assertTrue(report.indexOf("LicenseCorrupt") > report.indexOf("Loading Messages"), report);
        assertFalse(report.contains("Loading JobManager"), report);
        assertFalse(process.hasSystemBeenStarted());
        assertNull(D2eProcess.getJobManager());
        assertEquals(licence.getPath(), D2eProcess.getSystemParameters().getLicenseAuthentication().getLicenseFile());
    }

    /**
     * Stays MIN_VALUE if main returns without calling System.exit, so the exit code assertion then
     * fails.
     */
    private int m_exitCode = Integer.MIN_VALUE;

    /** Runs d2eMain.main; its System.exit is turned into an exception and its code kept. */
    @SuppressWarnings("removal")
    private String runMain(String... args)
    {
        PrintStream oldOut = System.out;
        SecurityManager oldSm = System.getSecurityManager();
        ByteArrayOutputStream console = new ByteArrayOutputStream();
        System.setOut(new PrintStream(console, true, StandardCharsets.UTF_8));
        // Allows everything except exit, which records the status and throws to unwind main. JDKs
        // that refuse setSecurityManager by default need java.security.manager=allow for this
        // test.
        System.setSecurityManager(new SecurityManager() {
            @Override public void checkPermission(java.security.Permission perm) { }
            @Override public void checkPermission(java.security.Permission perm, Object context) { }
            @Override public void checkExit(int status) { m_exitCode = status; throw new SecurityException("exit " + status); }
        });
        try {
            d2eMain.main(args);
        }
        catch (SecurityException e) {
            // the exit
        }
        finally {
            // Restored even when main throws something else, so other tests get the real
            // System.exit and console back.
            System.setSecurityManager(oldSm);
            System.setOut(oldOut);
        }
        return console.toString(StandardCharsets.UTF_8);
    }
}
