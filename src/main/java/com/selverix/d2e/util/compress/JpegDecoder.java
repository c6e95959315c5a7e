package com.selverix.d2e.util.compress;

import java.awt.color.ColorSpace;
import java.awt.image.BufferedImage;
import java.awt.image.Raster;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Iterator;

import javax.imageio.ImageIO;
import javax.imageio.ImageReader;
import javax.imageio.stream.ImageInputStream;

/**
 * Decodes JPEG (DCT) data with javax.imageio into 8-bit samples per pixel, the components of
 * a pixel together: one for gray, three (RGB) for color, four as coded for CMYK. With the
 * color transform of a four component image (Adobe YCCK) the samples are turned into CMYK.
 */
public class JpegDecoder extends DataDecoder
{
    private final boolean m_colorTransform;
    private int m_components;
    private int m_width;
    private int m_height;

    public JpegDecoder()
    {
        this(false);
    }

    public JpegDecoder(boolean colorTransform)
    {
        super(ImageCompressor.DCTDECODE_COMPRESSION);
        m_colorTransform = colorTransform;
    }

    /** The number of components of the last decoded image. */
    public int getComponents()
    {
        // Width, height and this count are 0 until a decode succeeds, and they describe the last
        // image decoded.
        return m_components;
    }

    public int getWidth()
    {
        return m_width;
    }

    public int getHeight()
    {
        return m_height;
    }

    public byte[] decompress(byte[] data) throws IOException
    {
        Iterator<ImageReader> it = ImageIO.getImageReadersByFormatName("jpeg");
        if (!it.hasNext())
            throw new IOException("no JPEG reader");
        ImageInputStream iis = ImageIO.createImageInputStream(new ByteArrayInputStream(data));
        ImageReader reader = it.next();
        try {
            reader.setInput(iis);
            Raster raster = null;
            BufferedImage bi = null;
            try {
                bi = reader.read(0);
            }
            catch (Exception e) {
                // If no BufferedImage can be made, the raw raster is read instead. It keeps the
                // bands as coded, without color conversion, which is the only path where the four
                // component transform applies.
                raster = reader.readRaster(0, null);
            }
            if (bi != null) {
                int n = bi.getColorModel().getNumColorComponents();
                // Only a single gray component keeps its samples as they are. Every other image
                // goes through getRGB and always yields three components.
                if (bi.getColorModel().getColorSpace().getType() == ColorSpace.TYPE_GRAY && n == 1)
                    raster = bi.getRaster();
                else
                    return rgbSamples(bi);
            }
            return samples(raster);
        }
        finally {
            reader.dispose();
            iis.close();
        }
    }

    private byte[] rgbSamples(BufferedImage bi)
    {
        m_width = bi.getWidth();
        m_height = bi.getHeight();
        m_components = 3;
        byte[] out = new byte[m_width * m_height * 3];
        for (int y = 0, i = 0; y < m_height; y++)
            for (int x = 0; x < m_width; x++) {
                // getRGB gives packed sRGB with alpha in the top byte; alpha is dropped.
                int p = bi.getRGB(x, y);
                out[i++] = (byte) (p >> 16);
                out[i++] = (byte) (p >> 8);
                out[i++] = (byte) p;
            }
        return out;
    }

    private byte[] samples(Raster r)
    {
        m_width = r.getWidth();
        m_height = r.getHeight();
        int n = r.getNumBands();
        m_components = n;
        byte[] out = new byte[m_width * m_height * n];
        int[] px = new int[n];
        for (int y = 0, i = 0; y < m_height; y++)
            for (int x = 0; x < m_width; x++) {
                // A raster may start at a nonzero origin, so the minimum coordinates are added.
                r.getPixel(x + r.getMinX(), y + r.getMinY(), px);
                if (n == 4 && m_colorTransform) {
                    // YCCK: Y, Cb, Cr of inverted C, M, Y, then K
                    double yy = px[0], cb = px[1] - 128.0, cr = px[2] - 128.0;
                    // These are the JFIF YCbCr to RGB formulas, inverted to give C, M and Y; K in
                    // px[3] is kept as coded. For example, Y=255 with Cb=Cr=128 gives C=M=Y=0.
                    px[0] = 255 - clamp(yy + 1.402 * cr);
                    px[1] = 255 - clamp(yy - 0.344136 * cb - 0.714136 * cr);
                    px[2] = 255 - clamp(yy + 1.772 * cb);
                }
                for (int c = 0; c < n; c++)
                    out[i++] = (byte) px[c];
            }
        return out;
    }

    private static int clamp(double v)
    {
        // Rounds, then limits to 0 to 255. For example, 300.4 gives 255 and -3.2 gives 0.
        int i = (int) Math.round(v);
        return i < 0 ? 0 : (i > 255 ? 255 : i);
    }

    /** Decodes the data and writes the samples to the stream. */
    public void decode(byte[] data, OutputStream out) throws IOException
    {
        out.write(decompress(data));
    }
}
