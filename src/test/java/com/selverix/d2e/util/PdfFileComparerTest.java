package com.selverix.d2e.util;

import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * PdfFileComparer compares two PDF files line by line, ignoring what differs from run to run
 * (the creation date, producer, ... in the trailer part) but not the content.
 */
class PdfFileComparerTest
{
    /** A one-page PDF whose page text and creation date are given; xref offsets are computed. */
    private static String pdf(String text, String date)
    {
        // With no padding.
        return pdf(text, date, "");
    }

    /** pad: blanks put into the catalog, which move the later objects but change no token. */
    private static String pdf(String text, String date, String pad)
    {
        // The objects are numbered 1 to 5 in array order. Object 5 is the Info dictionary that
        // holds the creation date.
        String[] objs = {
            "<<" + pad + " /Type /Catalog /Pages 2 0 R >>",
            "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
            "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 200 200] /Contents 4 0 R >>",
            "<< /Length " + (text.length() + 20) + " >>\nstream\nBT /F1 12 Tf (" + text + ") Tj ET\nendstream",
            "<< /CreationDate (D:" + date + ") /Producer (test) >>" };
        StringBuilder sb = new StringBuilder("%PDF-1.4\n");
        int[] offsets = new int[objs.length];
        for (int i = 0; i < objs.length; i++) {
            // Each xref entry holds the byte offset where its object starts. This is exact here
            // because ISO-8859-1 writes one byte per character.
            offsets[i] = sb.length();
            sb.append(i + 1).append(" 0 obj\n").append(objs[i]).append("\nendobj\n");
        }
        int xref = sb.length();
        // Entry 0 is the head of the free list. It always reads "0000000000 65535 f".
        sb.append("xref\n0 ").append(objs.length + 1).append("\n0000000000 65535 f \n");
        for (int off : offsets) sb.append(String.format("%010d 00000 n \n", off));
        sb.append("trailer <<\n/Size ").append(objs.length + 1).append(" /Root 1 0 R /Info 5 0 R\n>>\n");
        sb.append("startxref\n").append(xref).append("\n%%EOF\n");
        return sb.toString();
    }

    /**
     * Returns null when the files match. Otherwise it returns one message per difference.
     */
    private static List compare(Path dir, String a, String b) throws IOException
    {
        Path f1 = dir.resolve("a.pdf"), f2 = dir.resolve("b.pdf");
        Files.writeString(f1, a, StandardCharsets.ISO_8859_1);
        Files.writeString(f2, b, StandardCharsets.ISO_8859_1);
        return new PdfFileComparer(f1.toFile(), f2.toFile()).compare();
    }

    @Test
    void mainReportsIdenticalFiles(@TempDir Path dir) throws Exception
    {
        Files.writeString(dir.resolve("one.pdf"), pdf("Hello", "20260101"), StandardCharsets.ISO_8859_1);
        Files.writeString(dir.resolve("two.pdf"), pdf("Hello", "20260101"), StandardCharsets.ISO_8859_1);
        // System.out is restored in the finally block, so a failing main does not leave output
        // redirected.
        PrintStream old = System.out;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        System.setOut(new PrintStream(out, true));
        try {
            // The paths are given without the ".pdf" that the files carry.
            PdfFileComparer.main(new String[] { dir.resolve("one").toString(), dir.resolve("two").toString() });
        }
        finally {
            System.setOut(old);
        }
        assertTrue(out.toString().contains("Files are identical"), out.toString());
    }

    @Test
    void xrefChangesCountButShiftedOffsetsDoNot(@TempDir Path dir) throws Exception
    {
        // blanks in the catalog move the later objects: only their offsets in the xref table differ
        assertNull(compare(dir, pdf("Hello", "20260101"), pdf("Hello", "20260101", "   ")));

        // the fifth object freed in the xref table (line 27) is a difference
        String a = pdf("Hello", "20260101");
        // The last "00000 n" entry belongs to object 5. It is rewritten as free with generation 1.
        int last = a.lastIndexOf(" 00000 n \n");
        String b = a.substring(0, last) + " 00001 f \n" + a.substring(last + " 00000 n \n".length());
        List d = compare(dir, a, b);
        assertNotNull(d);
        assertEquals(1, d.size(), d.toString());
        assertTrue(((String) d.get(0)).startsWith("Record #27: "), d.toString());
    }

    @Test
    void differentPageTextIsADifference(@TempDir Path dir) throws Exception
    {
        // Hello and Jello are the same length, so only the content stream line differs.
        assertNotNull(compare(dir, pdf("Hello", "20260101"), pdf("Jello", "20260101")));
    }

    @Test
    void renumberedObjectIsNoDifferenceButLongerTextIs(@TempDir Path dir) throws Exception
    {
        String a = pdf("Hello", "20260101");
        // Renumbering object 4 to 7 changes both the reference and the object header. The comparer
        // must not count this.
        assertNull(compare(dir, a, a.replace("4 0 R", "7 0 R").replace("4 0 obj", "7 0 obj")));

        // the text and its stream /Length differ: reported, not thrown
        List d = compare(dir, a, pdf("Hello!", "20260101"));
        assertNotNull(d);
        assertEquals(2, d.size(), d.toString());
    }

    @Test
    void fileThatIsNoPdfIsRefused(@TempDir Path dir)
    {
        // The message names the file that failed, here the second one.
        IOException e = assertThrows(IOException.class, () -> compare(dir, pdf("Hello", "1"), "plain text\n"));
        assertTrue(e.getMessage().contains("second"), e.getMessage());
    }

    @Test
    void fileEndingEarlyIsReported(@TempDir Path dir) throws Exception
    {
        String full = pdf("Hello", "20260101");
        // The second file stops before its trailer. The last message reports that it ran out.
        List d = compare(dir, full, full.substring(0, full.indexOf("trailer")));
        assertNotNull(d);
        assertTrue(((String) d.get(d.size() - 1)).endsWith("File 2 is exhausted"), d.toString());
    }

    @Test
    void blankLineAgainstTextIsReportedNotThrown(@TempDir Path dir) throws Exception
    {
        String a = pdf("Hello", "20260101");
        // Both files carry an extra line in the same place: one blank, one "%". This counts as a
        // single difference.
        List d = compare(dir, a.replace("endobj\n2 0 obj", "endobj\n\n2 0 obj"), a.replace("endobj\n2 0 obj", "endobj\n%\n2 0 obj"));
        assertNotNull(d);
        assertEquals(1, d.size(), d.toString());
    }
}
