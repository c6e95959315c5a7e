package com.selverix.d2e.transform.component.web.generator;

import static org.junit.jupiter.api.Assertions.*;

import com.selverix.d2e.util.raster.BitonalRaster;

import java.awt.Rectangle;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

import javax.imageio.ImageIO;

import org.junit.jupiter.api.Test;

/**
 * The images of a web page: WebLineHandler draws each rule as a one-pixel PNG in the rule's
 * colour (palette entry 1) that the browser stretches, and the image and shade handlers write
 * bilevel rasters with the default black-on-white palette. WebPage needs the licensed
 * WebGenerator, so the test starts at the page's PNG encoder and reads its output back.
 */
class WebPngWriterTest
{
    private static BufferedImage read(ByteArrayOutputStream out) throws Exception
    {
        BufferedImage image = ImageIO.read(new ByteArrayInputStream(out.toByteArray()));
        assertNotNull(image, "not a readable PNG");
        return image;
    }

    @Test
    void ruleImageCarriesTheRuleColour() throws Exception
    {
        BitonalRaster pixel = new BitonalRaster(1, 1, "1x1");
        // A null rectangle sets the whole raster.
        pixel.fill((Rectangle) null);
        PngWriter encoder = new PngWriter();
        encoder.useTransparentKey();
        // Two RGB entries: entry 0 is white and entry 1 is (200, 0, 0). The set pixel takes entry
        // 1.
        encoder.setPalette(new byte[] { (byte) 0xff, (byte) 0xff, (byte) 0xff, (byte) 200, 0, 0 });
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        encoder.writePng(pixel, out, 1, (short) 0);

        BufferedImage image = read(out);
        assertEquals(1, image.getWidth());
        // The mask drops the alpha byte. 200 is 0xC8, so the expected colour is 0xC80000.
        assertEquals(0xC80000, image.getRGB(0, 0) & 0xFFFFFF);
    }

    @Test
    void bilevelRasterKeepsItsRows() throws Exception
    {
        // 13 pixels wide (rows padded to 2 bytes), left 5 columns set, last row empty
        BitonalRaster raster = new BitonalRaster(13, 4, "bar");
        // Sets columns 0 to 4 in rows 0 to 2.
        raster.fill(new Rectangle(0, 0, 5, 3));
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        new PngWriter().writePng(raster, out, 9, (short) 0);

        BufferedImage image = read(out);
        assertEquals(13, image.getWidth());
        assertEquals(4, image.getHeight());
        // Column 4 is the last set column and column 5 the first clear one. Set pixels are black
        // under the default palette.
        assertEquals(0x000000, image.getRGB(4, 2) & 0xFFFFFF);
        assertEquals(0xFFFFFF, image.getRGB(5, 2) & 0xFFFFFF);
        assertEquals(0xFFFFFF, image.getRGB(0, 3) & 0xFFFFFF);
        assertEquals(0xFFFFFF, image.getRGB(12, 0) & 0xFFFFFF);
    }
}
