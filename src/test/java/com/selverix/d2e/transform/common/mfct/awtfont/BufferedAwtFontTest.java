package com.selverix.d2e.transform.common.mfct.awtfont;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;

import javax.imageio.ImageIO;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The tool's main as its usage says: a TrueType font, a point size and a dpi give a TIFF of the
 * string's raster, black text on white, 24pt at 300 dpi about 100 pixels high.
 */
class BufferedAwtFontTest
{
    @Test
    void mainWritesTheStringAsATiffAtTheDpi(@TempDir Path dir) throws Exception
    {
        // The tool takes a file path, so the resource URL is turned into a File through its URI.
        String font = new File(getClass().getResource("/com/selverix/d2e/fonts/resources/ttf/arial.ttf").toURI()).getPath();
        File out = dir.resolve("hello.tif").toFile();
        BufferedAwtFont.main(new String[] { font, "24", "300", out.getPath(), "Hello" });
        byte[] head = Arrays.copyOf(Files.readAllBytes(out.toPath()), 2);
        // A TIFF file begins with its byte order, "II" or "MM".
        assertTrue(Arrays.equals(head, "II".getBytes()) || Arrays.equals(head, "MM".getBytes()), "a TIFF file");
        BufferedImage image = ImageIO.read(out);
        // 24 pt is 1/3 inch, which is 100 pixels at 300 dpi. The lower bound of 60 leaves room for
        // a raster cut to the text.
        assertTrue(image.getHeight() >= 60, "24pt at 300 dpi, " + image.getHeight() + " pixels high");
        int dark = 0;
        // The low byte of getRGB is blue. A pixel with blue under 128 counts as dark.
        for (int y = 0; y < image.getHeight(); y++)
            for (int x = 0; x < image.getWidth(); x++)
                if ((image.getRGB(x, y) & 0xFF) < 128)
                    dark++;
        assertTrue(dark > 0 && dark * 2 < image.getWidth() * image.getHeight(), "black text on white: " + dark + " dark");
    }
}
