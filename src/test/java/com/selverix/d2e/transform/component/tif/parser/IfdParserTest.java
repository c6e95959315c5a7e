package com.selverix.d2e.transform.component.tif.parser;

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
import com.selverix.d2e.io.D2ESeekableByteArrayInputStream;
import com.selverix.d2e.transform.component.tif.parser.DirectoryEntry.DirectoryEntry;

/**
 * The TIFF job's reading of its input, as TiffParser does once the licence check has passed:
 * the byte-order marker and first IFD offset are found by TiffDataRecord, and every IFD of the
 * chain is read by IfdParser into directory entries (one IFD per page). (TiffPage and its
 * translation need the parser's Job, which only exists behind the licence check.)
 */
class IfdParserTest
{
    /** A TIFF with one page per size, written by javax.imageio. */
    static byte[] tiff(int[][] sizes) throws Exception
    {
        // Every page gets its own IFD, and the IFDs are chained through their next-IFD offsets.
        // That chain is what IfdParser follows.
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        ImageWriter writer = ImageIO.getImageWritersByFormatName("tiff").next();
        try (ImageOutputStream out = ImageIO.createImageOutputStream(bytes))
        {
            writer.setOutput(out);
            // A write sequence is needed for more than one page. Each writeToSequence call below
            // adds one IFD to the chain.
            writer.prepareWriteSequence(null);
            for (int[] s : sizes)
            {
                BufferedImage img = new BufferedImage(s[0], s[1], BufferedImage.TYPE_BYTE_BINARY);
                img.getGraphics().fillRect(0, 0, s[0] / 2, s[1] / 2);
                writer.writeToSequence(new IIOImage(img, null, null), null);
            }
            writer.endWriteSequence();
        }
        // Dispose only after the output stream has been closed by the try block.
        writer.dispose();
        return bytes.toByteArray();
    }

    /**
     * Maps each tag to its value field. A duplicate tag keeps the last entry read. Small values
     * sit in that field directly, so ImageWidth reads as 40, not as an offset.
     */
    static Map<Integer, Long> tags(IfdParser ifd)
    {
        Map<Integer, Long> m = new HashMap<>();
        for (DirectoryEntry e : ifd.getDirectoryEntries())
            m.put(e.getTag(), e.getValueOffset());
        return m;
    }

    @Test
    void everyPageOfTheChainIsRead() throws Exception
    {
        byte[] data = tiff(new int[][] { { 40, 30 }, { 64, 16 } });
        TiffDataRecord rec = new TiffDataRecord(new D2ESeekableByteArrayInputStream(data));
        // The header has to be read before getMagic or parse can be used.
        long offset = rec.readFirstIfdOffset();
        assertEquals(42, rec.getMagic());
        assertTrue(offset > 0);

        IfdParser ifd = new IfdParser();
        // parse returns the offset of the next IFD, and 0 when the chain ends.
        long next = ifd.parse(offset, rec);
        assertEquals(ifd.getEntryCount(), ifd.getDirectoryEntries().length);
        assertEquals(40L, tags(ifd).get(256));   // ImageWidth
        assertEquals(30L, tags(ifd).get(257));   // ImageLength
        assertTrue(next > 0, "a second page follows");

        // The same parser is reused. Its entries are replaced by those of the second IFD, so the
        // tags now give 64 by 16.
        assertEquals(0L, ifd.parse(next, rec), "the chain ends after the second page");
        assertEquals(64L, tags(ifd).get(256));
        assertEquals(16L, tags(ifd).get(257));
    }

    @Test
    void bigEndianAndLeadingBytesAreHandled() throws Exception
    {
        // big-endian header "MM", magic 42, first IFD at 8; one entry ImageWidth SHORT = 0x0123
        byte[] mm = { 'M', 'M', 0, 42, 0, 0, 0, 8,
                0, 1, 0x01, 0x00, 0, 3, 0, 0, 0, 1, 0x01, 0x23, 0, 0, 0, 0, 0, 0, 0, 0 };
        TiffDataRecord rec = new TiffDataRecord(new D2ESeekableByteArrayInputStream(mm));
        assertEquals(8L, rec.readFirstIfdOffset());
        IfdParser ifd = new IfdParser();
        // The four zero bytes after the single entry are the next-IFD offset, so the chain ends
        // here.
        assertEquals(0L, ifd.parse(8, rec));
        // In big-endian order a SHORT fills the first two bytes of the four-byte value field. It
        // must read as 0x0123, not 0x01230000.
        assertEquals(0x0123L, tags(ifd).get(256));

        // These four bytes shift the header. The offset still reads 8 because it counts from the
        // marker, not from the first byte of the input.
        byte[] junk = new byte[] { 'x', 'y', 'I', 'Q' };
        byte[] shifted = new byte[junk.length + mm.length];
        System.arraycopy(junk, 0, shifted, 0, junk.length);
        System.arraycopy(mm, 0, shifted, junk.length, mm.length);
        TiffDataRecord rec2 = new TiffDataRecord(new D2ESeekableByteArrayInputStream(shifted));
        assertEquals(8L, rec2.readFirstIfdOffset(), "the marker is found after leading bytes");
    }

    @Test
    void everyPageIsReadFromABufferedStream() throws Exception
    {
        // the second IFD lies beyond the stream's 8192-byte buffer, so one skip does not reach it
        byte[] data = tiff(new int[][] { { 400, 400 }, { 64, 16 } });
        // This stream cannot seek, so the parser can only move forward by skipping.
        TiffDataRecord rec = new TiffDataRecord(new java.io.BufferedInputStream(new ByteArrayInputStream(data)));
        IfdParser ifd = new IfdParser();
        long next = ifd.parse(rec.readFirstIfdOffset(), rec);
        assertTrue(next > 8192);
        assertEquals(0L, ifd.parse(next, rec));
        assertEquals(64L, tags(ifd).get(256));
        assertEquals(16L, tags(ifd).get(257));
    }

    @Test
    void truncatedIfdAndBackwardSeekOnStreamFail() throws Exception
    {
        byte[] data = tiff(new int[][] { { 8, 8 } });
        // Only the 8-byte header and four more bytes remain. The IFD the header points to is cut
        // off, so parse must fail.
        TiffDataRecord rec = new TiffDataRecord(new D2ESeekableByteArrayInputStream(java.util.Arrays.copyOf(data, 12)));
        long offset = rec.readFirstIfdOffset();
        assertThrows(SelverixException.class, () -> new IfdParser().parse(offset, rec), "EOF in the middle of an IFD");

        TiffDataRecord stream = new TiffDataRecord(new ByteArrayInputStream(data));
        long first = stream.readFirstIfdOffset();
        // Reading the first IFD moves the stream past offset 4. Asking for offset 4 afterwards is
        // therefore a backward seek.
        new IfdParser().parse(first, stream);
        assertThrows(SelverixException.class, () -> new IfdParser().parse(4, stream),
                "a plain stream cannot seek backwards");
    }
}
