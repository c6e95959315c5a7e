package com.selverix.d2e.xdc.component.xftwriter;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.Rectangle;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.stream.Stream;

import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

import com.selverix.d2e.parm.FileDef;
import com.selverix.d2e.parm.FileDefList;
import com.selverix.d2e.transform.common.xft.XftEvent;
import com.selverix.d2e.transform.common.xft.XftPage;
import com.selverix.d2e.transform.common.xft.XftTextFieldResult;
import com.selverix.d2e.transform.common.xft.XftTextResult;
import com.selverix.d2e.transform.common.xif.XifPage;
import com.selverix.d2e.xdc.common.XdcTestJob;
import com.selverix.d2e.xdc.component.xftwriter.parm.OutputStyleEnum;
import com.selverix.d2e.xdc.component.xftwriter.parm.XftWriterParm;

/**
 * The XFT writer component checks the licence in init; the test starts behind it with the writer
 * init builds for the DESCRIPTIVE style, fed with the XFT events in the order and by the mapping
 * of XftWriterXdcAdapter.processEvent (file start, document start, section start, field, ends).
 * The XML file written is parsed back.
 */
class NewXftWriterTest
{
    @Test
    void descriptiveXmlOfOneField(@TempDir Path dir) throws Exception
    {
        FileDef out = new FileDef();
        // The name holds a placeholder, so the written file is found below by its xft_ prefix, not
        // by a fixed name.
        out.parseLocation(dir.resolve("xft_{0}.xml").toString());
        FileDefList outList = new FileDefList();
        outList.addEntry(out);
        XftWriterParm parm = new XftWriterParm();
        parm.setOutputStyle(OutputStyleEnum.DESCRIPTIVE);
        parm.setOutputFile(outList);
        XdcTestJob job = XdcTestJob.create(dir);
        XftEventWriter writer = new NewXftWriter(parm, job.getIOUtility());

        // Page 3 must reappear as the PAGE attribute of both the section and the field element.
        XifPage page = new XifPage(3);
        XftEvent section = new XftEvent(XftEvent.XFT_EVENT_SECTIONSTART);
        section.setSectionName("Header");
        section.setXftPage(new XftPage(page));
        XftTextResult text = new XftTextResult(null, new Rectangle(0, 0, 10, 10));
        // The ampersand has to be escaped in the XML or the parse below fails, and the text
        // content must give it back as written.
        text.setResultString("ACME & Co");
        XftTextFieldResult result = new XftTextFieldResult(null, "Customer", 3);
        result.setResult(text);
        XftEvent field = new XftEvent(XftEvent.XFT_EVENT_FIELDPROCESSED);
        field.setSectionName("Header");
        field.setTextFieldResult(result);

        writer.startDocument(new XftEvent(XftEvent.XFT_EVENT_FILESTART));
        // Between file start and file end the writer must report done; after endDocument it must
        // not.
        assertTrue(writer.isDone());
        // As in the adapter, document events go to startSection and endSection, and section events
        // go to startTable and endTable.
        writer.startSection(new XftEvent(XftEvent.XFT_EVENT_DOCUMENTSTART));
        writer.startTable(section);
        writer.writeField(field);
        writer.endTable(section);
        writer.endSection(new XftEvent(XftEvent.XFT_EVENT_DOCUMENTEND));
        writer.endDocument(new XftEvent(XftEvent.XFT_EVENT_FILEEND));
        // the adapter ends the file again at the end of input only while the writer is not done
        assertFalse(writer.isDone());

        Path file;
        try (Stream<Path> files = Files.list(dir)) {
            file = files.filter(p -> p.getFileName().toString().startsWith("xft_")).findFirst().orElseThrow();
        }
        Document xml = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(file.toFile());
        assertEquals("FILE", xml.getDocumentElement().getTagName());
        Element doc = (Element) xml.getElementsByTagName("DOCUMENT").item(0);
        assertEquals("1", doc.getAttribute("DOC_ID"));
        // Elements are named in upper case: section Header gives HEADER, and its field Customer
        // gives HEADER_CUSTOMER.
        Element sec = (Element) doc.getElementsByTagName("HEADER").item(0);
        assertEquals("3", sec.getAttribute("PAGE"));
        Element f = (Element) sec.getElementsByTagName("HEADER_CUSTOMER").item(0);
        assertEquals("3", f.getAttribute("PAGE"));
        assertEquals("ACME & Co", f.getTextContent());
    }
}
