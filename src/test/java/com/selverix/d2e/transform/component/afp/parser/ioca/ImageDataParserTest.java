package com.selverix.d2e.transform.component.afp.parser.ioca;

import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

import org.junit.jupiter.api.Test;

import com.selverix.d2e.io.IoUtility;
import com.selverix.d2e.transform.component.afp.common.AfpRecord;
import com.selverix.d2e.util.image.D2eImage;

/**
 * The image data of an IOCA segment as ImageDataParser reads it from an IPD record.
 */
class ImageDataParserTest
{
    /** One IPD structured field: 5A, length, SFID D3EEFB, flags, sequence number, data. */
    static AfpRecord ipd(byte[] data) throws Exception
    {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int len = 8 + data.length;
        out.write(0x5A);
        out.write(len >> 8);
        out.write(len & 0xFF);
        out.writeBytes(new byte[] { (byte) 0xD3, (byte) 0xEE, (byte) 0xFB, 0, 0, 0 });
        out.writeBytes(data);
        AfpRecord rec = new AfpRecord();
        rec.setStopOnNop(false);
        rec.setInput(new IoUtility().createInputStream("{afp}", null, new ByteArrayInputStream(out.toByteArray())));
        assertTrue(rec.readNextRecord());
        return rec;
    }

    static byte[] bytes(int... b)
    {
        byte[] r = new byte[b.length];
        for (int i = 0; i < b.length; i++)
            r[i] = (byte) b[i];
        return r;
    }

    @Test
    void transparencyMaskOfAnUntiledImageIsKeptAndDecoded() throws Exception
    {
        // an 8 x 2 one-bit image, uncompressed, with a run-length coded 8 x 2 mask
        AfpRecord rec = ipd(bytes(
                0x91, 0x01, 0xFF,                                            // Begin Image Content
                0x94, 0x09, 0x00, 0x09, 0x60, 0x09, 0x60, 0x00, 0x08, 0x00, 0x02, // Image Size
                0x95, 0x02, 0x03, 0x01,                                      // no compression
                0x96, 0x01, 0x01,                                            // IDE size 1
                0x8E, 0x00,                                                  // Begin Transparency Mask
                0x94, 0x09, 0x00, 0x09, 0x60, 0x09, 0x60, 0x00, 0x08, 0x00, 0x02,
                0x95, 0x02, 0x06, 0x01,                                      // run-length coded
                0xFE, 0x92, 0x00, 0x02, 0xFF, 0xF0,                          // mask: F0 twice
                0x8F, 0x00,                                                  // End Transparency Mask
                0xFE, 0x92, 0x00, 0x02, 0xAA, 0x55,                          // image data
                0x93, 0x00,                                                  // End Image Content
                0x71, 0x00));                                                // End Segment
        ImageDataParser parser = new ImageDataParser("IMG", rec);
        D2eImage image = parser.getImage();
        assertArrayEquals(bytes(0xAA, 0x55), image.getDecodedData());
        assertNotNull(image.getMask(), "the image carries its transparency mask");
        assertArrayEquals(bytes(0xF0, 0xF0), image.getMask().getImage().getDecodedData());
    }

    @Test
    void transparencyMaskInTwoImageDataFieldsKeepsBoth() throws Exception
    {
        AfpRecord rec = ipd(bytes(
                0x91, 0x01, 0xFF,
                0x94, 0x09, 0x00, 0x09, 0x60, 0x09, 0x60, 0x00, 0x08, 0x00, 0x02,
                0x95, 0x02, 0x03, 0x01,
                0x96, 0x01, 0x01,
                0x8E, 0x00,
                0x94, 0x09, 0x00, 0x09, 0x60, 0x09, 0x60, 0x00, 0x08, 0x00, 0x02,
                0x95, 0x02, 0x03, 0x01,                                      // uncompressed mask
                0xFE, 0x92, 0x00, 0x01, 0xF0,                                // first row
                0xFE, 0x92, 0x00, 0x01, 0x0F,                                // second row
                0x8F, 0x00,
                0xFE, 0x92, 0x00, 0x02, 0xAA, 0x55,
                0x93, 0x00,
                0x71, 0x00));
        D2eImage image = new ImageDataParser("IMG", rec).getImage();
        assertArrayEquals(bytes(0xF0, 0x0F), image.getMask().getImage().getDecodedData());
    }
}
