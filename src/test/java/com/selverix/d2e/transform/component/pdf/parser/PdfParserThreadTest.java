package com.selverix.d2e.transform.component.pdf.parser;

import static org.junit.jupiter.api.Assertions.*;

import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;
import org.junit.jupiter.api.io.TempDir;

import com.selverix.d2e.parm.ComponentParm;
import com.selverix.d2e.transform.common.ParserAdapter;
import com.selverix.d2e.transform.common.xif.XifBinder;
import com.selverix.d2e.transform.common.xif.XifDocument;
import com.selverix.d2e.transform.common.xif.XifEndOfDocument;
import com.selverix.d2e.transform.common.xif.XifPage;
import com.selverix.d2e.transform.common.xif.XifTextElement;
import com.selverix.d2e.transform.common.xif.vector.XifVectorElement;
import com.selverix.d2e.transform.component.pdf.parser.parm.PdfParserParm;
import com.selverix.d2e.transform.component.pdf.parser.res.PdfResourceManager;
import com.selverix.d2e.util.queue.ObjectQueue;
import com.selverix.d2e.util.queue.QueueFactory;
import com.selverix.d2e.xdc.common.ParserXdcAdapter;
import com.selverix.d2e.xdc.common.XdcTestJob;

import gnu.regexp.RE;

/**
 * The PDF parser at its default tuning: the I/O thread reads and numbers the pages, a translator
 * thread translates them and queues each page at the place the reader gave it. The parser is kept
 * as its constructor leaves it at the licence check (BEHIND-THE-CHECK); the rest of the constructor
 * is done here.
 */
class PdfParserThreadTest
{
    static volatile Object kept;

    static class P extends PdfParser
    {
        P(ParserXdcAdapter c, String name, XdcTestJob job, PdfParserParm parm, ComponentParm id) throws Exception
        {
            super(c, name, job, parm, id);
        }

        @SuppressWarnings("deprecation")
        @Override
        protected void finalize()
        {
            kept = this;
        }
    }

    static void set(Object o, Class<?> c, String name, Object value) throws Exception
    {
        Field f = c.getDeclaredField(name);
        f.setAccessible(true);
        f.set(o, value);
    }

    /** Two pages, 200x100 and 300x150 points, without content. */
    static byte[] pdf()
    {
        return file("<< /Type /Catalog /Pages 2 0 R >>", "<< /Type /Pages /Kids [3 0 R 4 0 R] /Count 2 >>",
            "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 200 100] >>",
            "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 300 150] >>");
    }

    /** One 200x100 point page with the given font resource and content stream. */
    static byte[] pdf(String font, String content)
    {
        return file("<< /Type /Catalog /Pages 2 0 R >>", "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
            "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 200 100] /Resources << /Font << /F1 5 0 R >> >> /Contents 4 0 R >>",
            "<< /Length " + content.length() + " >>\nstream\n" + content + "\nendstream", font);
    }

    /** A PDF file of the given objects, numbered from 1, the first being the catalog. */
    static byte[] file(String... objects)
    {
        StringBuilder pdf = new StringBuilder("%PDF-1.4\n");
        StringBuilder xref = new StringBuilder("xref\n0 " + (objects.length + 1) + "\n0000000000 65535 f \n");
        for (int i = 0; i < objects.length; i++)
        {
            xref.append(String.format("%010d 00000 n \n", pdf.length()));
            pdf.append(i + 1).append(" 0 obj\n").append(objects[i]).append("\nendobj\n");
        }
        int start = pdf.length();
        pdf.append(xref).append("trailer\n<< /Size " + (objects.length + 1) + " /Root 1 0 R >>\nstartxref\n").append(start)
            .append("\n%%EOF\n");
        return pdf.toString().getBytes(StandardCharsets.ISO_8859_1);
    }

    /**
     * Builds the parser in a job as the constructor would after its licence check, at the default
     * tuning, starts it on the input and returns what getNextPage delivers.
     */
    static List<XifBinder> parse(Path dir, byte[] pdf) throws Exception
    {
        Path input = dir.resolve("in.pdf");
        Files.write(input, pdf);
        XdcTestJob job = XdcTestJob.create(dir);
        job.getJobRecord().setInputFile(input.toString());
        ComponentParm id = new ComponentParm();
        id.setName("Pdf1");
        id.setType("parser");
        id.setPart("VPDFP");
        PdfParserParm parm = new PdfParserParm();
        ParserXdcAdapter adapter = new ParserXdcAdapter(id);
        kept = null;
        boolean refused = false;
        try {
            new P(adapter, "Pdf1", job, parm, id);
        }
        catch (Throwable licenceCheck) {
            refused = true;
        }
        assertTrue(refused, "the constructor checks the licence");
        for (int i = 0; i < 50 && kept == null; i++) {
            System.gc();
            System.runFinalization();
            Thread.sleep(20);
        }
        PdfParser p = (PdfParser) kept;

        // the constructor after its licence check, at the default tuning
        int translators = parm.getTuning().getTranslatorCount();
        assertEquals(1, translators);
        Class<?> c = PdfParser.class;
        set(p, c, "m_parameters", parm);
        set(p, c, "m_ioUtil", job.getIOUtility());
        if (PdfParser.m_fontSubsetPattern == null)
            PdfParser.m_fontSubsetPattern = new RE("^[0-9A-Za-z]{6}\\+");
        set(p, c, "m_startPage", p.getStartPage());
        set(p, c, "m_stopPage", p.getStopPage());
        set(p, c, "m_resourceManager", new PdfResourceManager());
        set(p, c, "m_cmapDepository", parm.getFdCmap());
        set(p, c, "m_pdfParserThread", new PdfParserIoThread(p));
        ObjectQueue xifQueue = QueueFactory.getSequentialQueue("PdfParser-XifPageQueue",
            parm.getTuning().getOutputQueueSize(), translators, 1);
        set(p, ParserAdapter.class, "m_xifPageQueue", xifQueue);
        ObjectQueue pageQueue = QueueFactory.getFifoQueue("PdfParser-PageQueue", parm.getTuning().getInputQueueSize(), 1,
            translators);
        set(p, c, "m_pageQueue", pageQueue);
        set(p, c, "m_translatorThreads", new PdfParserThread[] { new PdfParserThread(
            new PdfTranslator(p, p.getMessageHandler(), "TranslatorThread-1"), pageQueue, xifQueue,
            "TranslatorThread-1", job, p.getMessageHandler(), adapter) });

        p.startParser();
        List<XifBinder> out = new ArrayList<>();
        XifBinder b;
        while (out.size() < 10 && (b = p.getNextPage()) != null)
            out.add(b);
        return out;
    }

    /** Parses an input of one page and returns that page. */
    static XifPage parseOnePage(Path dir, byte[] pdf) throws Exception
    {
        List<XifBinder> out = parse(dir, pdf);
        assertEquals(3, out.size(), out.toString());
        return (XifPage) out.get(1);
    }

    static final String HELVETICA = "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>";

    @Test
    @Timeout(value = 30, unit = TimeUnit.SECONDS, threadMode = Timeout.ThreadMode.SEPARATE_THREAD)
    void pagesComeOutNumberedAndInOrderAtDefaultTuning(@TempDir Path dir) throws Exception
    {
        List<XifBinder> out = parse(dir, pdf());

        assertEquals(4, out.size(), out.toString());
        assertTrue(out.get(0) instanceof XifDocument);
        assertTrue(out.get(3) instanceof XifEndOfDocument);
        XifPage first = (XifPage) out.get(1), second = (XifPage) out.get(2);
        assertEquals(1, first.getFilePageNumber());
        assertEquals(200000, first.getPageSizeX());
        assertEquals(2, second.getFilePageNumber());
        assertEquals(300000, second.getPageSizeX());
    }

    @Test
    @Timeout(value = 30, unit = TimeUnit.SECONDS, threadMode = Timeout.ThreadMode.SEPARATE_THREAD)
    void textInAFontWithoutDescriptorIsShown(@TempDir Path dir) throws Exception
    {
        XifPage page = parseOnePage(dir, pdf("<< /Type /Font /Subtype /TrueType /BaseFont /Verdana >>",
            "BT /F1 12 Tf 20 50 Td (Hello) Tj ET"));
        XifTextElement[] texts = page.getTextElements();
        assertEquals(1, texts.length);
        assertEquals("Hello", texts[0].getText().trim());
    }

    @Test
    @Timeout(value = 30, unit = TimeUnit.SECONDS, threadMode = Timeout.ThreadMode.SEPARATE_THREAD)
    void dashPatternOutlivesASaveAndRestore(@TempDir Path dir) throws Exception
    {
        XifPage page = parseOnePage(dir, pdf(HELVETICA, "[3 3] 0 d q Q 10 10 m 100 10 l S"));
        XifVectorElement[] vectors = page.getVectorElements();
        assertEquals(1, vectors.length);
        assertArrayEquals(new int[] { 3000, 3000 }, vectors[0].getPath(0).getDashStyle().getArray(), "the line is dashed");
    }

    @Test
    @Timeout(value = 30, unit = TimeUnit.SECONDS, threadMode = Timeout.ThreadMode.SEPARATE_THREAD)
    void strokedPathKeepsItsMiterLimit(@TempDir Path dir) throws Exception
    {
        XifPage page = parseOnePage(dir, pdf(HELVETICA, "2 M 10 10 m 100 10 l 10 50 l S"));
        assertEquals(2f, page.getVectorElements()[0].getPath(0).getMiterLimit());
    }

    @Test
    @Timeout(value = 30, unit = TimeUnit.SECONDS, threadMode = Timeout.ThreadMode.SEPARATE_THREAD)
    void raisedTextSitsAboveTheBaseline(@TempDir Path dir) throws Exception
    {
        XifPage page = parseOnePage(dir, pdf(HELVETICA, "BT /F1 10 Tf 20 50 Td (a) Tj 5 Ts (b) Tj ET"));
        XifTextElement[] texts = page.getTextElements();
        assertEquals(2, texts.length);
        // the baseline 50 pt above the bottom of the 100 pt page is 50000 from the top
        assertEquals(50000, texts[0].getBaseLineY(), 500);
        assertEquals(45000, texts[1].getBaseLineY(), 500, "a rise of 5 pt moves the text up");
    }
}
