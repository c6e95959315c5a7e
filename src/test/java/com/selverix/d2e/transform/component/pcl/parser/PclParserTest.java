package com.selverix.d2e.transform.component.pcl.parser;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.selverix.d2e.parm.ComponentParm;
import com.selverix.d2e.transform.common.xif.XifBinder;
import com.selverix.d2e.transform.common.xif.XifDocument;
import com.selverix.d2e.transform.common.xif.XifEndOfDocument;
import com.selverix.d2e.transform.common.xif.XifPage;
import com.selverix.d2e.transform.common.xif.XifTextElement;
import com.selverix.d2e.transform.common.xif.vector.XifVectorElement;
import com.selverix.d2e.transform.common.xif.vector.XifVectorPath;
import com.selverix.d2e.transform.component.pcl.parser.parm.PclParserParm;
import com.selverix.d2e.xdc.common.ParserXdcAdapter;
import com.selverix.d2e.xdc.common.XdcTestJob;

/**
 * The PCL job. ComponentFactory checks the licence of the parser part before it builds the
 * ParserXdcAdapter, which builds the PclParser; the test builds that adapter and parser in a job
 * (XdcTestJob: the system started up to its licence check) and pulls XIF binders from the parser
 * as the adapter's work slice does. PclParser hands its input to its PclDriver.
 */
class PclParserTest
{
    static final String ESC = "\u001B";

    /**
     * A startPage of 0 leaves the parser's page range at its default.
     */
    static List<XifBinder> run(Path dir, String pcl, int startPage, int stopPage) throws Exception
    {
        Path input = dir.resolve("in.pcl");
        Files.write(input, pcl.getBytes(StandardCharsets.ISO_8859_1));
        XdcTestJob job = XdcTestJob.create(dir);
        job.getJobRecord().setInputFile(input.toString());

        ComponentParm id = new ComponentParm();
        id.setName("Pcl1");
        id.setType("parser");
        id.setPart("VPCLP");
        id.setClassMain(PclParser.class.getName());
        PclParserParm parm = new PclParserParm();
        if (startPage > 0)
        {
            parm.setStartPage(startPage);
            parm.setStopPage(stopPage);
        }
        PclParser parser = new PclParser(new ParserXdcAdapter(id), "Pcl1", job, parm, id);
        // The parser is started before getNextPage is called.
        parser.startParser();
        List<XifBinder> out = new ArrayList<>();
        XifBinder b;
        // The cap of 20 binders ends the loop even if the parser never returns null.
        while (out.size() < 20 && (b = parser.getNextPage()) != null)
            out.add(b);
        return out;
    }

    static List<XifPage> pages(List<XifBinder> binders)
    {
        List<XifPage> pages = new ArrayList<>();
        for (XifBinder b : binders)
            if (b instanceof XifPage)
                pages.add((XifPage) b);
        return pages;
    }

    static String text(XifPage page)
    {
        StringBuilder sb = new StringBuilder();
        // words are split at spaces, which draw nothing: one element a word
        for (XifTextElement t : page.getTextElements())
            sb.append(t.getText()).append(' ');
        return sb.toString().trim();
    }

    @Test
    void textAndRectangleBecomeAXifPage(@TempDir Path dir) throws Exception
    {
        // At 300 dpi the cursor at 300x300 is 1 inch in from the left and 1 inch down; the
        // rectangle is 600 by 30 dots.
        List<XifBinder> binders = run(dir, ESC + "E" + ESC + "*p300x300Y" + "Hello PCL"
                + ESC + "*p300x600Y" + ESC + "*c600a30b0P" + "\f" + ESC + "E", 0, 0);
        assertTrue(binders.get(0) instanceof XifDocument);
        List<XifPage> pages = pages(binders);
        assertEquals(1, pages.size(), "one page with text in the default font (Courier metrics)");
        assertTrue(binders.get(binders.size() - 1) instanceof XifEndOfDocument);
        XifPage page = pages.get(0);
        assertEquals("Hello PCL", text(page));
        assertTrue(drawn(page) > 0, "the filled rectangle is on the page");
    }

    static int drawn(XifPage page)
    {
        // The rectangle counts as drawn whether it comes out as a shade, a vector or a line
        // element.
        return page.getShadeElements().length + page.getVectorElements().length + page.getLineElementCount();
    }

    @Test
    void blankPagesAreDroppedAndThePageRangeIsKept(@TempDir Path dir) throws Exception
    {
        String rule = ESC + "*p300x300Y" + ESC + "*c600a30b0P";
        // This holds four form feeds; the second closes a page with nothing on it, so three pages
        // carry a rule.
        String pcl = ESC + "E" + rule + "\f\f" + rule + "\f" + rule + "\f" + ESC + "E";
        // Each run gets its own directory for its input file and job.
        Files.createDirectories(dir.resolve("a"));
        Files.createDirectories(dir.resolve("b"));
        List<XifPage> all = pages(run(dir.resolve("a"), pcl, 0, 0));
        assertEquals(3, all.size(), "the empty page between the form feeds is not delivered");
        for (XifPage p : all)
            assertTrue(drawn(p) > 0);

        // With start and stop page both 2, only one page is delivered; it carries file page number
        // 2 and is still followed by the end of the document.
        List<XifBinder> second = run(dir.resolve("b"), pcl, 2, 2);
        assertEquals(1, pages(second).size());
        assertEquals(2, pages(second).get(0).getFilePageNumber());
        assertTrue(second.get(second.size() - 1) instanceof XifEndOfDocument);
    }

    @Test
    void inputEndingInsideAPageStillEndsTheDocument(@TempDir Path dir) throws Exception
    {
        // There is no form feed and no closing ESC E, so the input ends with the page still open.
        List<XifBinder> binders = run(dir, ESC + "E" + ESC + "*p300x300Y" + "Last page", 0, 0);
        assertEquals(3, binders.size(), "document, the open page, end of document");
        assertEquals("Last page", text((XifPage) binders.get(1)));
        assertTrue(binders.get(2) instanceof XifEndOfDocument);
    }

    @Test
    void textInASoftFontThatWasNeverDownloadedDoesNotEndTheJob(@TempDir Path dir) throws Exception
    {
        // ESC(5X selects soft font 5 by id, which is not in the job (a font resident on the
        // printer): its text yields no elements, and the text after it is still read.
        List<XifBinder> binders = run(dir, ESC + "E" + ESC + "*p300x300Y" + ESC + "(5X" + "Hello"
                + ESC + "(10U" + ESC + "*p300x400Y" + "World" + "\f" + ESC + "E", 0, 0);
        List<XifPage> pages = pages(binders);
        assertEquals(1, pages.size());
        assertEquals("World", text(pages.get(0)));
        assertTrue(binders.get(binders.size() - 1) instanceof XifEndOfDocument);
    }

    @Test
    void anHpglPenWidthChangeGoesToTheLinesAfterItOnly(@TempDir Path dir) throws Exception
    {
        // one connected polyline: a line in the default width, then PW1 and two lines 1 mm wide
        List<XifPage> pages = pages(run(dir, ESC + "E" + ESC + "%0BIN;SP1;PA;PU100,100;PD1000,100;PW1;"
                + "PD1000,1000,100,1000;" + ESC + "%0A" + "\f" + ESC + "E", 0, 0));
        assertEquals(1, pages.size());
        List<XifVectorPath> paths = new ArrayList<>();
        for (XifVectorElement e : pages.get(0).getVectorElements())
            for (int i = 0; i < e.getElementCount(); i++)
                paths.add(e.getPath(i));
        // The width change splits one connected polyline into two paths.
        assertEquals(2, paths.size(), "one path for each pen width");
        assertTrue(paths.get(0).getWidth() < paths.get(1).getWidth(), "the first line keeps the narrower pen");
    }

    @Test
    void pageSize45IsJisB5AndPageSize46IsJisB4(@TempDir Path dir) throws Exception
    {
        String rule = ESC + "*p300x300Y" + ESC + "*c600a30b0P";
        List<XifPage> pages = pages(run(dir, ESC + "E" + ESC + "&l45A" + rule + "\f" + ESC + "&l46A" + rule + "\f"
                + ESC + "E", 0, 0));
        assertEquals(2, pages.size());
        XifPage b5 = pages.get(0);
        XifPage b4 = pages.get(1);
        // JIS B5 is 182 x 257 mm, JIS B4 257 x 364 mm: the long side of B5 is the short side of B4
        assertTrue(b5.getPageSizeX() < b5.getPageSizeY() && b4.getPageSizeX() < b4.getPageSizeY());
        assertTrue(b5.getPageSizeY() < b4.getPageSizeY());
        // The tolerance is 1 percent of B4's width: both measures stand for the same 257 mm side.
        assertEquals(b5.getPageSizeY(), b4.getPageSizeX(), 0.01 * b4.getPageSizeX());
    }
}
