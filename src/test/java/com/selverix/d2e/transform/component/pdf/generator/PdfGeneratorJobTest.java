package com.selverix.d2e.transform.component.pdf.generator;

import static org.junit.jupiter.api.Assertions.*;

import com.selverix.d2e.io.D2EInputStream;
import com.selverix.d2e.log.BufferedLogMessageHandler;
import com.selverix.d2e.metrics.XdcComponentMetrics;
import com.selverix.d2e.parm.ComponentParm;
import com.selverix.d2e.parm.FileDef;
import com.selverix.d2e.transform.common.BaseGenerator;
import com.selverix.d2e.transform.common.mfct.parm.MfctParm;
import com.selverix.d2e.transform.common.parm.TuningParm;
import com.selverix.d2e.transform.common.xif.XifBinder;
import com.selverix.d2e.transform.component.pcl.parser.PclParser;
import com.selverix.d2e.transform.component.pcl.parser.parm.PclParserParm;
import com.selverix.d2e.transform.component.pdf.common.PdfArray;
import com.selverix.d2e.transform.component.pdf.common.PdfBoolean;
import com.selverix.d2e.transform.component.pdf.common.PdfDictionary;
import com.selverix.d2e.transform.component.pdf.common.PdfName;
import com.selverix.d2e.transform.component.pdf.common.PdfNumber;
import com.selverix.d2e.transform.component.pdf.common.PdfStream;
import com.selverix.d2e.transform.component.pdf.common.PdfString;
import com.selverix.d2e.transform.component.pdf.driver.PdfObjectParser;
import com.selverix.d2e.transform.component.pdf.driver.PdfReader;
import com.selverix.d2e.transform.component.pdf.generator.parm.AccessiblePdfGeneratorParm;
import com.selverix.d2e.transform.component.pdf.generator.parm.PdfAGeneratorParm;
import com.selverix.d2e.transform.component.pdf.generator.parm.PdfGeneratorBaseParm;
import com.selverix.d2e.transform.component.pdf.generator.parm.PdfGeneratorParm;
import com.selverix.d2e.transform.component.pdf.generator.parm.ShadeMapParm;
import com.selverix.d2e.transform.component.pdf.generator.parm.ShadeModeEnum;
import com.selverix.d2e.xdc.common.ParserXdcAdapter;
import com.selverix.d2e.xdc.common.XdcTestJob;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The PDF generators' job: a one-page PCL input through the PCL parser into the PDF, PDF/A or
 * accessible PDF generator, run in a job (XdcTestJob) as the component manager runs it, with the
 * translation and writing done in the component thread (TranslatorCount and IOThreadCount 0). The
 * generator's constructor stops at its licence check; the object it left is kept and driven on
 * (init, the parser's pages, the end). The file is read back with the project's PDF reader.
 */
class PdfGeneratorJobTest
{
    static final String ESC = "\u001B";

    static volatile Object kept;

    static class Pdf extends PdfGenerator
    {
        Pdf(ComponentParm p) throws Exception { super(p); }
        @SuppressWarnings("deprecation") @Override protected void finalize() { kept = this; }
    }

    static class PdfA extends PdfAGenerator
    {
        PdfA(ComponentParm p) throws Exception { super(p); }
        @SuppressWarnings("deprecation") @Override protected void finalize() { kept = this; }
    }

    static class Accessible extends AccessiblePdfGenerator
    {
        Accessible(ComponentParm p) throws Exception { super(p); }
        @SuppressWarnings("deprecation") @Override protected void finalize() { kept = this; }
    }

    interface Make { Object make(ComponentParm id) throws Exception; }

    /** Runs the generator on "Hello" at 300,300 dots (1 inch right, 1 inch down) of a PCL page. */
    static synchronized PdfReader run(Path dir, Make make, String part, PdfGeneratorBaseParm parm) throws Exception
    {
        return run(dir, make, part, parm, ESC + "*p300x300YHello", null);
    }

    /**
     * Runs the generator on a PCL page that holds the given commands and text, with the job's font
     * mapping table set as its loader sets it from the file, when one is given.
     */
    static synchronized PdfReader run(Path dir, Make make, String part, PdfGeneratorBaseParm parm, String page, MfctParm mfct) throws Exception
    {
        Path input = dir.resolve("in.pcl");
        Files.write(input, (ESC + "E" + page + "\f" + ESC + "E").getBytes(StandardCharsets.ISO_8859_1));
        XdcTestJob job = XdcTestJob.create(dir);
        job.getJobRecord().setInputFile(input.toString());
        if (mfct != null)
            job.getMfctSession().getMfct().setParms(job.getMfctSession(), mfct);
        ComponentParm pid = new ComponentParm();
        pid.setName("Pcl1");
        pid.setType("parser");
        pid.setPart("VPCLP");
        pid.setClassMain(PclParser.class.getName());
        ParserXdcAdapter adapter = new ParserXdcAdapter(pid);
        PclParser parser = new PclParser(adapter, "Pcl1", job, new PclParserParm(), pid);
        parser.startParser();
        List<XifBinder> binders = new ArrayList<>();
        XifBinder b;
        while (binders.size() < 10 && (b = parser.getNextPage()) != null)
            binders.add(b);

        ComponentParm id = new ComponentParm();
        id.setName("Gen1");
        id.setType("generator");
        id.setPart(part);
        kept = null;
        assertThrows(Throwable.class, () -> make.make(id), "the licence check");
        for (int i = 0; i < 100 && kept == null; i++)
        {
            System.gc();
            System.runFinalization();
            Thread.sleep(20);
        }
        BaseGenerator generator = (BaseGenerator) kept;
        assertNotNull(generator, "the generator left at the licence check");

        Path out = dir.resolve("out.pdf");
        FileDef fd = new FileDef();
        fd.parseLocation(out.toString());
        parm.getFdOutput().addEntry(fd);
        TuningParm tuning = parm.getTuning();
        tuning.setTranslatorCount(0);
        tuning.setIOThreadCount(0);
        generator.setComponentMetrics(new XdcComponentMetrics());
        job.add(generator, "Gen1", part, parm);
        generator.addProducer(adapter);
        generator.startComponent();
        for (XifBinder x : binders)
            generator.processEvent(x, adapter);
        generator.processEvent(null, adapter);
        for (int i = 0; i < 500 && !job.finished.contains(generator); i++)
            Thread.sleep(20);
        assertTrue(job.finished.contains(generator), "the generator finished");
        assertFalse(job.isErrored(), "the job has no error");
        return new PdfReader(new D2EInputStream(new ByteArrayInputStream(Files.readAllBytes(out)), "out.pdf", null),
            new BufferedLogMessageHandler());
    }

    private static PdfDictionary dict(PdfReader reader, PdfDictionary d, String key) throws Exception
    {
        return (PdfDictionary) reader.resolve(d.get(new PdfName(key)));
    }

    /**
     * The page refers to its font in its resources, and the text is placed where the PCL put it:
     * 1 inch right of the logical page's 1/4 inch left offset (90 points), 1 inch below the
     * 1/2 inch top margin (792 - 108 = 684 points). Colours are written as fractions of 1.
     */
    @Test
    void pageHasItsFontAndTheTextWhereTheInputPutIt(@TempDir Path dir) throws Exception
    {
        PdfReader reader = run(dir, Pdf::new, "VPDFG", new PdfGeneratorParm());
        PdfDictionary page = reader.getPage(1);
        PdfDictionary fonts = dict(reader, reader.getPageResources(page), "Font");
        assertNotNull(fonts, "the page's resources have a /Font dictionary");
        assertEquals(new PdfName("Courier"), dict(reader, fonts, "F1").get(new PdfName("BaseFont")));

        PdfStream content = (PdfStream) reader.resolve(page.get(new PdfName("Contents")));
        PdfObjectParser.decodeStream(content);
        String text = new String(content.getByteArray(), StandardCharsets.ISO_8859_1);
        assertTrue(text.contains("1 0 0 1 90 684 Tm\n /F1 "), text);
        assertTrue(text.contains("(Hello)Tj"), text);
        assertTrue(text.contains("0 0 1 rg"), "the watermark's blue as fractions of 1: " + text);
    }

    /**
     * With shade mode Map a shaded area is painted in the colour of its shade map: the colour
     * command, then the area as a rectangle that is filled (PCL: a 2 by 1 inch area, shaded 20 %).
     */
    @Test
    void mappedShadeFillsItsArea(@TempDir Path dir) throws Exception
    {
        PdfGeneratorParm parm = new PdfGeneratorParm();
        parm.setShadeMode(ShadeModeEnum.MAP);
        ShadeMapParm map = new ShadeMapParm();
        map.setXifShadeName("default");
        map.setColorCmd("0.5 0.5 0.5 rg");
        parm.putShadeMap(map);
        PdfReader reader = run(dir, Pdf::new, "VPDFG", parm, ESC + "*p300x300Y" + ESC + "*c600a300b20g2P", null);
        PdfStream content = (PdfStream) reader.resolve(reader.getPage(1).get(new PdfName("Contents")));
        PdfObjectParser.decodeStream(content);
        String text = new String(content.getByteArray(), StandardCharsets.ISO_8859_1);
        assertTrue(Pattern.compile("0\\.5 0\\.5 0\\.5 rg\\s+[-0-9.]+ [-0-9.]+ 144 72 re W\\s+f\\s+Q").matcher(text).find(), text);
    }

    /** PDF/A-1 wants an output intent with its ICC profile in the catalog. */
    @Test
    void pdfACatalogHasItsOutputIntent(@TempDir Path dir) throws Exception
    {
        PdfReader reader = run(dir, PdfA::new, "VPDAG", new PdfAGeneratorParm());
        PdfArray intents = (PdfArray) reader.resolve(reader.getCatalog().get(new PdfName("OutputIntents")));
        assertNotNull(intents, "/OutputIntents");
        PdfDictionary intent = (PdfDictionary) reader.resolve(intents.get(0));
        assertEquals(new PdfName("GTS_PDFA1"), intent.get(new PdfName("S")));
        PdfStream profile = (PdfStream) reader.resolve(intent.get(new PdfName("DestOutputProfile")));
        assertEquals(3, ((PdfNumber) profile.getDictionary().get(new PdfName("N"))).intValue());
    }

    /** A tagged document says so (/MarkInfo) and names its language (/Lang). */
    @Test
    void accessibleCatalogIsMarkedWithItsLanguage(@TempDir Path dir) throws Exception
    {
        PdfReader reader = run(dir, Accessible::new, "VAPDG", new AccessiblePdfGeneratorParm());
        PdfDictionary catalog = reader.getCatalog();
        assertNotNull(catalog.get(new PdfName("StructTreeRoot")));
        PdfDictionary markInfo = dict(reader, catalog, "MarkInfo");
        assertNotNull(markInfo, "/MarkInfo");
        assertTrue(((PdfBoolean) markInfo.get(new PdfName("Marked"))).getValue());
        PdfString lang = (PdfString) catalog.get(new PdfName("Lang"));
        assertNotNull(lang, "/Lang");
        assertEquals(new AccessiblePdfGeneratorParm().getDocumentLanguage(), lang.toString());
    }
}
