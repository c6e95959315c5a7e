package com.selverix.d2e.api.pdf;

import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.selverix.framework.util.ibmod.IbmOdDocList;

class PdfDsrTest
{
    /** A document of the index whose file is missing fails the run; its index entry is kept. */
    @Test
    void missingInputFileReachesTheCaller(@TempDir Path dir) throws Exception
    {
        IbmOdDocList docList = new IbmOdDocList();
        docList.loadFromOdIndex(new ByteArrayInputStream(("GROUP_FIELD_NAME:account\nGROUP_FIELD_VALUE:ACC1\n"
                + "GROUP_OFFSET:0\nGROUP_LENGTH:0\nGROUP_FILENAME:doc1.pdf\n").getBytes(StandardCharsets.ISO_8859_1)));
        ByteArrayOutputStream pdfOut = new ByteArrayOutputStream();
        assertThrows(IOException.class, () -> new PdfDsr().performDsr(docList, "out.dsr", dir.toFile(), pdfOut,
                new ByteArrayOutputStream(), new PdfDsr.Args()));
        assertEquals("doc1.pdf", docList.get(0).getFileName());
    }
}
