package com.selverix.d2e.xdc.component.cprint;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

import javax.imageio.ImageIO;

import org.junit.jupiter.api.Test;

import com.selverix.d2e.io.D2EInputStream;

/**
 * The JPEG reader gives the picture of a color or gray JPEG as its raster, at its size, with
 * dark kept dark and colors in place.
 */
class JpgReaderTest
{
    @Test
    void readsTheColorsOfAColorAndAGrayJpeg() throws Exception
    {
        BufferedImage color = read(BufferedImage.TYPE_3BYTE_BGR, new Color(200, 30, 30), 32, 16);
        assertEquals(32, color.getWidth());
        assertEquals(16, color.getHeight());
        assertColor(new Color(200, 30, 30), color.getRGB(4, 8));
        assertColor(Color.WHITE, color.getRGB(28, 8));

        BufferedImage gray = read(BufferedImage.TYPE_BYTE_GRAY, Color.DARK_GRAY, 16, 8);
        assertColor(Color.DARK_GRAY, gray.getRGB(2, 4));
        assertColor(Color.WHITE, gray.getRGB(14, 4));

        JpgReader text = new JpgReader(new D2EInputStream(new ByteArrayInputStream("not a jpeg".getBytes()), "t.jpg"));
        assertFalse(text.isValid());
        assertNull(text.getRaster());
    }

    /** Writes a JPEG, its left half in the color and its right half white, and reads it back. */
    private static BufferedImage read(int type, Color left, int width, int height) throws Exception
    {
        BufferedImage image = new BufferedImage(width, height, type);
        Graphics2D g = image.createGraphics();
        g.setColor(Color.WHITE);
        g.fillRect(0, 0, width, height);
        g.setColor(left);
        g.fillRect(0, 0, width / 2, height);
        g.dispose();
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        assertTrue(ImageIO.write(image, "jpg", jpeg));

        JpgReader reader = new JpgReader(new D2EInputStream(new ByteArrayInputStream(jpeg.toByteArray()), "a.jpg"));
        assertTrue(reader.isValid());
        return reader.getRaster().getImage();
    }

    private static void assertColor(Color expected, int rgb)
    {
        Color actual = new Color(rgb);
        assertTrue(Math.abs(expected.getRed() - actual.getRed()) < 24
                && Math.abs(expected.getGreen() - actual.getGreen()) < 24
                && Math.abs(expected.getBlue() - actual.getBlue()) < 24, expected + " != " + actual);
    }
}
