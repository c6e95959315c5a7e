package com.selverix.d2e.util.debug;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The -debug= switch: a debug configuration file switches tracing on per context (a context and
 * every context under it, a more precise name winning), and the trace goes to the file it names.
 */
class DebugTest
{
    /**
     * Debug.getInstance() is shared by every test in the run. This reads a configuration that
     * names no context and writes to stdout, so later tests do not write to this test's temp file.
     */
    @AfterEach
    void switchOff() throws Exception
    {
        File off = File.createTempFile("debugoff", ".cfg");
        Files.writeString(off.toPath(), "output=stdout\n");
        Debug.getInstance().readConfigFile(off);
        off.delete();
    }

    @Test
    void debugArgumentSwitchesTracingOnPerContext(@TempDir Path dir) throws Exception
    {
        DebugContext before = Debug.getDC("com.selverix.test.trace.Parser.parse");
        assertFalse(before.isEnabled(5));

        Path trace = dir.resolve("trace.out");
        Path config = dir.resolve("debug.cfg");
        // Parser.parse has both its own line and a parent line. The more precise name wins, giving
        // 15 rather than 5.
        Files.writeString(config,
            "# test configuration\n"
            + "output=" + trace + "\n"
            + "com.selverix.test.trace=5\n"
            + "com.selverix.test.trace.Parser.parse=15\n"
            + "com.selverix.test.quiet 0\n");

        // The debug switch may sit anywhere among the other arguments. handleDebugArg returns true
        // only when the file it names was read.
        assertTrue(Debug.handleDebugArg(new String[] { "-app=x", Debug.DEBUG_ARG + config }));

        // contexts handed out before the configuration was read follow it too
        assertEquals(15, before.getLevel());
        assertTrue(before.isEnabled(DebugContext.LEVEL_ENTRY_EXIT));
        // Writer has no line of its own. It takes 5 from com.selverix.test.trace, so levels 1 to 5
        // are on and 6 is off.
        DebugContext child = Debug.getDC("com.selverix.test.trace.Writer");
        assertTrue(child.isEnabled(5));
        assertFalse(child.isEnabled(6));
        DebugContext other = Debug.getDC("com.selverix.test.quiet.X");
        // The quiet line uses a space, not '='. Whether it sets 0 or is skipped, level 1 must be
        // off.
        assertFalse(other.isEnabled(1));
        // a name that only shares a prefix of characters is not under the context
        assertFalse(Debug.getDC("com.selverix.test.traceless").isEnabled(1));

        // {0} is replaced by the first argument, so the trace line reads "written here".
        child.log(5, "written {0}", "here");
        child.log(6, "not written");
        other.log(1, "quiet");
        // The file is read straight after logging, so these checks need each written line to reach
        // the file before log returns.
        String out = Files.readString(trace);
        assertTrue(out.contains("written here"), out);
        assertFalse(out.contains("not written"), out);
        assertFalse(out.contains("quiet"), out);
    }

    @Test
    void unreadableDebugFileIsReported(@TempDir Path dir)
    {
        // A missing file makes the switch report false rather than throw. Reading the same file
        // directly throws DebugConfigException.
        assertFalse(Debug.handleDebugArg(new String[] { Debug.DEBUG_ARG + dir.resolve("missing.cfg") }));
        assertThrows(DebugConfigException.class,
            () -> Debug.getInstance().readConfigFile(dir.resolve("missing.cfg").toString()));
    }
}
