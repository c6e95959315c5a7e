package com.selverix.d2e.dcom;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;

import javax.imageio.ImageIO;

import org.junit.jupiter.api.Test;

import com.selverix.d2e.util.raster.Raster2;

/**
 * The DCOM page viewer's RasterToTiff (in process) turns a bilevel page raster into a one-page
 * TIFF, uncompressed, Group 4, Group 3 one-dimensional or PackBits: read back with javax.imageio, the pixels are the
 * raster's (a set bit is black).
 */
class RasterToTiffTest
{
    @Test
    void rasterBecomesUncompressedOrGroup4Tiff() throws Exception
    {
        // NONE and GROUP4 share one test; the other compressions have their own, so a failure
        // names the compression.
        check(CompressEnum.NONE, CompressEnum.GROUP4);
    }

    @Test
    void rasterBecomesPackBitsTiff() throws Exception
    {
        check(CompressEnum.PACKBITS);
    }

    @Test
    void rasterBecomesGroup3OneDimensionalTiff() throws Exception
    {
        check(CompressEnum.GROUP31D);
    }

    private static void check(CompressEnum... compressions) throws Exception
    {
        int w = 24, h = 6;
        // Three bytes per row: 24 pixels at one bit each, first pixel in the high bit. So 0x0F in
        // the third byte (columns 16-23) sets columns 20-23.
        byte[] data = new byte[3 * h];
        for (int y = 0; y < h; y++) {
            data[3 * y] = (byte) 0xFF;           // columns 0-7 black
            data[3 * y + 2] = (byte) (y < 3 ? 0x0F : 0x00); // columns 20-23 black in the top rows
        }
        Raster2 raster = new Raster2(w, h, data, Raster2.DEFAULT_FORMAT, "page");

        for (CompressEnum compress : compressions) {
            TiffWriterParm parm = new TiffWriterParm();
            parm.setCompress(compress);
            byte[] tiff = new RasterToTiff(parm).convertRasterToTiff(raster);
            assertNotNull(tiff, compress.toString());
            // A TIFF starts with its byte order: "II" for little endian, "MM" for big endian.
            assertTrue((tiff[0] == 'I' && tiff[1] == 'I') || (tiff[0] == 'M' && tiff[1] == 'M'), compress.toString());

            // null means no ImageIO reader accepted the bytes as an image.
            BufferedImage img = ImageIO.read(new ByteArrayInputStream(tiff));
            assertNotNull(img, compress.toString());
            assertEquals(w, img.getWidth());
            assertEquals(h, img.getHeight());
            for (int y = 0; y < h; y++) {
                for (int x = 0; x < w; x++) {
                    boolean black = x < 8 || (x >= 20 && y < 3);
                    // Alpha is masked off and black is RGB 0, so a set bit must read as black and
                    // a clear bit as not black.
                    assertEquals(black, (img.getRGB(x, y) & 0xFFFFFF) == 0, compress + " pixel " + x + "," + y);
                }
            }
        }
    }
}
