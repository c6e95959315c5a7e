package com.selverix.d2e.transform.component.image.generator;

import static org.junit.jupiter.api.Assertions.*;

import com.selverix.d2e.parm.ComponentParm;
import com.selverix.d2e.transform.common.mfct.XifWorkArea;
import com.selverix.d2e.transform.common.xif.XifBinder;
import com.selverix.d2e.transform.common.xif.XifLineElement;
import com.selverix.d2e.transform.common.xif.XifPage;
import com.selverix.d2e.transform.common.xif.XifPageRaster;
import com.selverix.d2e.transform.common.xif.XifTestPages;
import com.selverix.d2e.transform.component.image.generator.parm.ImageGeneratorParm;
import com.selverix.d2e.transform.component.pcl.parser.PclParser;
import com.selverix.d2e.transform.component.pcl.parser.parm.PclParserParm;
import com.selverix.d2e.util.raster.BitonalRaster;
import com.selverix.d2e.xdc.common.ParserXdcAdapter;
import com.selverix.d2e.xdc.common.XdcTestJob;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Duration;

import javax.imageio.ImageIO;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * A black-and-white page as ImagePage.process makes it: XifPageRaster draws the XIF page onto a
 * bitonal raster at the output DPI, and the encoder chosen by ImageGeneratorTransform (PNG, TIFF
 * or JPEG) writes it. ImagePage itself needs the licensed ImageGenerator, so the test starts at
 * the rasterizer and the encoders. At 72 dpi one output pixel is one point: the rule runs at
 * y=144 from x=72 to 360, the image covers 72..144 x 360..432 with its left half black.
 */
class ImageGeneratorTest
{
    private static BitonalRaster rasterPage() throws Exception
    {
        XifPage page = XifTestPages.page(null, null);
        XifWorkArea workArea = XifWorkArea.borrowInstance();
        // 612 x 792 points at 72 dpi give a 612 x 792 pixel page (8.5 x 11 in).
        BitonalRaster raster = new XifPageRaster().rasterPage(page, 72, (short) 0, 612, 792, workArea);
        // The borrowed work area goes back to its pool once the raster has been made.
        XifWorkArea.returnInstance(workArea);
        return raster;
    }

    private static BufferedImage encode(ImageEncoder encoder) throws Exception
    {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        encoder.writeRaster(rasterPage(), out, new ImageGeneratorParm());
        BufferedImage image = ImageIO.read(new ByteArrayInputStream(out.toByteArray()));
        // ImageIO.read returns null when no reader recognises the bytes, so the check fails here
        // and not later on a null image.
        assertNotNull(image, encoder.getClass().getSimpleName() + " wrote no readable image");
        assertEquals(612, image.getWidth());
        assertEquals(792, image.getHeight());
        return image;
    }

    private static int gray(BufferedImage image, int x, int y)
    {
        int rgb = image.getRGB(x, y);
        // The mean of the three channels: 0 is black and 255 is white.
        return (((rgb >> 16) & 0xFF) + ((rgb >> 8) & 0xFF) + (rgb & 0xFF)) / 3;
    }

    private static void assertPageDrawn(BufferedImage image, int tolerance)
    {
        // The rule is one pixel high at y=144, so a lossy codec may blur it; it is checked only
        // when the tolerance is 0.
        if (tolerance == 0)
            assertTrue(gray(image, 200, 144) == 0, "rule (one pixel high: exact codecs only)");
        // x=90 lies in the black half 72..108 of the image at x 72..144, x=130 in the white half,
        // and y=400 in 360..432.
        assertTrue(gray(image, 90, 400) <= tolerance, "image, black half");
        assertTrue(gray(image, 130, 400) >= 255 - tolerance, "image, white half");
        // This point lies clear of both the rule and the image.
        assertTrue(gray(image, 500, 700) >= 255 - tolerance, "blank paper");
        // y=130 is 14 pixels above the rule and must stay white.
        assertTrue(gray(image, 200, 130) >= 255 - tolerance, "above the rule");
    }

    @Test
    void pngPage() throws Exception
    {
        assertPageDrawn(encode(new PngWriter(null)), 0);
    }

    @Test
    void tiffPage() throws Exception
    {
        assertPageDrawn(encode(new TiffWriter2(null)), 0);
    }

    /** JPEG is lossy: only the large areas are compared, within a tolerance. */
    @Test
    void jpegPage() throws Exception
    {
        // A tolerance of 80 of 255 allows for JPEG ringing and block noise near edges.
        assertPageDrawn(encode(new JpegWriter(null)), 80);
    }

    /** A rule carrying a solid line pattern (a new pattern, draw and skip 0) is drawn whole. */
    @Test
    void solidLinePattern() throws Exception
    {
        XifPage page = XifTestPages.page(null, null);
        page.getLineElements()[0].setLinePattern(new XifLineElement.LinePattern());
        XifWorkArea workArea = XifWorkArea.borrowInstance();
        // A pattern with zero draw and skip lengths must not stall the line loop; the preemptive
        // timeout ends the test after 20 s if it does.
        BitonalRaster raster = assertTimeoutPreemptively(Duration.ofSeconds(20),
            () -> new XifPageRaster().rasterPage(page, 72, (short) 0, 612, 792, workArea));
        XifWorkArea.returnInstance(workArea);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        new PngWriter(null).writeRaster(raster, out, new ImageGeneratorParm());
        BufferedImage image = ImageIO.read(new ByteArrayInputStream(out.toByteArray()));
        assertEquals(0, gray(image, 200, 144), "the rule is drawn");
    }

    /**
     * Text goes through the glyph rasterizer (BufferedAwtGlyph draws each glyph on a new binary
     * image): a PCL page's word, rastered as ImagePage rasters it in a job, is black on white.
     */
    @Test
    void textIsBlackOnWhite(@TempDir Path dir) throws Exception
    {
        Path input = dir.resolve("in.pcl");
        // A PCL reset, a move to 300,300 units, four characters, a form feed to end the page, then
        // a second reset; ISO-8859-1 keeps each character one byte.
        Files.write(input, ("\u001BE\u001B*p300x300YHHHH\f\u001BE").getBytes(StandardCharsets.ISO_8859_1));
        XdcTestJob job = XdcTestJob.create(dir);
        job.getJobRecord().setInputFile(input.toString());
        ComponentParm id = new ComponentParm();
        id.setName("Pcl1");
        id.setType("parser");
        id.setPart("VPCLP");
        id.setClassMain(PclParser.class.getName());
        PclParser parser = new PclParser(new ParserXdcAdapter(id), "Pcl1", job, new PclParserParm(), id);
        parser.startParser();
        XifBinder b;
        // Records other than pages may come first; a null means the input ended without a page and
        // fails the assertion.
        while (!((b = parser.getNextPage()) instanceof XifPage))
            assertNotNull(b, "no page");
        // The page is rastered at 300 dpi, one pixel per PCL unit.
        BitonalRaster raster = new XifPageRaster(job).rasterPage((XifPage) b, 300, (short) 0);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        new PngWriter(null).writeRaster(raster, out, new ImageGeneratorParm());
        BufferedImage image = ImageIO.read(new ByteArrayInputStream(out.toByteArray()));
        // the word's cell: baseline at 1.5in, from x=1.25in (PCL positions lie inside the margins)
        int dark = 0, all = 0;
        // At 300 dpi, 1.25 in = 375 px and the 1.5 in baseline = 450 px; the box covers 30 rows
        // above the baseline and 100 columns, 3000 pixels.
        for (int y = 420; y < 450; y++)
            for (int x = 375; x < 475; x++, all++)
                if (gray(image, x, y) < 128)
                    dark++;
        assertTrue(dark > 0, "the word is drawn");
        // Fewer than half of the pixels are dark; inverted glyphs would darken most of the box.
        assertTrue(dark * 2 < all, "black text on white: " + dark + " of " + all + " pixels dark");
    }
}
