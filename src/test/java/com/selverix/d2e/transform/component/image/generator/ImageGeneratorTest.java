package com.selverix.d2e.transform.component.image.generator;

import static org.junit.jupiter.api.Assertions.*;

import com.selverix.d2e.transform.common.mfct.XifWorkArea;
import com.selverix.d2e.transform.common.xif.XifPage;
import com.selverix.d2e.transform.common.xif.XifPageRaster;
import com.selverix.d2e.transform.common.xif.XifTestPages;
import com.selverix.d2e.transform.component.image.generator.parm.ImageGeneratorParm;
import com.selverix.d2e.util.raster.BitonalRaster;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

import javax.imageio.ImageIO;

import org.junit.jupiter.api.Test;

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
        BitonalRaster raster = new XifPageRaster().rasterPage(page, 72, (short) 0, 612, 792, workArea);
        XifWorkArea.returnInstance(workArea);
        return raster;
    }

    private static BufferedImage encode(ImageEncoder encoder) throws Exception
    {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        encoder.writeRaster(rasterPage(), out, new ImageGeneratorParm());
        BufferedImage image = ImageIO.read(new ByteArrayInputStream(out.toByteArray()));
        assertNotNull(image, encoder.getClass().getSimpleName() + " wrote no readable image");
        assertEquals(612, image.getWidth());
        assertEquals(792, image.getHeight());
        return image;
    }

    private static int gray(BufferedImage image, int x, int y)
    {
        int rgb = image.getRGB(x, y);
        return (((rgb >> 16) & 0xFF) + ((rgb >> 8) & 0xFF) + (rgb & 0xFF)) / 3;
    }

    private static void assertPageDrawn(BufferedImage image, int tolerance)
    {
        if (tolerance == 0)
            assertTrue(gray(image, 200, 144) == 0, "rule (one pixel high: exact codecs only)");
        assertTrue(gray(image, 90, 400) <= tolerance, "image, black half");
        assertTrue(gray(image, 130, 400) >= 255 - tolerance, "image, white half");
        assertTrue(gray(image, 500, 700) >= 255 - tolerance, "blank paper");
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
        assertPageDrawn(encode(new JpegWriter(null)), 80);
    }
}
