package com.selverix.d2e.transform.common.xif;

import com.selverix.d2e.transform.common.mfct.MfctColor;
import com.selverix.d2e.transform.common.mfct.MfctXifFont;
import com.selverix.d2e.util.raster.Raster2;

/**
 * Builds the XIF pages that the generator tests feed to the page writers, the way the parsers
 * build them: a letter-size page (XIF units, 72000 per inch) with a text element, a rule, a
 * shade and a small bilevel image.
 */
public final class XifTestPages
{
    /** Letter size in XIF units. */
    public static final int WIDTH = 612000, HEIGHT = 792000;

    private XifTestPages()
    {
    }

    /** A 16x16 bilevel raster: an 8 pixel wide black bar at the left, white at the right. */
    public static Raster2 bar()
    {
        byte[] rows = new byte[16 * 2];
        for (int y = 0; y < 16; y++)
            rows[y * 2] = (byte) 0xFF;
        return new Raster2(16, 16, rows, Raster2.DEFAULT_FORMAT, "bar");
    }

    /**
     * A page with the four element kinds. The text element is added only when a font is given
     * (a parser always attaches its font to the text it emits).
     */
    public static XifPage page(MfctXifFont font, String text)
    {
        XifPage page = new XifPage(1);
        page.setPageSizeX(WIDTH);
        page.setPageSizeY(HEIGHT);
        if (font != null)
            page.addText(new XifTextElement(72000, 60000, 100000, 12000, 72000, 72000, MfctColor.BLACK,
                text, font, 100000, XifTextPrintDirection.LEFT_TO_RIGHT));
        page.addLine(new XifLineElement(72000, 144000, 288000, 1000, MfctColor.BLACK));
        page.addShade(new XifShadeElement(72000, 216000, 72000, 72000, MfctColor.BLACK, bar(),
            XifShadeDirection.TOPLEFT, 300, XifImageDrawMode.TRANSPARENT));
        page.addImage(new XifImageElement(72000, 360000, 72000, 72000, MfctColor.BLACK, bar(), 16, 1.0,
            XifImageDrawMode.OPAQUE));
        return page;
    }
}
