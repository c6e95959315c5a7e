package com.selverix.d2e.util.image;

import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;

import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;

import java.awt.Transparency;
import java.awt.color.ColorSpace;
import java.awt.image.BufferedImage;
import java.awt.image.IndexColorModel;
import java.awt.image.Raster;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Iterator;

import javax.imageio.IIOImage;
import javax.imageio.ImageIO;
import javax.imageio.ImageReader;
import javax.imageio.ImageWriteParam;
import javax.imageio.ImageWriter;
import javax.imageio.metadata.IIOMetadata;
import javax.imageio.stream.ImageInputStream;
import javax.imageio.stream.ImageOutputStream;

/**
 * Reads an image file of one format into a {@link D2eImage} together with its resolution, and
 * writes an image in the format. The formats are read and written by javax.imageio.
 */
public abstract class ImageWrapper
{
    private static final DebugContext m_dc = Debug.getDC(ImageWrapper.class.getName());

    protected D2eImage m_image;
    protected int m_dpiX;
    protected int m_dpiY;
    /**
     * Used only when writing JPEG.
     */
    protected float m_quality = 0.75f;

    protected ImageWrapper()
    {
    }

    /** The javax.imageio name of the format. */
    protected abstract String getFormatName();

    // ------------------------------------------------------------------ reading

    /** Reads the image of the current document of the reader. */
    public void readImage(ImageByteReader reader) throws IOException
    {
        read(reader.getDocumentStream());
    }

    /** Reads the image from the stream. */
    public void read(InputStream in) throws IOException
    {
        // The whole file is held in memory because decode reads the bytes twice: once through
        // javax.imageio and once to find the Adobe segment.
        byte[] data = readAll(in);
        m_image = decode(data);
    }

    public void load(InputStream in) throws IOException
    {
        read(in);
    }

    public void initialize(InputStream in) throws IOException
    {
        read(in);
    }

    protected static byte[] readAll(InputStream in) throws IOException
    {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0)
            out.write(buf, 0, n);
        return out.toByteArray();
    }

    /** Decodes the bytes of a file into an image and takes its resolution. */
    protected D2eImage decode(byte[] data) throws IOException
    {
        ImageInputStream iis = ImageIO.createImageInputStream(new java.io.ByteArrayInputStream(data));
        // The reader is chosen by the bytes, not by getFormatName; the name is only used in the
        // message.
        Iterator<ImageReader> it = ImageIO.getImageReaders(iis);
        if (!it.hasNext()) {
            iis.close();
            throw new IOException("no reader for the " + getFormatName() + " image");
        }
        ImageReader reader = it.next();
        try {
            reader.setInput(iis);
            try {
                // A resolution that cannot be read is only logged; the image is still read, and
                // the resolution keeps its earlier values.
                readResolution(reader.getImageMetadata(0));
            }
            catch (Exception e) {
                m_dc.log(5, "no resolution: " + e);
            }
            D2eImage img;
            try {
                // Only the first image of the file is read.
                img = toD2eImage(reader.read(0));
            }
            catch (Exception e) {
                // four channel JPEG that the JDK cannot turn into RGB: take the samples
                Raster r = reader.readRaster(0, null);
                // If the band count fits no image, the first exception is thrown; an exception of
                // readRaster itself is thrown as it is.
                img = fromRaster(r, adobeTransform(data));
                if (img == null)
                    throw e instanceof IOException ? (IOException) e : new IOException(e.toString());
            }
            return img;
        }
        finally {
            // Runs on success and on failure, so the reader and stream are always released.
            reader.dispose();
            iis.close();
        }
    }

    /** Takes the resolution of the standard metadata (millimetres per pixel) or of a JFIF header. */
    protected void readResolution(IIOMetadata md)
    {
        if (md == null)
            return;
        if (md.isStandardMetadataFormatSupported()) {
            Node root = md.getAsTree("javax_imageio_1.0");
            for (Node n = root.getFirstChild(); n != null; n = n.getNextSibling())
                if ("Dimension".equals(n.getNodeName()))
                    for (Node c = n.getFirstChild(); c != null; c = c.getNextSibling()) {
                        Node v = c.getAttributes() == null ? null : c.getAttributes().getNamedItem("value");
                        if (v == null || !("HorizontalPixelSize".equals(c.getNodeName()) || "VerticalPixelSize".equals(c.getNodeName())))
                            continue;
                        // The standard format gives millimetres per pixel: dpi = 25.4 / mm, so
                        // 0.254 mm gives 100 dpi.
                        float mm = Float.parseFloat(v.getNodeValue());
                        // Zero or negative sizes are skipped so that no division by zero or
                        // negative resolution results.
                        if (mm <= 0)
                            continue;
                        int dpi = Math.round(25.4f / mm);
                        if ("HorizontalPixelSize".equals(c.getNodeName()))
                            m_dpiX = dpi;
                        else if ("VerticalPixelSize".equals(c.getNodeName()))
                            m_dpiY = dpi;
                    }
        }
        // The JFIF values come after the standard ones and override them.
        String nativeName = md.getNativeMetadataFormatName();
        if (nativeName != null && nativeName.startsWith("javax_imageio_jpeg")) {
            Node jfif = find(md.getAsTree(nativeName), "app0JFIF");
            if (jfif != null) {
                NamedNodeMap a = jfif.getAttributes();
                int unit = Integer.parseInt(a.getNamedItem("resUnits").getNodeValue());
                int x = Integer.parseInt(a.getNamedItem("Xdensity").getNodeValue());
                int y = Integer.parseInt(a.getNamedItem("Ydensity").getNodeValue());
                // Unit 1 is dots per inch and 2 dots per centimetre (118 per cm gives 300 dpi).
                // Unit 0 gives only an aspect ratio and leaves the resolution as it was.
                if (unit == 1) {
                    m_dpiX = x;
                    m_dpiY = y;
                }
                else if (unit == 2) {
                    m_dpiX = Math.round(x * 2.54f);
                    m_dpiY = Math.round(y * 2.54f);
                }
            }
        }
    }

    /**
     * Depth first; the first node of the name wins.
     */
    private static Node find(Node n, String name)
    {
        if (n == null)
            return null;
        if (name.equals(n.getNodeName()))
            return n;
        for (Node c = n.getFirstChild(); c != null; c = c.getNextSibling()) {
            Node f = find(c, name);
            if (f != null)
                return f;
        }
        return null;
    }

    /**
     * The image of a buffered image: two-color images become bilevel images, gray images gray
     * images, images with alpha RGBA images and others RGB images.
     */
    public static D2eImage toD2eImage(BufferedImage bi)
    {
        int w = bi.getWidth(), h = bi.getHeight();
        // Palette images of one bit and at most two colors become bits; a set bit is a dark pixel.
        if (bi.getColorModel() instanceof IndexColorModel && bi.getColorModel().getPixelSize() == 1
                && ((IndexColorModel) bi.getColorModel()).getMapSize() <= 2) {
            int row = (w + 7) / 8;
            byte[] bits = new byte[row * h];
            for (int y = 0; y < h; y++)
                for (int x = 0; x < w; x++) {
                    int p = bi.getRGB(x, y);
                    // Luminance with the weights 0.299, 0.587 and 0.114 in thousandths. Example:
                    // white gives 255 and leaves the bit clear; pure red gives 76 and sets it.
                    int lum = (((p >> 16) & 0xff) * 299 + ((p >> 8) & 0xff) * 587 + (p & 0xff) * 114) / 1000;
                    if (lum < 128)
                        bits[y * row + x / 8] |= (byte) (0x80 >> (x % 8));
                }
            return new D2eImage2(w, h, bits, false);
        }
        // Any color model that is not opaque, a gray one included, goes to RGBA.
        boolean alpha = bi.getColorModel().getTransparency() != Transparency.OPAQUE;
        if (!alpha && bi.getColorModel().getColorSpace().getType() == ColorSpace.TYPE_GRAY
                && bi.getColorModel().getNumComponents() == 1) {
            byte[] g = new byte[w * h];
            Raster r = bi.getRaster();
            // Samples over 8 bits are shifted down (16 bits by 8); under 8 bits they are scaled up
            // (4-bit 15 becomes 255); 8 bits are kept.
            int shift = Math.max(0, bi.getColorModel().getComponentSize(0) - 8);
            for (int y = 0, i = 0; y < h; y++)
                for (int x = 0; x < w; x++) {
                    int v = r.getSample(x, y, 0);
                    int bits = bi.getColorModel().getComponentSize(0);
                    g[i++] = (byte) (bits < 8 ? v * 255 / ((1 << bits) - 1) : v >> shift);
                }
            return new GrayscaleImage(w, h, g);
        }
        int n = alpha ? 4 : 3;
        byte[] d = new byte[w * h * n];
        for (int y = 0, i = 0; y < h; y++)
            for (int x = 0; x < w; x++) {
                // getRGB gives ARGB; the bytes are stored R, G, B, then A if there is alpha.
                int p = bi.getRGB(x, y);
                d[i++] = (byte) (p >> 16);
                d[i++] = (byte) (p >> 8);
                d[i++] = (byte) p;
                if (alpha)
                    d[i++] = (byte) (p >>> 24);
            }
        return alpha ? new RgbaImage(w, h, d) : new RgbImage(w, h, d);
    }

    /**
     * The color transform of the Adobe APP14 segment of JPEG data (0 none, 1 YCbCr, 2 YCCK), or
     * -1 if there is none.
     */
    static int adobeTransform(byte[] d)
    {
        // Starts after the two-byte start marker and walks the segments. The length counts its own
        // two bytes, so the next marker is at i + 2 + len. Any byte other than ff ends the walk.
        int i = 2;
        while (i + 4 < d.length && (d[i] & 0xff) == 0xff) {
            int marker = d[i + 1] & 0xff;
            int len = ((d[i + 2] & 0xff) << 8) | (d[i + 3] & 0xff);
            // The start of scan and the end of image end the headers.
            if (marker == 0xda || marker == 0xd9)
                break;
            // The transform byte is the last of the segment: after the marker and length (4),
            // "Adobe" (5) and three 2-byte fields (6), so it is at i + 15; len >= 12 makes sure
            // the segment holds it.
            if (marker == 0xee && len >= 12 && i + 15 < d.length && d[i + 4] == 'A' && d[i + 5] == 'd' && d[i + 6] == 'o'
                    && d[i + 7] == 'b' && d[i + 8] == 'e')
                return d[i + 15] & 0xff;
            i += 2 + len;
        }
        return -1;
    }

    /**
     * The image of a raster of 1, 3 or 4 bands of 8 bits (gray, RGB, CMYK). Four bands of a JPEG
     * with an Adobe segment hold inverted CMYK (transform 0) or YCCK (transform 2); they are
     * turned into ink values.
     */
    protected D2eImage fromRaster(Raster r, int adobe)
    {
        // Only four bands with an Adobe segment are converted; all else goes to the plain
        // conversion.
        if (r.getNumBands() == 4 && adobe >= 0) {
            int w = r.getWidth(), h = r.getHeight();
            byte[] d = new byte[w * h * 4];
            int[] px = new int[4];
            for (int y = 0, i = 0; y < h; y++)
                for (int x = 0; x < w; x++) {
                    r.getPixel(x + r.getMinX(), y + r.getMinY(), px);
                    if (adobe == 2) {
                        // YCCK: the first three samples go from YCbCr through the JFIF formulas,
                        // clamped to 0..255, and K is inverted.
                        double yy = px[0], cb = px[1] - 128.0, cr = px[2] - 128.0;
                        px[0] = clamp(yy + 1.402 * cr);
                        px[1] = clamp(yy - 0.344136 * cb - 0.714136 * cr);
                        px[2] = clamp(yy + 1.772 * cb);
                        px[3] = 255 - px[3];
                    }
                    else
                        for (int c = 0; c < 4; c++)
                            px[c] = 255 - px[c];
                    for (int c = 0; c < 4; c++)
                        d[i++] = (byte) px[c];
                }
            return new CmykImage(w, h, d);
        }
        return fromRaster(r);
    }

    private static int clamp(double v)
    {
        // Rounds, then limits to 0..255: 262.3 becomes 255 and -0.6 becomes 0.
        int i = (int) Math.round(v);
        return i < 0 ? 0 : (i > 255 ? 255 : i);
    }

    /** The image of a raster of 1, 3 or 4 bands of 8 bits (gray, RGB, CMYK). */
    protected D2eImage fromRaster(Raster r)
    {
        int w = r.getWidth(), h = r.getHeight(), n = r.getNumBands();
        // Any other band count gives null, which decode treats as a failure.
        if (n != 1 && n != 3 && n != 4)
            return null;
        byte[] d = new byte[w * h * n];
        for (int y = 0, i = 0; y < h; y++)
            for (int x = 0; x < w; x++)
                for (int b = 0; b < n; b++)
                    d[i++] = (byte) r.getSample(x, y, b);
        if (n == 1)
            return new GrayscaleImage(w, h, d);
        if (n == 3)
            return new RgbImage(w, h, d);
        return new CmykImage(w, h, d);
    }

    // ------------------------------------------------------------------ results

    public D2eImage getImage()
    {
        return m_image;
    }

    public void setImage(D2eImage image)
    {
        m_image = image;
    }

    public int getWidth()
    {
        // Without an image the size is 0 by 0.
        return m_image == null ? 0 : m_image.getWidth();
    }

    public int getHeight()
    {
        return m_image == null ? 0 : m_image.getHeight();
    }

    /** The horizontal resolution of the file, 0 if it says none. */
    public int getXDpi()
    {
        return m_dpiX;
    }

    public int getYDpi()
    {
        return m_dpiY;
    }

    public int getDpiX()
    {
        return m_dpiX;
    }

    public int getDpiY()
    {
        return m_dpiY;
    }

    public int getResolutionX()
    {
        return m_dpiX;
    }

    public int getResolutionY()
    {
        return m_dpiY;
    }

    public int getXResolution()
    {
        return m_dpiX;
    }

    public int getYResolution()
    {
        return m_dpiY;
    }

    public void setResolution(int dpiX, int dpiY)
    {
        m_dpiX = dpiX;
        m_dpiY = dpiY;
    }

    /** The quality (0 to 1) of a lossy coding. */
    public void setQuality(float quality)
    {
        m_quality = quality;
    }

    // ------------------------------------------------------------------ writing

    /** The buffered image to write: the image's pixels, of a type the format can take. */
    protected BufferedImage toWritable()
    {
        // Only called by write, which checks that there is an image.
        int t = m_image.getType();
        if (t == D2eImage.TYPE_GRAY)
            return m_image.toBufferedImage(BufferedImage.TYPE_BYTE_GRAY);
        // JPEG cannot hold one-bit images, so bilevel images and stencils are written to it as
        // gray.
        if (t == D2eImage.TYPE_BILEVEL || t == D2eImage.TYPE_STENCIL)
            return m_image.toBufferedImage("jpeg".equals(getFormatName()) ? BufferedImage.TYPE_BYTE_GRAY : BufferedImage.TYPE_BYTE_BINARY);
        // JPEG and BMP get no alpha, so transparent images are written to them as RGB.
        return m_image.toBufferedImage(m_image.hasTransparency() && !"jpeg".equals(getFormatName()) && !"bmp".equals(getFormatName())
                ? BufferedImage.TYPE_INT_ARGB : BufferedImage.TYPE_INT_RGB);
    }

    /** Writes the image in the format. */
    public void write(OutputStream out) throws IOException
    {
        if (m_image == null)
            throw new IOException("no image to write");
        BufferedImage bi = toWritable();
        Iterator<ImageWriter> it = ImageIO.getImageWritersByFormatName(getFormatName());
        if (!it.hasNext())
            throw new IOException("no writer for " + getFormatName());
        ImageWriter writer = it.next();
        try (ImageOutputStream ios = ImageIO.createImageOutputStream(out)) {
            writer.setOutput(ios);
            ImageWriteParam param = writer.getDefaultWriteParam();
            // The quality is used only for JPEG; other formats use their defaults.
            if (param.canWriteCompressed() && "jpeg".equals(getFormatName())) {
                param.setCompressionMode(ImageWriteParam.MODE_EXPLICIT);
                param.setCompressionQuality(m_quality);
            }
            // Written without metadata or thumbnails, so the resolution is not written.
            writer.write(null, new IIOImage(bi, null, null), param);
        }
        finally {
            writer.dispose();
        }
        out.flush();
    }

    public void encode(OutputStream out) throws IOException
    {
        write(out);
    }
}
