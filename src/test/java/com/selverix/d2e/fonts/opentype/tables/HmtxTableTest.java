package com.selverix.d2e.fonts.opentype.tables;

import static org.junit.jupiter.api.Assertions.*;

import java.io.InputStream;

import org.junit.jupiter.api.Test;

import com.selverix.d2e.fonts.opentype.OpenTypeFontResource;
import com.selverix.d2e.fonts.opentype.tables.cmap.CmapTable;

/**
 * A left side bearing is a signed value: Arial's 'j' reaches 50 units left of its origin.
 */
class HmtxTableTest
{
    @Test
    void negativeLeftSideBearingIsReadSigned() throws Exception
    {
        OpenTypeFontResource resource = new OpenTypeFontResource();
        try (InputStream in = getClass().getResourceAsStream("/com/selverix/d2e/fonts/resources/ttf/arial.ttf"))
        {
            resource.parseStream(in);
        }
        int glyph = ((CmapTable) resource.getTable("cmap")).getGlyphIndex('j');
        HmtxTable.LongHorMetric metric = ((HmtxTable) resource.getTable("hmtx")).refreshRecord()[glyph];
        assertEquals(-50, metric.getLsb());
        assertEquals(455, metric.getAdvance());
    }

    @Test
    void metricsSetOnASizedTableAreWritten()
    {
        HmtxTable table = new HmtxTable(2);
        table.getData();
        table.setMetrics(new HmtxTable.LongHorMetric[] { new HmtxTable.LongHorMetric(500, 10, 0, 0),
                                                         new HmtxTable.LongHorMetric(600, 20, 0, 0) });
        assertArrayEquals(new byte[] { 1, (byte) 0xF4, 0, 10, 2, 0x58, 0, 20 }, table.getData().toByteArray());
    }
}
