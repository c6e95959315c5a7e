package com.selverix.d2e.transform.component.txt.parser;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Duration;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.selverix.d2e.parm.ComponentParm;
import com.selverix.d2e.transform.common.xif.XifDocument;
import com.selverix.d2e.transform.common.xif.XifEndOfDocument;
import com.selverix.d2e.transform.common.xif.XifLineElement;
import com.selverix.d2e.transform.common.xif.XifPage;
import com.selverix.d2e.transform.common.xif.XifTextElement;
import com.selverix.d2e.transform.component.txt.parser.parm.TextParserParm;
import com.selverix.d2e.xdc.common.ParserXdcAdapter;
import com.selverix.d2e.xdc.common.XdcCollector;
import com.selverix.d2e.xdc.common.XdcEvent;
import com.selverix.d2e.xdc.common.XdcTestJob;

/**
 * The text parser job: a command script (one D2ETextCommand a line, a page up to its PGBK) named
 * as the job's input, run by the ParserXdcAdapter as the component manager runs it (ComponentFactory
 * checks the licence of the part before it builds the adapter). The adapter builds the TextParser,
 * starts it and hands every binder to its consumer up to the end-of-file page.
 */
public class TextParserTest
{
    /** Runs the script through the text parser job; the binders the consumer got. */
    public static List<XdcEvent> parse(Path dir, String script, XdcTestJob job) throws Exception
    {
        Path input = dir.resolve("in.txt");
        Files.writeString(input, script);
        // The adapter takes its input file from the job record, not from the parser's parm.
        job.getJobRecord().setInputFile(input.toString());
        ComponentParm id = new ComponentParm();
        id.setName("textparser");
        id.setType("parser");
        id.setPart("VTXTP");
        // The adapter builds the parser from this class name.
        id.setClassMain(TextParser.class.getName());
        ParserXdcAdapter adapter = new ParserXdcAdapter(id);
        adapter.init("Txt1", new TextParserParm(), job);
        XdcCollector consumer = new XdcCollector();
        adapter.addConsumer(consumer);
        // The body runs in a separate thread and is abandoned after 20 seconds. If the parser
        // never reports itself finished, the test fails instead of spinning forever.
        assertTimeoutPreemptively(Duration.ofSeconds(20), () -> {
            adapter.startComponent();
            // the parser reports itself finished once its reading thread has stopped
            while (!job.finished.contains(adapter))
                Thread.sleep(10);
        });
        // The binders come back in the order the consumer received them.
        return consumer.events;
    }

    @Test
    void commandScriptBecomesTwoPagesInOneDocument(@TempDir Path dir) throws Exception
    {
        XdcTestJob job = XdcTestJob.create(dir);
        List<XdcEvent> out = parse(dir, "FONTDEF(2,\"Courier\",10)\n"
            + "PRINT(\"Hello\",72000,144000,1)\nLINE(72000,150000,288000,150000)\nPGBK()\n"
            + "PRINT(\"Two\",36000,72000,2)\nPGBK()\n", job);

        // Expected order: the document, two pages, the end of the document, then the end-of-file
        // page.
        assertEquals(5, out.size(), out.toString());
        assertTrue(out.get(0) instanceof XifDocument, out.toString());
        assertTrue(out.get(3) instanceof XifEndOfDocument, out.toString());
        XifPage one = (XifPage) out.get(1), two = (XifPage) out.get(2), eof = (XifPage) out.get(4);
        assertFalse(one.isEndOfFile() || two.isEndOfFile());
        assertTrue(eof.isEndOfFile());

        XifTextElement hello = one.getTextElements()[0];
        assertEquals(1, one.getTextElements().length);
        assertEquals("Hello", hello.getText());
        assertEquals(72000, hello.getBaseLineX());
        assertEquals(144000, hello.getBaseLineY());
        XifLineElement line = one.getLineElements()[0];
        // For a horizontal rule the width is 288000 - 72000 = 216000 and the height is 0.
        assertArrayEquals(new int[] { 72000, 150000, 216000, 0 },
            new int[] { line.getBboxX(), line.getBboxY(), line.getBboxWidth(), line.getBboxHeight() });

        XifTextElement text = two.getTextElements()[0];
        assertEquals("Two", text.getText());
        assertEquals(36000, text.getBaseLineX());
        assertEquals(72000, text.getBaseLineY());
        // font 2 is the one FONTDEF gave, font 1 the default
        assertEquals(10f, text.getFont().getPointSize());
        // The first PRINT names font 1. No FONTDEF gives font 1, so it takes the default of 12
        // points.
        assertEquals(12f, hello.getFont().getPointSize());
        assertEquals(0, two.getLineElements().length);
        assertFalse(job.isErrored());
    }
}
