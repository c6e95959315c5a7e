package com.selverix.d2e.transform.component.image.parser;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.nio.file.Path;

import javax.imageio.IIOImage;
import javax.imageio.ImageIO;
import javax.imageio.ImageTypeSpecifier;
import javax.imageio.ImageWriter;
import javax.imageio.metadata.IIOMetadata;
import javax.imageio.metadata.IIOMetadataNode;
import javax.imageio.stream.ImageOutputStream;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.selverix.d2e.transform.common.xif.XifImageElement;
import com.selverix.d2e.transform.common.xif.XifPage;
import com.selverix.d2e.transform.component.image.parser.parm.ImageParserParm;
import com.selverix.d2e.util.image.ImageByteReader;
import com.selverix.d2e.util.image.ImageType;
import com.selverix.d2e.util.image.ImageWrapperI;
import com.selverix.d2e.xdc.common.XdcTestJob;

/**
 * The image job for a PNG input, from where ImageParser (behind its licence check) has read the
 * image: the page object it builds in the job is turned into a XIF page by createPage(), as
 * ImagePageTranslator does.
 */
class ImagePageTest
{
    @Test
    void pngBecomesAXifPageWithTheImage(@TempDir Path dir) throws Exception
    {
        BufferedImage img = new BufferedImage(40, 20, BufferedImage.TYPE_INT_RGB);
        img.getGraphics().fillRect(0, 0, 20, 10);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(img, "png", png);

        ImageByteReader reader = new ImageByteReader(new ByteArrayInputStream(png.toByteArray()));
        reader.readHeader();
        assertEquals(ImageType.TYPE_I, reader.detectImageType());
        ImageWrapperI wrapper = new ImageWrapperI();
        wrapper.readImage(reader);

        ImageParserParm parm = new ImageParserParm();
        ImagePage page = new ImagePage(1, XdcTestJob.create(dir), parm);
        page.setSource(wrapper);
        page.setOffsetX(parm.getPageWidth());
        page.setOffsetY(parm.getPageHeight());
        page.setCropX(parm.getImagePositionX());
        page.setCropY(parm.getImagePositionY());
        page.setFilePageNumber(1);
        page.setDocumentPageNumber(1);

        XifPage xif = page.createPage();
        assertEquals(1, xif.getFilePageNumber());
        XifImageElement[] images = xif.getImageElements();
        assertEquals(1, images.length, "the image is placed on the page");
        assertEquals(40, images[0].getRaster().getColumns(), "the decoded image keeps its size");
        assertEquals(20, images[0].getRaster().getRows());
    }

    /** The resolution of a PNG (its pHYs chunk, here 300 dpi) is taken when the image is read. */
    @Test
    void pngResolutionIsRead() throws Exception
    {
        BufferedImage img = new BufferedImage(30, 15, BufferedImage.TYPE_INT_RGB);
        ImageWriter writer = ImageIO.getImageWritersByFormatName("png").next();
        IIOMetadata md = writer.getDefaultImageMetadata(new ImageTypeSpecifier(img), null);
        IIOMetadataNode phys = new IIOMetadataNode("pHYs");
        phys.setAttribute("pixelsPerUnitXAxis", "11811");
        phys.setAttribute("pixelsPerUnitYAxis", "11811");
        phys.setAttribute("unitSpecifier", "meter");
        IIOMetadataNode root = new IIOMetadataNode("javax_imageio_png_1.0");
        root.appendChild(phys);
        md.mergeTree("javax_imageio_png_1.0", root);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        try (ImageOutputStream out = ImageIO.createImageOutputStream(png)) {
            writer.setOutput(out);
            writer.write(new IIOImage(img, null, md));
        }

        ImageByteReader reader = new ImageByteReader(new ByteArrayInputStream(png.toByteArray()));
        reader.readHeader();
        ImageWrapperI wrapper = new ImageWrapperI();
        wrapper.readImage(reader);
        assertEquals(300, wrapper.getDpiX());
        assertEquals(300, wrapper.getDpiY());
    }

    /** A JPEG-in-TIFF strip (compression 7) with no shared JPEGTables tag is decoded as it is. */
    @Test
    void jpegStripWithoutTablesIsDecoded(@TempDir Path dir) throws Exception
    {
        BufferedImage img = new BufferedImage(16, 8, BufferedImage.TYPE_BYTE_GRAY);
        img.getGraphics().fillRect(0, 0, 8, 8);
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        ImageIO.write(img, "jpeg", jpeg);

        ImagePage page = new ImagePage(1, XdcTestJob.create(dir), new ImageParserParm());
        page.setCompression(ImagePage.COMPRESSION_JPEG);
        page.setSamplesPerPixel(1);
        page.setBitsPerSample(8);
        page.setPhotometricInterpretation(1);
        XifImageElement element = page.createImageElement(jpeg.toByteArray(), 0, 0, 16, 8, 16, 8, 0);
        assertNotNull(element.getRaster(), "the strip decodes");
        assertEquals(16, element.getRaster().getColumns());
    }

    /** An uncompressed 2-bit gray strip (BlackIsZero) becomes a gray image: 0 is ink, 3 is white. */
    @Test
    void twoBitGrayStripIsDecoded(@TempDir Path dir) throws Exception
    {
        ImagePage page = new ImagePage(1, XdcTestJob.create(dir), new ImageParserParm());
        page.setCompression(ImagePage.COMPRESSION_NONE);
        page.setSamplesPerPixel(1);
        page.setBitsPerSample(2);
        page.setPhotometricInterpretation(1);
        XifImageElement element = page.createImageElement(new byte[] { 0x0F }, 0, 0, 4, 1, 4, 1, 0);
        assertEquals(1, element.getRaster().getSample(0, 0));
        assertEquals(0, element.getRaster().getSample(3, 0));
    }
}
