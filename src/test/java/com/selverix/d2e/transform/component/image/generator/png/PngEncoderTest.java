package com.selverix.d2e.transform.component.image.generator.png;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;

import javax.imageio.ImageIO;

import org.junit.jupiter.api.Test;

/**
 * PNG files that PngEncoder writes for a two-color image, read back by javax.imageio.
 */
class PngEncoderTest
{
    static BufferedImage diagonal()
    {
        BufferedImage img = new BufferedImage(10, 3, BufferedImage.TYPE_BYTE_BINARY);
        for (int y = 0; y < 3; y++)
            img.getRaster().setSample(y * 4, y, 0, 1);
        return img;
    }

    @Test
    void encodeImagePacksEightPixelsToAByte() throws Exception
    {
        BufferedImage img = diagonal();
        BufferedImage back = ImageIO.read(new ByteArrayInputStream(new PngEncoder(img, 6).encodeImage()));
        assertNotNull(back, "a PNG reader takes the bytes");
        for (int y = 0; y < 3; y++)
            for (int x = 0; x < 10; x++)
                assertEquals(img.getRaster().getSample(x, y, 0), back.getRaster().getSample(x, y, 0), x + "," + y);
    }
}
