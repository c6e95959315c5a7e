package com.selverix.d2e.transform.component.txt.generator;

import static org.junit.jupiter.api.Assertions.*;

import com.selverix.d2e.metrics.XdcComponentMetrics;
import com.selverix.d2e.parm.ComponentParm;
import com.selverix.d2e.parm.FileDef;
import com.selverix.d2e.transform.common.mfct.DefaultMfctXifFont;
import com.selverix.d2e.transform.common.mfct.MfctSession;
import com.selverix.d2e.transform.common.xif.XifPage;
import com.selverix.d2e.transform.common.xif.XifTestPages;
import com.selverix.d2e.transform.component.txt.generator.parm.TextGeneratorParm;
import com.selverix.d2e.transform.component.txt.parser.TextParserTest;
import com.selverix.d2e.xdc.common.XdcEvent;
import com.selverix.d2e.xdc.common.XdcTestJob;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The text generator lists a page's elements, one line per element, in the command form the text
 * parser reads, each page closed by its page break.
 */
class TextGeneratorTest
{
    @Test
    void pageIsListedElementByElement() throws Exception
    {
        XifPage page = XifTestPages.page(new DefaultMfctXifFont(null, 12, null, new MfctSession()),
            "say \"hi\" & go");
        TextPage textPage = new TextPage(new TextGenerator(new ComponentParm()), page, null, 1, 2);
        textPage.process(null);
        // The generator ends each line with the platform line separator.
        String[] lines = new String(textPage.toBytes()).split(System.lineSeparator());

        // rule, text, shade, image, then the page break
        assertEquals(5, lines.length, String.join("|", lines));
        assertEquals("LINE(72000,144000,360000,145000)", lines[0]);
        // Inside a PRINT string a quote becomes &" and an ampersand becomes &&. For example, say
        // "hi" & go is written as say &"hi&" && go.
        assertEquals("PRINT(\"say &\"hi&\" && go\",72000,72000,1)", lines[1]);
        assertTrue(lines[2].startsWith("SHADE(\"Raster=<"), lines[2]);
        assertTrue(lines[2].contains("bbox(x,y,w,h)=(72000,216000,72000,72000)"), lines[2]);
        assertTrue(lines[3].startsWith("IMAGE(\"dpi = 16"), lines[3]);
        assertTrue(lines[3].endsWith(",scale = 1.0)"), lines[3]);
        assertEquals("PGBK()", lines[4]);
    }

    /** The text parser's pages through the generator as the component manager runs it, inline. */
    @Test
    void parsedScriptIsWrittenBackAsItWasReadAndPagesAreCountedOnce(@TempDir Path dir) throws Exception
    {
        String nl = System.lineSeparator();
        String script = "LINE(72000,150000,288000,150000)" + nl + "PRINT(\"Hello\",72000,144000,1)" + nl
            + "PRINT(\"World\",108000,144000,1)" + nl + "PGBK()" + nl
            + "PRINT(\"Two\",36000,72000,1)" + nl + "PGBK()" + nl;
        XdcTestJob job = XdcTestJob.create(dir);
        List<XdcEvent> binders = TextParserTest.parse(dir, script, job);

        Path out = dir.resolve("out.txt");
        TextGeneratorParm parm = new TextGeneratorParm();
        FileDef fd = new FileDef();
        fd.parseLocation(out.toString());
        parm.getFdOutput().addEntry(fd);
        // With no translator and no I/O threads the pages are translated and written on this
        // thread. The file is complete once processEvent returns, so no wait is needed.
        parm.getTuning().setTranslatorCount(0);
        parm.getTuning().setIOThreadCount(0);
        ComponentParm id = new ComponentParm();
        id.setName("Gen1");
        id.setPart("VTXTG");
        TextGenerator generator = new TextGenerator(id);
        XdcComponentMetrics metrics = new XdcComponentMetrics();
        metrics.setComponentName("Gen1");
        generator.setComponentMetrics(metrics);
        generator.init("Gen1", parm, job);
        generator.startComponent();
        for (XdcEvent b : binders)
            generator.processEvent(b, null);
        // A null event marks the end of the input. The output is read only after it.
        generator.processEvent(null, null);

        assertEquals(2L, generator.getGeneratorStatus().getPagesGenerated());
        // without a licence each page carries the two watermark texts, in a font of their own
        StringBuilder written = new StringBuilder();
        for (String line : Files.readAllLines(out))
            if (!line.startsWith("PRINT(\"Selverix d2e Vision"))
                written.append(line).append(nl);
        // The comparison covers every line and every separator, in the original order.
        assertEquals(script, written.toString());

        // Parse the output again to show it is valid input for the text parser.
        List<XdcEvent> again = TextParserTest.parse(dir, Files.readString(out), job);
        List<XifPage> pages = new ArrayList<>();
        for (XdcEvent b : again)
            if (b instanceof XifPage && !((XifPage) b).isEndOfFile())
                pages.add((XifPage) b);
        assertEquals(2, pages.size());
        assertEquals("Hello", pages.get(0).getTextElements()[0].getText());
        assertEquals(144000, pages.get(0).getTextElements()[0].getBaseLineY());
        assertEquals(36000, pages.get(1).getTextElements()[0].getBaseLineX());
    }
}
