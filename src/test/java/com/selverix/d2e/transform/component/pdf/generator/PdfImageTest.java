package com.selverix.d2e.transform.component.pdf.generator;

import static org.junit.jupiter.api.Assertions.*;

import com.selverix.d2e.io.D2EInputStream;
import com.selverix.d2e.log.BufferedLogMessageHandler;
import com.selverix.d2e.transform.common.xif.XifImageElement;
import com.selverix.d2e.transform.common.xif.XifTestPages;
import com.selverix.d2e.transform.component.pdf.common.PdfArray;
import com.selverix.d2e.transform.component.pdf.common.PdfBoolean;
import com.selverix.d2e.transform.component.pdf.common.PdfDictionary;
import com.selverix.d2e.transform.component.pdf.common.PdfFilter;
import com.selverix.d2e.transform.component.pdf.common.PdfName;
import com.selverix.d2e.transform.component.pdf.common.PdfNumber;
import com.selverix.d2e.transform.component.pdf.common.PdfObject;
import com.selverix.d2e.transform.component.pdf.common.PdfStream;
import com.selverix.d2e.transform.component.pdf.driver.PdfObjectParser;
import com.selverix.d2e.transform.component.pdf.driver.PdfReader;
import com.selverix.d2e.transform.component.pdf.generator.parm.PdfGeneratorParm;
import com.selverix.d2e.util.compress.ImageCompressor;
import com.selverix.d2e.util.compress.parm.FlateCompressionParm;
import com.selverix.d2e.util.D2eByteArrayOutputStream;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;

import org.junit.jupiter.api.Test;

/**
 * The image XObject of a PDF page as PdfPageTranslator.drawImage makes it: a PatternImage of the
 * XIF image element with the generator's image filters (Flate with the default compression
 * settings), its dictionary and data built by prepareImage. The object is written into a minimal
 * PDF file and read back with the project's PDF reader, and its samples decoded again.
 * (PdfPage and PdfDocumentWriter need the licensed PdfGenerator; the test starts at the image.)
 */
class PdfImageTest
{
    /** A minimal PDF file around the object: it is object 1, with an empty page tree. */
    static byte[] wrap(PdfStream object) throws Exception
    {
        D2eByteArrayOutputStream body = new D2eByteArrayOutputStream("PdfImageTest");
        object.writeTo(body);
        ByteArrayOutputStream pdf = new ByteArrayOutputStream();
        int[] offsets = new int[4];
        pdf.write("%PDF-1.4\n".getBytes(StandardCharsets.ISO_8859_1));
        offsets[1] = pdf.size();
        pdf.write("1 0 obj\n".getBytes(StandardCharsets.ISO_8859_1));
        body.writeTo(pdf);
        pdf.write("\nendobj\n".getBytes(StandardCharsets.ISO_8859_1));
        offsets[2] = pdf.size();
        pdf.write("2 0 obj\n<< /Type /Catalog /Pages 3 0 R >>\nendobj\n".getBytes(StandardCharsets.ISO_8859_1));
        offsets[3] = pdf.size();
        pdf.write("3 0 obj\n<< /Type /Pages /Kids [] /Count 0 >>\nendobj\n".getBytes(StandardCharsets.ISO_8859_1));
        int xref = pdf.size();
        StringBuilder tail = new StringBuilder("xref\n0 4\n0000000000 65535 f \n");
        for (int i = 1; i < 4; i++)
            tail.append(String.format("%010d 00000 n \n", offsets[i]));
        tail.append("trailer\n<< /Size 4 /Root 2 0 R >>\nstartxref\n").append(xref).append("\n%%EOF\n");
        pdf.write(tail.toString().getBytes(StandardCharsets.ISO_8859_1));
        return pdf.toByteArray();
    }

    private static int integer(PdfDictionary d, String key)
    {
        return ((PdfNumber) d.get(new PdfName(key))).intValue();
    }

    @Test
    void imageElementBecomesAnImageXObject() throws Exception
    {
        XifImageElement element = XifTestPages.page(null, null).getImageElements()[0];
        PatternImage image = new PatternImage("", new PdfName("I1"), element, new PdfGeneratorParm());
        image.setFilters(new PdfFilter[] { new PdfFilter(ImageCompressor.FLATE_COMPRESSION, new FlateCompressionParm()) });
        image.prepareImage(false);

        PdfReader reader = new PdfReader(new D2EInputStream(new ByteArrayInputStream(wrap(image)), "PdfImageTest", null),
            new BufferedLogMessageHandler());
        PdfStream read = (PdfStream) reader.getObject(1);
        PdfDictionary dict = read.getDictionary();
        assertEquals(16, integer(dict, "Width"));
        assertEquals(16, integer(dict, "Height"));
        assertEquals(1, integer(dict, "BitsPerComponent"));

        PdfObjectParser.decodeStream(read);
        byte[] rows = read.getByteArray();
        assertEquals(2 * 16, rows.length, "16 rows of 2 bytes");

        // which sample value paints: a stencil mask paints 0 (or 1 with Decode [1 0]); a gray image
        // is black where its decoded value is 0
        PdfObject mask = dict.get(new PdfName("ImageMask"));
        boolean stencil = mask instanceof PdfBoolean && ((PdfBoolean) mask).getValue();
        PdfArray decode = (PdfArray) dict.get(new PdfName("Decode"));
        boolean flipped = decode != null && ((PdfNumber) decode.get(0)).doubleValue() == 1.0;
        int ink = flipped ? 1 : 0;
        for (int y = 0; y < 16; y++)
        {
            int left = (rows[y * 2] >> 7) & 1, right = (rows[y * 2 + 1] >> 7) & 1;
            assertEquals(ink, left, "row " + y + ": left half is the black bar" + (stencil ? " (mask)" : ""));
            assertEquals(1 - ink, right, "row " + y + ": right half is paper");
        }
    }
}
