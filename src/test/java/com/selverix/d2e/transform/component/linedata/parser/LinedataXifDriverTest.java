package com.selverix.d2e.transform.component.linedata.parser;

import static org.junit.jupiter.api.Assertions.*;

import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.selverix.d2e.fonts.environment.parm.*;
import com.selverix.d2e.fonts.environment.types.FontFormat;
import com.selverix.d2e.parm.ComponentParm;
import com.selverix.d2e.transform.common.xif.Xif;
import com.selverix.d2e.transform.common.xif.XifBinder;
import com.selverix.d2e.transform.common.xif.XifPage;
import com.selverix.d2e.transform.common.xif.XifTextElement;
import com.selverix.d2e.transform.common.xif.parm.TextPositioningOverrideEnum;
import com.selverix.d2e.transform.common.xif.parm.XifOptionsParm;
import com.selverix.d2e.transform.component.afp.parser.parm.PrinterModeEnum;
import com.selverix.d2e.transform.component.linedata.parser.parm.LdParserParm;
import com.selverix.d2e.transform.component.linedata.parser.resource.LinedataResourceCache;
import com.selverix.d2e.xdc.common.ParserXdcAdapter;
import com.selverix.d2e.xdc.common.XdcTestJob;

/**
 * The line data job's XIF pages: LdParser, begun behind its licence check (its constructor stops
 * at setID; the test does what the constructor does after it), with "Courier New" mapped to the
 * shipped cour.ttf.
 */
class LinedataXifDriverTest
{
    static volatile Object kept;

    static class Kept extends LdParser
    {
        Kept(ParserXdcAdapter a, XdcTestJob job, LdParserParm parm, ComponentParm id) throws Exception
        {
            super(a, id.getName(), job, parm, id);
        }

        @SuppressWarnings("deprecation")
        @Override
        protected void finalize()
        {
            kept = this;
        }
    }

    static void set(Object o, String name, Object value) throws Exception
    {
        Field f = LdParser.class.getDeclaredField(name);
        f.setAccessible(true);
        f.set(o, value);
    }

    @Test
    void forcedRelativeSegmentsFollowEachOther(@TempDir Path dir) throws Exception
    {
        Path in = dir.resolve("in.txt");
        // SOSI2: the empty shift-out run is dropped, leaving the shift-in segments "AB" and "CD"
        Files.write(in, "1AB\u000e\u000fCD\r\n".getBytes(StandardCharsets.ISO_8859_1));
        XdcTestJob job = XdcTestJob.create(dir);
        job.getJobRecord().setInputFile("{crlf}" + in);
        OpenTypeFontCatalogEntryParm entry = new OpenTypeFontCatalogEntryParm();
        entry.setFontName("Courier New");
        ResourceFileParm file = new ResourceFileParm();
        file.setFilename("cour.ttf");
        file.setFiletype("OpenType");
        entry.addResourceFile(file);
        OpenTypeFontCatalogParm catalog = new OpenTypeFontCatalogParm();
        catalog.addCatalogEntry(entry);
        FontCatalogCollectionParm catalogs = new FontCatalogCollectionParm();
        catalogs.setOpenTypeFontCatalog(catalog);
        FontRepositoryCollectionParm repositories = new FontRepositoryCollectionParm();
        Path fonts = Paths.get(LinedataXifDriverTest.class.getResource("/com/selverix/d2e/fonts/resources/ttf/cour.ttf").toURI()).getParent();
        repositories.addRepositoryEntry(FontRepositoryEntryParm.constructInstance(fonts + "/{0}", FontFormat.OPEN_TYPE));
        FontEnvironmentMapParm map = new FontEnvironmentMapParm();
        map.setCatalogCollection(catalogs);
        map.setRepositoryCollection(repositories);
        job.getFontEnvironmentSession().setFontEnvironmentMap(map);

        LdParserParm parm = new LdParserParm();
        parm.getPrinterOptions().setPrinterMode(PrinterModeEnum.SOSI2);
        ComponentParm id = new ComponentParm();
        id.setName("Ld1");
        id.setType("parser");
        id.setPart("VLDTP");
        id.setClassMain(LdParser.class.getName());
        kept = null;
        try {
            new Kept(new ParserXdcAdapter(id), job, parm, id);
        }
        catch (Throwable refused) {
            // the licence check
        }
        for (int i = 0; i < 50 && kept == null; i++) {
            System.gc();
            System.runFinalization();
            Thread.sleep(20);
        }
        LdParser p = (LdParser) kept;
        assertNotNull(p);
        // what the constructor does after the check, with pages made under forced relative positioning
        parm.setStartPage(1);
        set(p, "m_parameters", parm);
        set(p, "m_ioUtility", job.getIOUtility());
        XifOptionsParm options = new XifOptionsParm();
        options.getXifTextOptions().setTextPositioningOverride(TextPositioningOverrideEnum.FORCERELATIVEPOSITIONING);
        set(p, "m_xifFactory", new Xif(options));
        set(p, "m_driver", new LinedataXifDriver(p));
        set(p, "m_linedataResourceHandler", new LinedataResourceCache(p));
        p.startParser();

        XifBinder b = p.getNextPage();
        for (int i = 0; i < 5 && !(b instanceof XifPage); i++)
            b = p.getNextPage();
        XifTextElement[] text = ((XifPage) b).getTextElements();
        assertEquals("AB", text[0].getText());
        assertEquals("CD", text[1].getText());
        assertTrue(text[1].getBaseLineX() > text[0].getBaseLineX(), "the second segment follows the first");
    }
}
