package com.selverix.d2e.transform.component.pdf.generator;

import static org.junit.jupiter.api.Assertions.*;

import com.selverix.d2e.io.D2EInputStream;
import com.selverix.d2e.log.BufferedLogMessageHandler;
import com.selverix.d2e.transform.component.pdf.common.PdfDictionary;
import com.selverix.d2e.transform.component.pdf.common.PdfName;
import com.selverix.d2e.transform.component.pdf.common.PdfStream;
import com.selverix.d2e.transform.component.pdf.driver.PdfReader;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;

import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.jupiter.api.Test;
import org.w3c.dom.Document;

/**
 * The XMP metadata stream of a PDF/A document as PdfDocumentWriter makes it (isPdfA: a new
 * XmpMetadata, filled from the document information when the document is finished): written into
 * a PDF file, read back with the project's PDF reader, its packet parsed as XML.
 */
class PdfAMetadataTest
{
    private static String text(Document xmp, String element)
    {
        assertEquals(1, xmp.getElementsByTagName(element).getLength(), element);
        return xmp.getElementsByTagName(element).item(0).getTextContent().trim();
    }

    @Test
    void metadataDeclaresPdfAConformance() throws Exception
    {
        PdfInfo info = new PdfInfo();
        info.setTitle("Invoice 42");
        info.setAuthor("Selverix");
        XmpMetadata metadata = new XmpMetadata();
        metadata.populateXmp(info, false);

        PdfReader reader = new PdfReader(new D2EInputStream(new ByteArrayInputStream(PdfImageTest.wrap(metadata)),
            "PdfAMetadataTest", null), new BufferedLogMessageHandler());
        PdfStream read = (PdfStream) reader.getObject(1);
        PdfDictionary dict = read.getDictionary();
        assertEquals(new PdfName("Metadata"), dict.get(new PdfName("Type")));
        assertEquals(new PdfName("XML"), dict.get(new PdfName("Subtype")));

        String packet = new String(read.getByteArray(), StandardCharsets.UTF_8);
        assertTrue(packet.startsWith("<?xpacket begin="), packet);
        assertTrue(packet.trim().endsWith("<?xpacket end=\"w\"?>"), packet);
        Document xmp = DocumentBuilderFactory.newInstance().newDocumentBuilder()
            .parse(new ByteArrayInputStream(read.getByteArray()));
        assertEquals("1", text(xmp, "pdfaid:part"));
        assertEquals("B", text(xmp, "pdfaid:conformance"));
        assertEquals("application/pdf", text(xmp, "dc:format"));
        assertEquals("Invoice 42", text(xmp, "dc:title"));
        assertEquals("Selverix", text(xmp, "dc:creator"));
    }
}
