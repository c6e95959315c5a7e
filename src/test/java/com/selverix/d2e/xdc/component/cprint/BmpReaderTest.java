package com.selverix.d2e.xdc.component.cprint;

import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayInputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

import org.junit.jupiter.api.Test;

import com.selverix.d2e.io.D2EInputStream;
import com.selverix.d2e.util.raster.Raster2;

/**
 * The BMP reader takes the pixels from the offset the file header gives, also when the info
 * header is larger than 40 bytes (the 124-byte header that current tools write).
 */
class BmpReaderTest
{
    @Test
    void readsPixelsAfterALargeInfoHeader() throws Exception
    {
        // 14 bytes of file header, 124 of info header and 8 for a two-entry colour table give a
        // pixel offset of 146.
        int offset = 14 + 124 + 8;
        ByteBuffer b = ByteBuffer.allocate(offset + 8).order(ByteOrder.LITTLE_ENDIAN);
        // File header: "BM", file size 154 (offset plus two rows of 4 bytes), reserved 0, pixel
        // offset 146.
        b.put((byte) 'B').put((byte) 'M').putInt(offset + 8).putInt(0).putInt(offset);
        // Info header size 124, width 8, height 2, one plane, one bit per pixel. A positive height
        // means rows are stored bottom-up.
        b.putInt(124).putInt(8).putInt(2).putShort((short) 1).putShort((short) 1);
        // The rest of the info header stays zero, meaning no compression.
        b.position(14 + 124);
        b.putInt(0x000000).putInt(0xFFFFFF);               // colour table: black, white
        // One bit per pixel with the most significant bit leftmost. 8 pixels fill one byte, padded
        // to 4 bytes per row.
        b.put((byte) 0xF0).put(new byte[3]);               // bottom row: left half white
        b.put((byte) 0x0F).put(new byte[3]);               // top row: left half black

        BmpReader reader = new BmpReader(new D2EInputStream(new ByteArrayInputStream(b.array()), "v5.bmp"));

        assertTrue(reader.isValid());
        Raster2 raster = reader.getRaster();
        assertEquals(8, raster.getWidth());
        assertEquals(2, raster.getHeight());
        // The raster counts rows from the top, so y 0 is the second row stored. Set pixels are the
        // black ones.
        assertTrue(raster.isSet(0, 0));
        assertFalse(raster.isSet(4, 0));
        assertFalse(raster.isSet(0, 1));
        assertTrue(raster.isSet(4, 1));
    }
}
