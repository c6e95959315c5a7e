package com.selverix.d2e.api.adapters.g360.indexparser;

import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.time.Duration;

import org.junit.jupiter.api.Test;

import com.selverix.d2e.api.mask.processors.G360MaskProcessor;
import com.selverix.d2e.transform.common.xif.XifLineDataElement;
import com.selverix.d2e.transform.common.xif.XifTextElement;
import com.selverix.framework.util.message.SystemOutLogger;

/**
 * The field extractor applies the index template's primary fields to the line data of a page;
 * the multiple fields of a primary match are read from its multiple offset on, at its multiple
 * step, up to the next primary match.
 */
class FieldExtractorTest
{
    @Test
    void zeroMultipleStepReadsEachLine() throws Exception
    {
        String template = "[INDEX]\n"
            + "INDEX_NAME=invoice\n"
            + "INDEX_ID=1\n"
            + "[PRIMARY_FIELD]\n"
            + "PI_FIELD_NAME=Account\n"
            + "STARTLINE=1\n"
            + "COLUMN=6\n"
            + "WIDTH=4\n"
            + "MASK=####\n"
            + "MULTIPLE_OFFSET=1\n"
            + "MULTIPLE_STEP=0\n"
            + "[MULTIPLE_FIELD]\n"
            + "MI_FIELD_NAME=Item\n"
            + "COLUMN=1\n"
            + "WIDTH=6\n"
            + "MASK=ITEM-?\n";
        IndexFormat[] formats = new IndexTemplateProcessor(
            new ByteArrayInputStream(template.getBytes(StandardCharsets.ISO_8859_1)), new SystemOutLogger()).parseIndexFile();

        XifLineDataElement[] lines = {
            element(1, 1, "ACCT"), element(1, 6, "1001"),
            element(2, 1, "ITEM-A"), element(3, 1, "ITEM-B"), element(4, 1, "ITEM-C") };
        int[] lineMap = { -1, 0, 2, 3, 4 };
        FieldExtractor extractor = new FieldExtractor();
        extractor.setMaskProcessor(new G360MaskProcessor());

        // A MULTIPLE_STEP of 0 must still move on line by line; the preemptive timeout turns an
        // endless loop at step 0 into a failure after 10 s.
        PageFieldResults results = assertTimeoutPreemptively(Duration.ofSeconds(10),
            () -> extractor.extractFields(lines, lineMap, formats));

        PrimaryFieldResult account = results.getIndexResult(0).getField(0);
        assertArrayEquals(new String[] { "1001" }, account.getFieldValues());
        FieldResult[] items = account.getMultipleResults();
        assertEquals(3, items.length);
        assertEquals("ITEM-A", items[0].getFieldValues()[0]);
        assertEquals("ITEM-B", items[1].getFieldValues()[0]);
        assertEquals("ITEM-C", items[2].getFieldValues()[0]);
    }

    private static XifLineDataElement element(int line, int column, String text)
    {
        XifTextElement te = new XifTextElement();
        te.setText(text);
        XifLineDataElement e = new XifLineDataElement();
        e.setLineNumber(line);
        e.setColumnNumber(column);
        e.setXifTextElement(te);
        return e;
    }
}
