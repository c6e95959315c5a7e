package com.selverix.d2e.transform.component.pcl.generator;

import static org.junit.jupiter.api.Assertions.*;

import com.selverix.d2e.transform.common.StrokeState;
import com.selverix.d2e.transform.common.mfct.MfctColor;
import com.selverix.d2e.transform.common.xif.XifImageElement;
import com.selverix.d2e.transform.common.xif.XifLineElement;
import com.selverix.d2e.transform.common.xif.XifPage;
import com.selverix.d2e.transform.common.xif.XifTestPages;
import com.selverix.d2e.transform.component.pcl.generator.parm.ColorModeEnum;
import com.selverix.d2e.transform.component.pcl.generator.parm.PclGeneratorParm;
import com.selverix.d2e.util.CoordSys;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;

import org.junit.jupiter.api.Test;

/**
 * PCL page body as PclPage.process builds it: the rule and image translators share one body
 * buffer, parameters and stroke state, and write through a CoordSys from XIF units (72000/inch)
 * to the output DPI (default 300). PclPage itself needs the licensed PclGenerator for its
 * parameters, so the test builds the translators the way PclPage does and starts there.
 */
class PclGeneratorTest
{
    private static final String ESC = "\u001b";

    private static String body(PclOutputStream contents) throws Exception
    {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        contents.writeTo(out);
        return new String(out.toByteArray(), StandardCharsets.ISO_8859_1);
    }

    @Test
    void pageRuleAndImageBecomePclCommands() throws Exception
    {
        PclGeneratorParm parms = new PclGeneratorParm();
        assertEquals(300, parms.getDPI());
        XifPage page = XifTestPages.page(null, null);
        // This maps XIF units (72000 per inch) to 300 dots per inch, 240 units a dot: 1 inch,
        // 72000 units, becomes 300 dots.
        CoordSys coords = new CoordSys(page.getPageSizeX(), page.getPageSizeY(), 72000, parms.getDPI(), 0);
        PclOutputStream contents = new PclOutputStream("PclGeneratorTest");
        StrokeState state = new StrokeState();
        // Both translators write into the same contents buffer and share one StrokeState, so the
        // body holds their commands in call order and the colour state carries across them.
        PclFillGenerator lines = new PclFillGenerator(null, contents, parms, false, 1, state);
        PclImageGenerator images = new PclImageGenerator(null, contents, parms, false, 1, state);

        for (XifLineElement line : page.getLineElements())
            lines.writeFilledRectangle(line, coords);
        for (XifImageElement image : page.getImageElements())
            images.writeImage(image, coords, false);
        String pcl = body(contents);

        // rule at 1in,2in: cursor 300x600 dots, 4in wide = 1200 dots, solid fill
        assertTrue(pcl.startsWith(ESC + "*p300x600Y" + ESC + "*c1200a"), pcl);
        assertTrue(pcl.contains(ESC + "*c0P"), pcl);
        // image at 1in,5in, opaque, as a raster graphic that is started and ended
        int img = pcl.indexOf(ESC + "*p300x1500Y");
        // A positive index places the image's cursor move after the rule's commands, not at the
        // start.
        assertTrue(img > 0, pcl);
        // Each search starts at the image's cursor move or at the raster start, so only commands
        // that follow them are matched.
        assertTrue(pcl.indexOf(ESC + "*v1N", img) > img, pcl);
        int start = pcl.indexOf(ESC + "*r1A", img);
        assertTrue(start > img, pcl);
        assertTrue(pcl.indexOf(ESC + "*b", start) > start, pcl);
        assertTrue(pcl.indexOf(ESC + "*rC", start) > start, pcl);
    }

    @Test
    void fillColorIsWrittenOnlyWhenItChanges() throws Exception
    {
        PclGeneratorParm parms = new PclGeneratorParm();
        CoordSys coords = new CoordSys(XifTestPages.WIDTH, XifTestPages.HEIGHT, 72000, 300, 0);
        PclOutputStream contents = new PclOutputStream("PclGeneratorTest");
        PclFillGenerator lines = new PclFillGenerator(null, contents, parms, false, 1, new StrokeState());
        MfctColor red = new MfctColor("red", 255, 0, 0);

        // 7200 units is 0.1 inch, or 30 dots.
        lines.writeFilledRectangle(new XifLineElement(0, 0, 7200, 7200, MfctColor.BLACK), coords);
        String black = body(contents);
        lines.writeFilledRectangle(new XifLineElement(0, 0, 7200, 7200, red), coords);
        // body() returns everything written so far, so each slice drops the bytes of the earlier
        // rules.
        String afterRed = body(contents).substring(black.length());
        lines.writeFilledRectangle(new XifLineElement(0, 0, 7200, 7200, red), coords);
        String again = body(contents).substring(black.length() + afterRed.length());

        // the state starts black, so neither the first rule nor the repeated red one sets a colour
        assertTrue(black.startsWith(ESC + "*p0x0Y"), black);
        // The first red rule does not begin with a cursor move: a colour change is written ahead
        // of it.
        assertFalse(afterRed.startsWith(ESC + "*p"), afterRed);
        assertTrue(again.startsWith(ESC + "*p0x0Y"), again);
        // The repeated red rule is as long as the first black one, so no colour bytes were added.
        assertEquals(black.length(), again.length(), again);
    }

    @Test
    void grayFillInBlackWhiteModeBecomesAUserPattern() throws Exception
    {
        PclGeneratorParm parms = new PclGeneratorParm();
        parms.setColorMode(ColorModeEnum.BLACKWHITE);
        CoordSys coords = new CoordSys(XifTestPages.WIDTH, XifTestPages.HEIGHT, 72000, 300, 0);
        PclOutputStream contents = new PclOutputStream("PclGeneratorTest");
        PclFillGenerator lines = new PclFillGenerator(null, contents, parms, false, 1, new StrokeState());

        lines.writeFilledRectangle(new XifLineElement(0, 0, 7200, 7200, new MfctColor("gray", 128, 128, 128)), coords);
        String pcl = body(contents);

        // *c1G gives the pattern id 1, and *c16W downloads 16 bytes as that pattern.
        assertTrue(pcl.contains(ESC + "*c1G" + ESC + "*c16W"), pcl);
        // *c4P fills with the user-defined pattern, not with a solid or shaded fill.
        assertTrue(pcl.contains(ESC + "*c4P"), pcl);
    }
}
