package com.selverix.d2e.api.adapters.g360;

import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.selverix.d2e.parm.FileDef;
import com.selverix.d2e.transform.component.meta.parser.parm.MetaParserParm;
import com.selverix.framework.util.message.SystemOutLogger;

/**
 * The g360 processors read the adapter's settings files: the report list (eight fields a line,
 * decimal commas allowed, bad lines logged and skipped) and the document template (key=value
 * lines after the [DOCUMENT] [CBNTFLDR] header).
 */
class G360ProcessorsTest
{
    @Test
    void reportListIsReadByFormName(@TempDir Path dir) throws Exception
    {
        Path list = dir.resolve("reports.txt");
        Files.writeString(list,
            "invoice;8,5;11;GT10;Helvetica;9,5;0,25;0.5\n"
            + "\n"
            + "short;1;2;3\n"
            + "Letter;8.5;11;GT12;Courier;10;0;0\n");
        ByteArrayOutputStream log = new ByteArrayOutputStream();
        ReportListProcessor p = new ReportListProcessor(list.toString(), new SystemOutLogger(new PrintStream(log, true), true));
        p.parseReportList();

        ReportListEntry e = p.getReportListEntry("INVOICE");
        assertNotNull(e);
        assertEquals(8.5f, e.getPageWidth());
        assertEquals(11f, e.getPageHeight());
        assertEquals("GT10", e.getMetaFontName());
        assertEquals("Helvetica", e.getPdfFontName());
        assertEquals("9.5", e.getPdfFontSize());
        assertEquals(0.25f, e.getOriginX());
        assertEquals(0.5f, e.getOriginY());
        assertEquals("Courier", p.getReportListEntry("letter").getPdfFontName());
        assertNull(p.getReportListEntry("short"));
        assertTrue(log.toString().contains("Error on Line number 3. Expecting 8 entries and was given 4."), log.toString());

        Files.writeString(list, "bad;wide;11;GT10;Helvetica;9;0;0\n");
        assertThrows(EistreamG360AdapterException.class,
            () -> new ReportListProcessor(list.toString(), new SystemOutLogger()).parseReportList());
    }

    @Test
    void docTemplateKeysAreRead() throws Exception
    {
        String doc = "[DOCUMENT] [CBNTFLDR]\n"
            + "INPUT = in.met\n"
            + "FORMAT=fmt1\n"
            + "RETRIEVAL_INDEX=idx\n"
            + "FORM1 = a=b\n"
            + "no value here\n";
        DocTemplateProcessor p = new DocTemplateProcessor(
            new ByteArrayInputStream(doc.getBytes(StandardCharsets.ISO_8859_1)), new SystemOutLogger());
        assertNull(p.getInput());
        p.parseDocFile();
        assertEquals("in.met", p.getInput());
        assertEquals("fmt1", p.getFormat());
        assertEquals("idx", p.getIndex());
        assertEquals("a=b", p.getForm1());
        assertNull(p.getForm2());
        assertEquals(4, p.getProperties().size());
    }

    @Test
    void ebtslf02TemplateWithRecordEndCommandsGivesItsJsl() throws Exception
    {
        String fmt = "FORMAT_NAME=ebt3\nCMDPOSITIONS=NONE\nLINEFEED=31\nPAGELEN=50\nTOPMARGIN=0\nRECENDISCMD=YES\n";
        MetaParserParm parms = new MetaParserParm();
        parms.getFdInput().addEntries(new FileDef("inputFile"));
        FormatTemplateProcessor p = new FormatTemplateProcessor(
            new ByteArrayInputStream(fmt.getBytes(StandardCharsets.ISO_8859_1)), "META10", 0, parms, new SystemOutLogger(), null, null);
        assertEquals("EBT3", p.getJdlName());
        assertTrue(new String(p.getJslData(), StandardCharsets.ISO_8859_1).contains("BOF=62"), "the ebtslf02 bottom of form");
    }
}
