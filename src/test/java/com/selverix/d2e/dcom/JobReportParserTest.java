package com.selverix.d2e.dcom;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Vector;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The job report parser reads tab delimited records (type, class-id, text); lines that do not
 * start with a message type continue the text of the record before them, the last record too.
 */
class JobReportParserTest
{
    @Test
    void continuationLinesJoinTheirRecord(@TempDir Path dir) throws Exception
    {
        Path report = dir.resolve("job.rpt");
        // Each record is followed by indented continuation lines. The file ends with a
        // continuation that must still join the last record.
        Files.writeString(report,
            "ERROR\tJobMess-00012\tInput file not found\n"
            + "  first detail\n"
            + "WARNING\tJobMess-00020\tFont substituted\n"
            + "  second detail\n"
            + "  last detail\n");
        JobReportParser parser = new JobReportParser();
        parser.parseFile(report.toString());

        Vector messages = parser.getMessages();
        assertEquals(2, messages.size());
        MailEvent first = (MailEvent) messages.get(0);
        // Continuation lines lose their leading spaces and are joined to the record's text with
        // LINE_SEPARATOR.
        assertEquals("Input file not found" + JobReportParser.LINE_SEPARATOR + "first detail", first.getMessage());
        MailEvent last = (MailEvent) messages.get(1);
        assertEquals("Font substituted" + JobReportParser.LINE_SEPARATOR + "second detail"
            + JobReportParser.LINE_SEPARATOR + "last detail", last.getMessage());
    }
}
