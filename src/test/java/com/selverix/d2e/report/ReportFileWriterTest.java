package com.selverix.d2e.report;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.selverix.d2e.parm.FileDef;
import com.selverix.d2e.parm.FileDefList;

/**
 * The report file writer of a job report: the file it writes is the one it names, as the job
 * history takes it from the job's report.
 */
class ReportFileWriterTest
{
    @Test
    void jobReportWriterNamesTheFileItWrites(@TempDir Path dir) throws Exception
    {
        FileDefList fdl = new FileDefList();
        fdl.addEntry(new FileDef(dir.resolve("{0}.log").toString()));
        Report report = new Report("JOB1", false);
        report.addListener(fdl, "JOB1");
        ReportFileWriter writer = (ReportFileWriter) report.getListeners().nextElement();
        writer.close();

        File written = dir.resolve("JOB1.log").toFile();
        assertTrue(written.exists());
        assertEquals(written.getPath(), writer.getFilename());
        assertEquals("ReportFileWriter:" + written.getPath(), writer.getListenerName());
    }
}
