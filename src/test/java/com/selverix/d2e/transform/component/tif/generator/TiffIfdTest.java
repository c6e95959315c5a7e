package com.selverix.d2e.transform.component.tif.generator;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;

import javax.imageio.ImageIO;
import javax.imageio.ImageReader;
import javax.imageio.plugins.tiff.TIFFDirectory;
import javax.imageio.stream.ImageInputStream;
import javax.imageio.stream.MemoryCacheImageInputStream;

import org.junit.jupiter.api.Test;

/**
 * The file structure of a multi-page TIFF as TiffDocument lays it out: the little-endian
 * TiffHeader2, then per page an IFD of TiffIfdEntry fields taken from the shared
 * TiffIfdCollection2 (which fixes each tag's field type), the out-of-line values
 * (signature, X/Y resolution rationals, software, date), the uncompressed bilevel strip, and
 * the next-IFD offset that chains the pages. TiffDocument and TiffPageWriter themselves need
 * the licensed TiffGenerator, so the test starts at the header and IFD classes they write with.
 * javax.imageio must read the file back with the right page count, tags and pixels.
 */
class TiffIfdTest
{
    private static final int W = 16, H = 16;

    private static byte[] le(int value, int count)
    {
        byte[] b = new byte[count];
        for (int i = 0; i < count; i++)
            b[i] = (byte) (value >>> (8 * i));
        return b;
    }

    /** The ASCII values padded to an even length, as TiffDocument.renderPage pads them. */
    private static byte[] even(String s)
    {
        if (s.length() % 2 != 0)
            s += (char) 0;
        return s.getBytes(StandardCharsets.US_ASCII);
    }

    /**
     * One page at the current end of out: IFD (16 fields: LEFTRIGHT fill order has no FillOrder
     * field), out-of-line area, strip. Returns the position of the page's next-IFD offset.
     */
    private static int page(ByteArrayOutputStream out, TiffIfdCollection2 ifd, byte[] strip) throws Exception
    {
        String signature = "**\0", software = "Example Corp. - 1.1\0", date = "1998:12:12 12:12:12\0";
        int count = 16;
        int var = out.size() + 2 + count * TiffIfdEntry.ENTRY_SIZE + 4;
        int sigAt = var, xAt = sigAt + even(signature).length, yAt = xAt + 8, swAt = yAt + 8;
        int dtAt = swAt + even(software).length, pixAt = dtAt + even(date).length;
        TiffIfdEntry[] entries = {
            ifd.getEntry(TiffIfdCollection2.TAG_NEW_SUBFILE_TYPE, 1, 0),
            ifd.getEntry(TiffIfdCollection2.TAG_IMAGE_WIDTH, 1, W),
            ifd.getEntry(TiffIfdCollection2.TAG_IMAGE_LENGTH, 1, H),
            ifd.getEntry(TiffIfdCollection2.TAG_BITS_PER_SAMPLE, 1, 1),
            ifd.getEntry(TiffIfdCollection2.TAG_COMPRESSION, 1, 1),
            ifd.getEntry(TiffIfdCollection2.TAG_PHOTOMETRIC_INTERPRETATION, 1, 0),
            ifd.getEntry(TiffIfdCollection2.TAG_DOCUMENT_NAME, signature.length(), sigAt),
            ifd.getEntry(TiffIfdCollection2.TAG_STRIP_OFFSETS, 1, pixAt),
            ifd.getEntry(TiffIfdCollection2.TAG_SAMPLES_PER_PIXEL, 1, 1),
            ifd.getEntry(TiffIfdCollection2.TAG_ROWS_PER_STRIP, 1, H),
            ifd.getEntry(TiffIfdCollection2.TAG_STRIP_BYTE_COUNTS, 1, strip.length),
            ifd.getEntry(TiffIfdCollection2.TAG_X_RESOLUTION, 1, xAt),
            ifd.getEntry(TiffIfdCollection2.TAG_Y_RESOLUTION, 1, yAt),
            ifd.getEntry(TiffIfdCollection2.TAG_RESOLUTION_UNIT, 1, 2),
            ifd.getEntry(TiffIfdCollection2.TAG_SOFTWARE, software.length(), swAt),
            ifd.getEntry(TiffIfdCollection2.TAG_DATE_TIME, date.length(), dtAt) };
        out.write(le(count, 2));
        for (TiffIfdEntry e : entries)
            out.write(e.toBytes());
        int next = out.size();
        out.write(le(0, 4));
        out.write(even(signature));
        for (int dpi : new int[] { 200, 300 })
        {
            out.write(le(dpi, 4));
            out.write(le(1, 4));
        }
        out.write(even(software));
        out.write(even(date));
        assertEquals(pixAt, out.size(), "out-of-line area as sized");
        out.write(strip);
        return next;
    }

    private static void patch(byte[] file, int at, int value)
    {
        System.arraycopy(le(value, 4), 0, file, at, 4);
    }

    /** The reader may hand resolutions back per centimetre (unit 3); dpi either way. */
    private static long dpi(TIFFDirectory dir, int tag)
    {
        long[] r = dir.getTIFFField(tag).getAsRational(0);
        double perCm = dir.getTIFFField(TiffIfdCollection2.TAG_RESOLUTION_UNIT).getAsInt(0) == 3 ? 2.54 : 1.0;
        return Math.round((double) r[0] / r[1] * perCm);
    }

    @Test
    void twoPagesReadBackWithTagsAndPixels() throws Exception
    {
        byte[] bar = new byte[2 * H];      // 16x16, 2 bytes a row: left 8 pixels set
        for (int y = 0; y < H; y++)
            bar[y * 2] = (byte) 0xFF;
        byte[] inverted = new byte[bar.length];
        for (int i = 0; i < bar.length; i++)
            inverted[i] = (byte) ~bar[i];

        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(TiffHeader2.LITTLE_ENDIAN_HEADER.toBytes());
        TiffIfdCollection2 ifd = new TiffIfdCollection2();
        int next1 = page(out, ifd, bar);
        int ifd2 = out.size();
        page(out, ifd, inverted);
        byte[] file = out.toByteArray();
        patch(file, next1, ifd2);

        ImageReader reader = ImageIO.getImageReadersByFormatName("tiff").next();
        try (ImageInputStream in = new MemoryCacheImageInputStream(new java.io.ByteArrayInputStream(file)))
        {
            reader.setInput(in);
            assertEquals(2, reader.getNumImages(true), "page count");
            for (int p = 0; p < 2; p++)
            {
                BufferedImage image = reader.read(p);
                assertEquals(W, image.getWidth());
                assertEquals(H, image.getHeight());
                int left = image.getRGB(2, 5) & 0xFFFFFF, right = image.getRGB(12, 5) & 0xFFFFFF;
                // WhiteIsZero: a set bit is black; page 1 has the bar at the left, page 2 inverted
                assertEquals(p == 0 ? 0 : 0xFFFFFF, left, "page " + (p + 1) + " left half");
                assertEquals(p == 0 ? 0xFFFFFF : 0, right, "page " + (p + 1) + " right half");
            }
            TIFFDirectory dir = TIFFDirectory.createFromMetadata(reader.getImageMetadata(1));
            assertEquals(200, dpi(dir, TiffIfdCollection2.TAG_X_RESOLUTION), "X resolution is a RATIONAL");
            assertEquals(300, dpi(dir, TiffIfdCollection2.TAG_Y_RESOLUTION));
            assertEquals("Example Corp. - 1.1", dir.getTIFFField(TiffIfdCollection2.TAG_SOFTWARE).getAsString(0));
            assertEquals("1998:12:12 12:12:12", dir.getTIFFField(TiffIfdCollection2.TAG_DATE_TIME).getAsString(0));
        }
        finally
        {
            reader.dispose();
        }
    }
}
