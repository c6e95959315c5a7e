package com.selverix.d2e.util.compress;

import java.awt.image.BufferedImage;
import java.awt.image.Raster;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.Iterator;

import javax.imageio.ImageIO;
import javax.imageio.ImageReader;
import javax.imageio.stream.ImageInputStream;

/**
 * Decodes JPEG 2000 data (PDF JPXDecode) with the jai-imageio JPEG 2000 reader into 8-bit
 * samples per pixel in the color space the PDF image names (or the one of the data).
 */
public class JpxDecoder extends DataDecoder
{
    /** The color space the samples are wanted in. */
    public enum ColorSpace
    {
        UNSPECIFIED, RGB, GRAY, CMYK
    }

    /**
     * UNSPECIFIED lets decompress pick the space from the bands of the data.
     */
    private ColorSpace m_colorSpace = ColorSpace.UNSPECIFIED;
    /**
     * Set by each decompress call and 0 before the first one.
     */
    private int m_components;

    public JpxDecoder()
    {
        super(ImageCompressor.JPEG2000_COMPRESSION);
    }

    public void setColorSpace(ColorSpace colorSpace)
    {
        m_colorSpace = colorSpace;
    }

    public ColorSpace getColorSpace()
    {
        return m_colorSpace;
    }

    /** The components per pixel of the last decoded data. */
    public int getComponents()
    {
        return m_components;
    }

    /**
     * Decodes only the first image of the data; call getComponents afterwards for the samples per
     * pixel of the result.
     */
    public byte[] decompress(byte[] data) throws IOException
    {
        ImageInputStream iis = ImageIO.createImageInputStream(new ByteArrayInputStream(data));
        Iterator<ImageReader> it = ImageIO.getImageReaders(iis);
        // If no reader recognises the stream, any reader registered under the jpeg2000 format name
        // is tried.
        if (!it.hasNext())
            it = ImageIO.getImageReadersByFormatName("jpeg2000");
        if (!it.hasNext()) {
            iis.close();
            throw new IOException("no JPEG 2000 reader");
        }
        ImageReader reader = it.next();
        try {
            reader.setInput(iis);
            BufferedImage bi = reader.read(0);
            int w = bi.getWidth(), h = bi.getHeight();
            Raster r = bi.getRaster();
            int bands = r.getNumBands();
            ColorSpace cs = m_colorSpace;
            if (cs == ColorSpace.UNSPECIFIED)
                cs = bands == 1 ? ColorSpace.GRAY : (bands == 4 && !bi.getColorModel().hasAlpha() ? ColorSpace.CMYK : ColorSpace.RGB);
            // The size of the first component scales every band: wider samples keep their top 8
            // bits, e.g. 12-bit 4095 >> 4 = 255.
            int bits = bi.getColorModel().getComponentSize(0);
            // Only gray and CMYK data with the matching band count are copied band by band.
            if (cs == ColorSpace.CMYK && bands == 4 || cs == ColorSpace.GRAY && bands == 1) {
                m_components = bands;
                byte[] out = new byte[w * h * bands];
                for (int y = 0, i = 0; y < h; y++)
                    for (int x = 0; x < w; x++)
                        for (int b = 0; b < bands; b++) {
                            int v = r.getSample(x, y, b);
                            out[i++] = (byte) (bits > 8 ? v >> (bits - 8) : v);
                        }
                return out;
            }
            // Everything else goes through getRGB, so CMYK asked for from data without four bands
            // comes out as 3 RGB components.
            m_components = cs == ColorSpace.GRAY ? 1 : 3;
            byte[] out = new byte[w * h * m_components];
            for (int y = 0, i = 0; y < h; y++)
                for (int x = 0; x < w; x++) {
                    int p = bi.getRGB(x, y);
                    if (m_components == 1)
                        out[i++] = (byte) ((((p >> 16) & 0xff) * 299 + ((p >> 8) & 0xff) * 587 + (p & 0xff) * 114) / 1000);
                    else {
                        out[i++] = (byte) (p >> 16);
                        out[i++] = (byte) (p >> 8);
                        out[i++] = (byte) p;
                    }
                }
            return out;
        }
        finally {
            // Reader and stream are released also when read throws.
            reader.dispose();
            iis.close();
        }
    }
}
