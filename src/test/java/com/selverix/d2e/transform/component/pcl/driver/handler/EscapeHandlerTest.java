package com.selverix.d2e.transform.component.pcl.driver.handler;

import static org.junit.jupiter.api.Assertions.*;

import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.selverix.d2e.parm.ComponentParm;
import com.selverix.d2e.transform.component.pcl.driver.PclDriver;
import com.selverix.d2e.transform.component.pcl.driver.font.XifFontResourceManager;
import com.selverix.d2e.transform.component.pcl.parser.PclParser;
import com.selverix.d2e.transform.component.pcl.parser.parm.PclParserParm;
import com.selverix.d2e.xdc.common.ParserXdcAdapter;
import com.selverix.d2e.xdc.common.XdcTestJob;

/**
 * Escape sequences as the PCL parser's driver carries them out, in a job behind the licence
 * check (XdcTestJob), as PclParserTest runs the parser.
 */
class EscapeHandlerTest
{
    static final String ESC = "\u001B";

    @Test
    void fontControl1DeletesTheTemporarySoftFontsOnly(@TempDir Path dir) throws Exception
    {
        // a 64-byte bitmap font header: its size, then type 0
        String header = ESC + ")s64W" + "\u0000\u0040" + new String(new char[62]);
        String pcl = ESC + "E" + ESC + "*c1D" + header + ESC + "*c5F" // font 1, made permanent
                + ESC + "*c2D" + header                                 // font 2, temporary
                + ESC + "*c1F" + ESC + "*p300x300Y" + "Text" + "\f";

        Path input = dir.resolve("in.pcl");
        Files.write(input, pcl.getBytes(StandardCharsets.ISO_8859_1));
        XdcTestJob job = XdcTestJob.create(dir);
        job.getJobRecord().setInputFile(input.toString());
        ComponentParm id = new ComponentParm();
        id.setName("Pcl1");
        id.setType("parser");
        id.setPart("VPCLP");
        id.setClassMain(PclParser.class.getName());
        PclParser parser = new PclParser(new ParserXdcAdapter(id), "Pcl1", job, new PclParserParm(), id);
        parser.startParser();
        for (int i = 0; i < 20 && parser.getNextPage() != null; i++)
            ;

        Field f = PclParser.class.getDeclaredField("m_driver");
        f.setAccessible(true);
        XifFontResourceManager fonts = (XifFontResourceManager) ((PclDriver) f.get(parser)).getFontResourceManager();
        assertNotNull(fonts.findRegisteredFont("1"), "the permanent font stays");
        assertNull(fonts.findRegisteredFont("2"), "the temporary font is deleted");
    }
}
