package com.selverix.d2e.xdc.component.cprint;

import static org.junit.jupiter.api.Assertions.*;

import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.selverix.d2e.D2eProcess;
import com.selverix.d2e.parm.FileDef;
import com.selverix.d2e.transform.component.pdf.common.PdfTransferResourceList;
import com.selverix.d2e.xdc.common.XdcTestJob;
import com.selverix.d2e.xdc.component.cprint.parm.PageRangeParm;

/**
 * The PDF pages of a constant-print condition, loaded as ConstantPrintCondition loads them: each
 * page range of a file is its own resource in the job's cache.
 */
class PdfPageLoaderTest
{
    /** An 11-page PDF with a correct xref. */
    static byte[] elevenPages()
    {
        StringBuilder kids = new StringBuilder();
        for (int i = 0; i < 11; i++)
            kids.append(i + 3).append(" 0 R ");
        StringBuilder pdf = new StringBuilder("%PDF-1.4\n");
        int[] offsets = new int[13];
        for (int n = 1; n <= 13; n++) {
            offsets[n - 1] = pdf.length();
            pdf.append(n).append(" 0 obj\n").append(n == 1 ? "<< /Type /Catalog /Pages 2 0 R >>"
                : n == 2 ? "<< /Type /Pages /Kids [" + kids + "] /Count 11 /MediaBox [0 0 612 792] >>"
                : "<< /Type /Page /Parent 2 0 R >>").append("\nendobj\n");
        }
        int xref = pdf.length();
        pdf.append("xref\n0 14\n0000000000 65535 f \n");
        for (int off : offsets)
            pdf.append(String.format("%010d 00000 n \n", off));
        pdf.append("trailer\n<< /Size 14 /Root 1 0 R >>\nstartxref\n").append(xref).append("\n%%EOF\n");
        return pdf.toString().getBytes(StandardCharsets.ISO_8859_1);
    }

    static PdfTransferResourceList load(XdcTestJob job, FileDef fd, int start, int stop) throws Exception
    {
        PageRangeParm range = new PageRangeParm();
        range.setStartPage(start);
        range.setStopPage(stop);
        PdfPageLoader loader = new PdfPageLoader(job);
        loader.setInput(fd, range);
        return loader.loadPages(job.getJob().getJobName(), job.getApplicationName());
    }

    @Test
    void rangesWhoseNumbersReadAlikeLoadTheirOwnPages(@TempDir Path dir) throws Exception
    {
        XdcTestJob job = XdcTestJob.create(dir);
        Path pdf = dir.resolve("forms.pdf");
        Files.write(pdf, elevenPages());
        FileDef fd = new FileDef();
        fd.parseLocation(pdf.toString());

        // the job manager as D2eProcess holds it once the licence check has passed
        Field manager = D2eProcess.class.getDeclaredField("m_jobManager");
        manager.setAccessible(true);
        Object old = manager.get(D2eProcess.getInstance());
        try {
            manager.set(D2eProcess.getInstance(), job.getJobManager());
            PdfTransferResourceList first = load(job, fd, 1, 10);
            PdfTransferResourceList rest = load(job, fd, 11, 0);
            assertEquals(10, first.count);
            assertEquals(1, rest.count);
            assertTrue(rest.get(0).getCachableName().endsWith("forms.pdf10"), rest.get(0).getCachableName());
        }
        finally {
            manager.set(D2eProcess.getInstance(), old);
        }
    }
}
