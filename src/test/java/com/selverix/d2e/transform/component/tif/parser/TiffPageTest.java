package com.selverix.d2e.transform.component.tif.parser;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.selverix.d2e.transform.common.xif.XifImageElement;
import com.selverix.d2e.xdc.common.XdcTestJob;

/** A strip of a TIFF page becoming its image element, as TiffPage.assembleImage hands it on. */
class TiffPageTest
{
    @Test
    void fourBitGrayStripIsDecoded(@TempDir Path dir) throws Exception
    {
        TiffPage page = new TiffPage(0, XdcTestJob.create(dir));
        page.setCompression(TiffPage.COMPRESSION_NONE);
        page.setSamplesPerPixel(1);
        page.setBitsPerSample(4);
        page.setPhotometricInterpretation(1);
        XifImageElement element = page.createImageElement(new byte[] { 0x0F }, 0, 0, 2, 1, 2, 1, 0);
        assertEquals(1, element.getRaster().getSample(0, 0));
        assertEquals(0, element.getRaster().getSample(1, 0));
    }
}
