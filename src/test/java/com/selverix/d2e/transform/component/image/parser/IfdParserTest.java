package com.selverix.d2e.transform.component.image.parser;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.HashMap;
import java.util.Map;

import javax.imageio.IIOImage;
import javax.imageio.ImageIO;
import javax.imageio.ImageWriter;
import javax.imageio.stream.ImageOutputStream;

import org.junit.jupiter.api.Test;

import com.selverix.d2e.exceptions.SelverixException;
import com.selverix.d2e.transform.component.image.parser.DirectoryEntry.Entry;
import com.selverix.d2e.util.image.ImageByteReader;
import com.selverix.d2e.util.image.ImageType;

/**
 * The image job's reading of its input, as ImageParser does once the licence check has passed:
 * the header decides the image type, and for TIFF the IFD chain gives one directory per page.
 * (ImagePage and its translation need the parser's Job, which only exists behind the licence
 * check.)
 */
class IfdParserTest
{
    static byte[] write(String format, int[]... sizes) throws Exception
    {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        ImageWriter writer = ImageIO.getImageWritersByFormatName(format).next();
        try (ImageOutputStream out = ImageIO.createImageOutputStream(bytes))
        {
            writer.setOutput(out);
            // Sequence writing is used only for several images; a single image is written with
            // write, so formats without sequence support also work.
            boolean seq = sizes.length > 1;
            if (seq)
                writer.prepareWriteSequence(null);
            for (int[] s : sizes)
            {
                BufferedImage img = new BufferedImage(s[0], s[1], BufferedImage.TYPE_INT_RGB);
                // Filling one quarter keeps the image from being uniform.
                img.getGraphics().fillRect(1, 1, s[0] / 2, s[1] / 2);
                if (seq)
                    writer.writeToSequence(new IIOImage(img, null, null), null);
                else
                    writer.write(img);
            }
            if (seq)
                writer.endWriteSequence();
        }
        writer.dispose();
        return bytes.toByteArray();
    }

    static ImageType detect(byte[] data) throws Exception
    {
        ImageByteReader reader = new ImageByteReader(new ByteArrayInputStream(data));
        reader.readHeader();
        return reader.detectImageType();
    }

    @Test
    void headerDecidesTheImageType() throws Exception
    {
        assertEquals(ImageType.TIFF, detect(write("tiff", new int[] { 8, 8 })));
        assertEquals(ImageType.BMP, detect(write("bmp", new int[] { 8, 8 })));
        // The constant names are the ones ImageType defines; the test pins which constant each
        // format's header yields.
        assertEquals(ImageType.BITMAP, detect(write("jpeg", new int[] { 8, 8 })));
        assertEquals(ImageType.TYPE_I, detect(write("png", new int[] { 8, 8 })));
        assertEquals(ImageType.TYPE_J, detect(write("gif", new int[] { 8, 8 })));
        // Unrecognised input yields null, not an exception.
        assertNull(detect("plain text, not an image".getBytes()), "unknown input has no image type");
    }

    @Test
    void tiffPagesAreReadFromTheIfdChain() throws Exception
    {
        ImageByteReader rec = new ImageByteReader(new ByteArrayInputStream(write("tiff", new int[] { 20, 10 }, new int[] { 7, 9 })));
        rec.readHeader();
        // The offset of the first IFD, taken from the header.
        long offset = rec.readIfdOffset();
        IfdParser ifd = new IfdParser();
        // parse returns the offset of the next IFD; 0 ends the chain, so two pages give one
        // nonzero offset and then 0.
        long next = ifd.parse(offset, rec);
        // Tags 256 and 257 are the TIFF ImageWidth and ImageLength; their small values are held in
        // the value-offset field itself.
        assertEquals(20L, tags(ifd).get(256));
        assertEquals(10L, tags(ifd).get(257));
        assertTrue(next > 0);
        assertEquals(0L, ifd.parse(next, rec));
        assertEquals(7L, tags(ifd).get(256));
        assertEquals(9L, tags(ifd).get(257));
        // 1 << 20 = 1,048,576, far past the end of these small files.
        assertThrows(SelverixException.class, () -> new IfdParser().parse(1 << 20, rec), "an IFD past the end fails");
    }

    static Map<Integer, Long> tags(IfdParser ifd)
    {
        Map<Integer, Long> m = new HashMap<>();
        for (Entry e : ifd.getDirectoryEntries())
            m.put(e.getTag(), e.getValueOffset());
        return m;
    }
}
