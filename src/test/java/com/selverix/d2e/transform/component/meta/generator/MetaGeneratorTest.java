package com.selverix.d2e.transform.component.meta.generator;

import static org.junit.jupiter.api.Assertions.*;

import com.selverix.d2e.log.BufferedLogMessageHandler;
import com.selverix.d2e.parm.ComponentParm;
import com.selverix.d2e.transform.common.mfct.MetaInkName;
import com.selverix.d2e.transform.common.mfct.Mfct;
import com.selverix.d2e.transform.common.mfct.MfctSession;
import com.selverix.d2e.transform.common.xif.XifPage;
import com.selverix.d2e.transform.common.xif.XifPagePlexMode;
import com.selverix.d2e.transform.common.xif.XifTextPrintDirection;
import com.selverix.d2e.transform.common.xif.XifTestPages;
import com.selverix.d2e.transform.component.meta.common.MetaTextRecordOutputStream;
import com.selverix.d2e.transform.component.meta.common.color.MetaColorHandler;
import com.selverix.d2e.transform.component.meta.generator.parm.MetaGeneratorParm;

import java.awt.Point;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

/**
 * A Metacode page as MetaGenerator.constructPage builds it: the document settings from the
 * parameters plus what preScanXifPageState takes from the JSL mapping entry of the page size, and
 * a PageMetaWriter per page (page kind 1, the first page of a document, writes the full page
 * level DJDE set), processed and written out. The generator has no licence check; the test sets
 * the parameters, message handler and color handler that init would set from the job.
 */
class MetaGeneratorTest
{
    private final BufferedLogMessageHandler log = new BufferedLogMessageHandler();
    private final MetaColorHandler colors = new MetaColorHandler(log, new MfctSession(new Mfct()));

    private String writePage(XifPage page) throws Exception
    {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        writePage(page, out);
        return new String(out.toByteArray(), "ISO-8859-1");
    }

    private void writePage(XifPage page, OutputStream out) throws Exception
    {
        MetaGeneratorParm parms = new MetaGeneratorParm();
        MetaGenerator generator = new MetaGenerator(new ComponentParm())
        {
            {
                parmHandler = parms;
                logHandler = log;
            }

            @Override
            public MetaColorHandler getMetaColorHandler()
            {
                return colors;
            }
        };
        MetaGeneratorSettings settings = new MetaGeneratorSettings();
        settings.applyParm(parms);
        settings.setFormId("LETTER");
        settings.setFormName("PAGE1");
        settings.setExtent(new Point(page.getPageSizeX(), page.getPageSizeY()));
        settings.setOrigin(new Point(0, 0));
        settings.setPlexMode(XifPagePlexMode.SIMPLEX);
        settings.setFontName("PORTRAIT");
        settings.setFontList(new ArrayList(List.of(MetaInkName.DEFAULT_INK.getFullName())));

        PageMetaWriter writer = new PageMetaWriter(generator, page, null, 1, 1, settings, null);
        writer.process(null);
        writer.writeOutput(out);
    }

    @Test
    void firstPageStartsWithPageLevelDjde() throws Exception
    {
        XifPage page = XifTestPages.page(null, null);
        page.removeElement(page.getShadeElements()[0]);
        String out = writePage(page);

        // DJDE records: the identifier in EBCDIC ("$$DJDE" is 5B 5B C4 D1 C4 C5), keywords in ASCII
        assertTrue(out.contains("\u005b\u005b\u00c4\u00d1\u00c4\u00c5"), out);
        assertTrue(out.contains("JDL=LETTER,JDE=PAGE1,PMODE=PORTRAIT,"), out);
        assertTrue(out.contains("DUPLEX=NO,"), out);
        assertTrue(out.contains("FORMS=NONE,END;"), out);
        assertTrue(out.indexOf("JDL=") < out.indexOf("FORMS=NONE"), out);
        assertEquals(0, log.getErrorCount(), List.of(log.getErrorMessages()).toString());
    }

    /** A page whose bytes cannot be written (e.g. disk full) fails instead of returning as written. */
    @Test
    void writeFailureReachesTheCaller() throws Exception
    {
        XifPage page = XifTestPages.page(null, null);
        page.removeElement(page.getShadeElements()[0]);
        OutputStream full = new OutputStream()
        {
            @Override
            public void write(int b) throws IOException
            {
                throw new IOException("No space left on device");
            }
        };
        assertThrows(IOException.class, () -> writePage(page, full));
    }

    @Test
    void shadeFromAnotherParserCannotPassThrough() throws Exception
    {
        String out = writePage(XifTestPages.page(null, null));
        assertEquals(1, log.getErrorCount());
        assertTrue(String.valueOf(log.getErrorMessages()[0]).contains("cannot use PassThrough option for non-meta parser"));
        assertTrue(out.contains("FORMS=NONE,END;"), "the page is still written");
    }

    /** Text in font 0 after text in font 2 in the same record switches the font back to 0. */
    @Test
    void textBackInFontZeroSwitchesTheFontBack() throws Exception
    {
        MetaTextRecordOutputStream rec = new MetaTextRecordOutputStream(256);
        rec.writeText((byte) 0, (byte) 0x09, 2, XifTextPrintDirection.LEFT_TO_RIGHT, -1, 100, 200,
                new byte[] { 'A' }, 0, 1, 0, 0);
        rec.writeText((byte) 0, (byte) 0x09, 0, XifTextPrintDirection.LEFT_TO_RIGHT, -1, 150, 200,
                new byte[] { 'B' }, 0, 1, 0, 0);
        rec.endRecord();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        rec.writeTo(out);
        String s = new String(out.toByteArray(), "ISO-8859-1");
        // font index metacode 00 00 (font 0), then the absolute X position (06 ..) and the text
        assertTrue(s.contains("A\u0000\u0000\u0006"), s);
    }
}
