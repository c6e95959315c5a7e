package com.selverix.d2e.transform.component.pdf.driver;

import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.zip.DeflaterOutputStream;

import org.junit.jupiter.api.Test;

import com.selverix.d2e.transform.component.pdf.common.PdfArray;
import com.selverix.d2e.transform.component.pdf.common.PdfDictionary;
import com.selverix.d2e.transform.component.pdf.common.PdfName;
import com.selverix.d2e.transform.component.pdf.common.PdfNumber;
import com.selverix.d2e.transform.component.pdf.common.PdfStream;

/**
 * The PDF job's reader, as PdfParser uses it behind its licence check: the whole file is read,
 * the pages are taken from the page tree (with inherited attributes) by an iterator bounded by
 * the start and stop page, and a page's contents are decoded. (PdfTranslator needs a PdfParser
 * instance, which only exists behind the licence check.)
 */
class PdfFileReaderTest
{
    static final String CONTENT1 = "BT /F1 12 Tf 72 700 Td (Hello PDF) Tj ET 72 600 200 50 re f";

    static final String CONTENT2 = "BT /F1 12 Tf 72 700 Td (Page two) Tj ET";

    /** A two-page PDF with a correct xref; page 1's content is Flate-compressed, page 2 is rotated. */
    static byte[] minimalPdf() throws Exception
    {
        // The deflater is closed before deflated.size() is read, so its compressed data is
        // complete when the Length is taken.
        ByteArrayOutputStream deflated = new ByteArrayOutputStream();
        try (DeflaterOutputStream z = new DeflaterOutputStream(deflated))
        {
            z.write(CONTENT1.getBytes(StandardCharsets.ISO_8859_1));
        }
        List<byte[]> objs = new ArrayList<>();
        // Object numbers are list positions plus one: catalog 1, page tree 2, pages 3 and 4, font
        // 5, contents 6 and 7.
        objs.add(b("<< /Type /Catalog /Pages 2 0 R >>"));
        // MediaBox and Resources sit only on the page tree node, so the pages must inherit them.
        objs.add(b("<< /Type /Pages /Kids [3 0 R 4 0 R] /Count 2 /MediaBox [0 0 612 792]"
                + " /Resources << /Font << /F1 5 0 R >> >> >>"));
        objs.add(b("<< /Type /Page /Parent 2 0 R /Contents 6 0 R >>"));
        objs.add(b("<< /Type /Page /Parent 2 0 R /Rotate 90 /Contents 7 0 R >>"));
        objs.add(b("<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>"));
        // Length is the count of compressed bytes, not the length of CONTENT1.
        objs.add(cat(b("<< /Length " + deflated.size() + " /Filter /FlateDecode >>\nstream\n"),
                deflated.toByteArray(), b("\nendstream")));
        // CONTENT2 is plain ASCII, so its character count equals its byte count.
        objs.add(b("<< /Length " + CONTENT2.length() + " >>\nstream\n" + CONTENT2 + "\nendstream"));

        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.writeBytes(b("%PDF-1.4\n"));
        int[] offsets = new int[objs.size()];
        for (int i = 0; i < objs.size(); i++)
        {
            // The xref needs the byte offset of each "n 0 obj" line, so it is taken before that
            // line is written.
            offsets[i] = out.size();
            out.writeBytes(b((i + 1) + " 0 obj\n"));
            out.writeBytes(objs.get(i));
            out.writeBytes(b("\nendobj\n"));
        }
        int xref = out.size();
        // The subsection starts at object 0, the free entry with generation 65535, so it holds
        // objs.size() + 1 entries. Each entry is 20 bytes: 10 digits, space, 5 digits, space,
        // type, space, newline.
        StringBuilder sb = new StringBuilder("xref\n0 " + (objs.size() + 1) + "\n0000000000 65535 f \n");
        for (int off : offsets)
            sb.append(String.format("%010d 00000 n \n", off));
        // /Size is the highest object number plus one, here 8.
        sb.append("trailer\n<< /Size ").append(objs.size() + 1).append(" /Root 1 0 R >>\nstartxref\n")
                .append(xref).append("\n%%EOF\n");
        out.writeBytes(b(sb.toString()));
        return out.toByteArray();
    }

    static byte[] b(String s)
    {
        return s.getBytes(StandardCharsets.ISO_8859_1);
    }

    static byte[] cat(byte[]... parts)
    {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (byte[] p : parts)
            out.writeBytes(p);
        return out.toByteArray();
    }

    static double[] numbers(PdfArray a)
    {
        double[] d = new double[a.getSize()];
        for (int i = 0; i < d.length; i++)
            d[i] = ((PdfNumber) a.get(i)).doubleValue();
        return d;
    }

    @Test
    void pagesAreReadWithInheritedBoxAndDecodedContent() throws Exception
    {
        PdfFileReader reader = new PdfFileReader(minimalPdf(), "test.pdf");
        reader.startReader();
        assertEquals(2, reader.getPageCount());
        assertEquals(2, reader.countPages());

        PdfStream form = reader.createXobjectFromPage(reader, 1);
        PdfDictionary dict = form.getDictionary();
        assertArrayEquals(new double[] { 0, 0, 612, 792 }, numbers((PdfArray) dict.get(PdfName.BBOX)), 1e-9);
        assertTrue(((PdfDictionary) dict.get(PdfName.RESOURCES)).hasKey(PdfName.FONT), "resources are inherited from the page tree");
        String content = new String(form.getByteArray(), StandardCharsets.ISO_8859_1);
        assertTrue(content.contains("(Hello PDF) Tj"), content);
        assertTrue(content.contains("re f"), content);
        // Page 1 has no /Rotate, so no matrix is set.
        assertNull(dict.get(PdfName.MATRIX), "an upright page needs no matrix");
    }

    @Test
    void rotatedPageIsTurnedUpright() throws Exception
    {
        PdfFileReader reader = new PdfFileReader(minimalPdf(), "test.pdf");
        PdfStream form = reader.createXobjectFromPage(reader, 2);
        // With [0 -1 1 0 0 612] a point (x, y) maps to (y, 612 - x): the corner (612, 0) of the
        // 612-wide MediaBox lands on the origin, and the page comes out 792 wide and 612 high.
        assertArrayEquals(new double[] { 0, -1, 1, 0, 0, 612 },
                numbers((PdfArray) form.getDictionary().get(PdfName.MATRIX)), 1e-9);
        assertTrue(new String(form.getByteArray(), StandardCharsets.ISO_8859_1).contains("(Page two) Tj"));
        assertNull(reader.createXobjectFromPage(reader, 3), "no third page");
    }

    @Test
    void pageIteratorHonoursStartAndStopPage() throws Exception
    {
        PdfFileReader reader = new PdfFileReader(minimalPdf(), "test.pdf");
        assertEquals(2, count(reader.getPageIterator()));
        // An iterator that starts at page 2 of 2 yields one page.
        assertEquals(1, count(reader.getPageIterator(2)));
        // A start page past the last page gives null, not an empty iterator.
        assertNull(reader.getPageIterator(3), "a start page beyond the document gives no iterator");

        Iterator it = reader.getPageIterator();
        ((PdfReader.PageIterator) it).setStopPage(1);
        assertSame(reader.getPage(1), it.next());
        assertFalse(it.hasNext());
    }

    @Test
    void damagedCrossReferenceIsRebuiltAndNonPdfIsRejected() throws Exception
    {
        String pdf = new String(minimalPdf(), StandardCharsets.ISO_8859_1);
        int at = pdf.lastIndexOf("startxref\n") + "startxref\n".length();
        // Offset 17 skips "%PDF-1.4\n" (9 bytes) and "1 0 obj\n" (8 bytes), so the pointer lands
        // on the catalog dictionary instead of the xref table.
        String broken = pdf.substring(0, at) + "17" + pdf.substring(pdf.indexOf('\n', at));
        PdfFileReader reader = new PdfFileReader(b(broken), "broken.pdf");
        assertEquals(2, reader.countPages(), "pages are found by scanning for the objects");
        assertTrue(new String(reader.createXobjectFromPage(reader, 1).getByteArray(), StandardCharsets.ISO_8859_1)
                .contains("(Hello PDF) Tj"));

        // Input without a PDF header is rejected in the constructor with the parser package's
        // exception.
        assertThrows(com.selverix.d2e.transform.component.pdf.parser.PdfParseException.class,
                () -> new PdfFileReader(b("not a pdf at all"), "text.txt"));
    }

    static int count(Iterator it)
    {
        int n = 0;
        // Every item the iterator yields must be a page dictionary.
        while (it.hasNext())
        {
            assertTrue(it.next() instanceof PdfDictionary);
            n++;
        }
        return n;
    }
}
