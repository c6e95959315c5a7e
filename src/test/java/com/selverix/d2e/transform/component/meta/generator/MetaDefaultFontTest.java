package com.selverix.d2e.transform.component.meta.generator;

import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.selverix.d2e.io.D2EInputStream;
import com.selverix.d2e.log.BufferedLogMessageHandler;
import com.selverix.d2e.metrics.XdcComponentMetrics;
import com.selverix.d2e.parm.ComponentParm;
import com.selverix.d2e.parm.FileDef;
import com.selverix.d2e.parm.PageSizeParm;
import com.selverix.d2e.parm.PageTypeEnum;
import com.selverix.d2e.transform.common.xif.XifBinder;
import com.selverix.d2e.transform.component.meta.generator.parm.JslMappingEntryParm;
import com.selverix.d2e.transform.component.meta.generator.parm.MetaGeneratorParm;
import com.selverix.d2e.transform.component.meta.parser.MetaRecord;
import com.selverix.d2e.transform.component.pcl.parser.PclParser;
import com.selverix.d2e.transform.component.pcl.parser.parm.PclParserParm;
import com.selverix.d2e.xdc.common.ParserXdcAdapter;
import com.selverix.d2e.xdc.common.XdcTestJob;

/**
 * The Metacode job: text that maps to no Metacode font is written in the default font DX108E,
 * which the system's own copy gives when the generator's FdFnt names no font folder, and the
 * records of the file read back with the Metacode parser's MetaRecord carry the text.
 */
class MetaDefaultFontTest
{
    static ComponentParm id(String name, String type, String part, Class<?> cls) throws Exception
    {
        ComponentParm id = new ComponentParm();
        id.setName(name);
        id.setType(type);
        id.setPart(part);
        id.setClassMain(cls.getName());
        return id;
    }

    @Test
    void textIsWrittenInTheShippedDefaultFont(@TempDir Path dir) throws Exception
    {
        XdcTestJob job = XdcTestJob.create(dir);
        // the input: a PCL page with text, through the project's PCL parser
        Path pcl = dir.resolve("in.pcl");
        Files.write(pcl, ("\u001BE\u001B*p300x300YHello Metacode\f\u001BE").getBytes(StandardCharsets.ISO_8859_1));
        job.getJobRecord().setInputFile(pcl.toString());
        ComponentParm pclId = id("Pcl1", "parser", "VPCLP", PclParser.class);
        PclParser parser = new PclParser(new ParserXdcAdapter(pclId), "Pcl1", job, new PclParserParm(), pclId);
        parser.startParser();
        List<XifBinder> binders = new ArrayList<>();
        XifBinder b;
        while (binders.size() < 10 && (b = parser.getNextPage()) != null)
            binders.add(b);

        Path out = dir.resolve("out.met");
        MetaGeneratorParm parm = new MetaGeneratorParm();
        FileDef output = new FileDef();
        output.parseLocation(out.toString());
        parm.getFdOutput().addEntry(output);
        JslMappingEntryParm letter = new JslMappingEntryParm();
        PageSizeParm size = new PageSizeParm();
        size.setPageType(PageTypeEnum.LETTER);
        letter.setPaperSize(size);
        letter.setJdlName("LETTER");
        letter.setJdeName("PAGE1");
        parm.getJslMappingTable().addJslMappingEntries(letter);
        parm.getTuning().setTranslatorCount(0);
        parm.getTuning().setIOThreadCount(0);

        MetaGenerator generator = new MetaGenerator(id("Gen1", "generator", "VMETG", MetaGenerator.class));
        XdcComponentMetrics metrics = new XdcComponentMetrics();
        metrics.setComponentName("Gen1");
        metrics.setComponentType("generator");
        generator.setComponentMetrics(metrics);
        generator.init("Gen1", parm, job);
        generator.startComponent();
        for (XifBinder binder : binders)
            generator.processEvent(binder, null);
        generator.processEvent(null, null);
        assertFalse(job.isErrored(), "the page is written with the default font");

        byte[] bytes = Files.readAllBytes(out);
        MetaRecord record = new MetaRecord(new BufferedLogMessageHandler());
        record.setInputStream(new D2EInputStream(new ByteArrayInputStream(bytes), "out.met", ""));
        StringBuilder records = new StringBuilder();
        while (record.read())
            records.append(new String(record.getRemainingBytes(), StandardCharsets.ISO_8859_1)).append('\n');
        assertTrue(records.toString().contains("FONTS=(DFAULT.DFAULT.BLACK,DX108E)"), records.toString());
        assertTrue(records.toString().contains("Hello"), records.toString());
        assertTrue(records.toString().contains("Metacode"), records.toString());
    }
}
