package com.selverix.d2e.transform.common.xif;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.Rectangle;

import org.junit.jupiter.api.Test;

import com.selverix.d2e.transform.common.mfct.MfctColor;
import com.selverix.d2e.util.image.GrayscaleImage;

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

    /** FIT with CENTER: a square image in a wide area is centred inside the area. */
    @Test
    void fitCenterIsCentredInsideTheArea()
    {
        XifImageElement element = new XifImageElement(0, 0, 10000, 10000, new GrayscaleImage(10, 10, new byte[100]));
        element.setDpi(72);
        element.setPlacement(XifImagePlacement.FIT);
        element.setAnchor(XifImageAnchor.CENTER);
        element.setTargetArea(new Rectangle(72000, 72000, 40000, 20000));

        assertNotNull(element.getRaster());
        assertEquals(82000, element.getBboxX());
        assertEquals(72000, element.getBboxY());
        assertEquals(20000, element.getBboxWidth());
    }
}
