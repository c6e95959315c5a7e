package com.selverix.d2e.transform.common.xif;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

import com.selverix.d2e.transform.common.mfct.MfctColor;

/**
 * An image element made from a bilevel raster, as the parsers make one.
 */
class XifImageElementTest
{
    @Test
    void bilevelImageIsOneBitPerPel()
    {
        XifImageElement element = new XifImageElement(72000, 72000, 72000, 72000, MfctColor.BLACK,
            XifTestPages.bar(), 300, 1.0, XifImageDrawMode.OPAQUE);

        assertEquals(1, element.getBitsPerPel());
        assertNotNull(element.getRaster());
        assertNull(element.getRawBytes(), "a 1-bit image without raw bytes has none to give");
    }
}
