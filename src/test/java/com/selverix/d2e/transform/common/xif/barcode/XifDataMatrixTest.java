package com.selverix.d2e.transform.common.xif.barcode;

import static org.junit.jupiter.api.Assertions.*;

import com.selverix.d2e.util.raster.Raster2;

import org.junit.jupiter.api.Test;

/**
 * A Data Matrix symbol of a fixed size, drawn at 17 dpi (one pixel a module, no margin), comes
 * out as many pixels wide as the size has modules.
 */
class XifDataMatrixTest
{
    @Test
    void size120() throws Exception
    {
        Raster2 raster = new XifDataMatrix(120, 120).getRaster(17, 0, "HELLO".toCharArray(), null);
        assertEquals(120, raster.getWidth());
        assertEquals(120, raster.getHeight());
    }
}
