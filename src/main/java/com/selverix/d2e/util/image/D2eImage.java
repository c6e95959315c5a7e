package com.selverix.d2e.util.image;

import com.selverix.d2e.log.LogMessageHandler;
import com.selverix.d2e.parm.ParmException;
import com.selverix.d2e.parm.ParmHandler;
import com.selverix.d2e.util.color.ColorValue;
import com.selverix.d2e.util.compress.CompressedImageData;
import com.selverix.d2e.util.compress.CompressionFilter;
import com.selverix.d2e.util.compress.ImageCompressor;
import com.selverix.d2e.util.compress.JpegDecoder;
import com.selverix.d2e.util.compress.UnsupportedCompression;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;
import com.selverix.d2e.util.image.parm.DitheringOptionsParm;
import com.selverix.d2e.util.image.xml.ImageParm;
import com.selverix.d2e.util.raster.xml.RasterParm;
import com.selverix.d2e.util.raster.Raster2;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.security.MessageDigest;

/**
 * The base of the program's images: a width and height in pixels, a number of components of
 * a number of bits each per pixel, and the pixel data, row by row with rows byte aligned. The
 * data may be stored compressed together with the {@link CompressedImageData} that decodes it;
 * it is then decoded on first use. The type code of an image says its color model:
 * <pre>
 *   0 bilevel   1 indexed   2 RGB   3 YCbCr   4 CMYK   5 gray   7 four channel (CMYK planar)
 *   8 RGBA   9 RGB planar   10 CalRGB   11 JPEG (normal)   12 ICC based   13 stencil   14 buffer
 * </pre>
 * Subclasses say how a pixel turns into a color ({@link #getRGB(int, int)}); moving, cutting,
 * scaling and turning pixels is done here for every kind of image.
 */
public abstract class D2eImage implements Cloneable
{
    private static final DebugContext m_dc = Debug.getDC(D2eImage.class.getName());

    public static final int TYPE_BILEVEL = 0;
    public static final int TYPE_INDEXED = 1;
    public static final int TYPE_RGB = 2;
    public static final int TYPE_YCBCR = 3;
    public static final int TYPE_CMYK = 4;
    public static final int TYPE_GRAY = 5;
    public static final int TYPE_FOUR_CHANNEL = 7;
    public static final int TYPE_RGBA = 8;
    public static final int TYPE_RGB_PLANAR = 9;
    public static final int TYPE_CALRGB = 10;
    public static final int TYPE_JPEG = 11;
    public static final int TYPE_ICC = 12;
    public static final int TYPE_STENCIL = 13;
    public static final int TYPE_BUFFER = 14;

    protected int m_type;
    protected int m_width;
    protected int m_height;
    protected int m_bitsPerComponent;
    protected int m_components;
    protected int m_bitsPerPixel;

    /** The data as stored: compressed if m_decoder is set. */
    protected byte[] m_data;
    /** The decoded data (cache). */
    protected byte[] m_decoded;
    protected CompressedImageData m_decoder;
    protected CompressedImageData[] m_compressions;
    protected CompressionFilter[] m_filters;
    protected DecodeData[] m_decodes;

    protected String m_name;
    protected String m_description;
    protected ImageMask m_mask;
    protected ImageContext m_context;
    protected BackgroundColor m_background;
    protected LogMessageHandler m_messageHandler;
    protected DitheringOptionsParm m_ditheringOptions;
    protected Exception m_exception;
    protected int m_targetWidth;
    protected int m_targetHeight;
    protected boolean m_planar;
    protected boolean m_reusable;
    protected int m_pageCount = 1;
    protected int m_photometric = -1;

    /**
     * The data array is kept, not copied. m_bitsPerPixel starts as bits per component times
     * components, but setBitsPerPixel may change it, and row lengths follow it.
     */
    protected D2eImage(int type, int width, int height, int bitsPerComponent, int components, byte[] data)
    {
        m_type = type;
        m_width = width;
        m_height = height;
        m_bitsPerComponent = bitsPerComponent;
        m_components = components;
        m_bitsPerPixel = bitsPerComponent * components;
        m_data = data;
    }

    // ------------------------------------------------------------------ type

    /** The type code (see the class comment). */
    public int getType()
    {
        return m_type;
    }

    public int getImageType()
    {
        return m_type;
    }

    public int getFormat()
    {
        return m_type;
    }

    public int getColorType()
    {
        return m_type;
    }

    /**
     * The format codes of the image: index 17 holds the type code, indexes 0 to 3 the size, the
     * bits per component and the components.
     */
    public int[] getFormatCodes()
    {
        // All other indexes stay 0; getDigest hashes all 18.
        int[] codes = new int[18];
        codes[0] = m_width;
        codes[1] = m_height;
        codes[2] = m_bitsPerComponent;
        codes[3] = m_components;
        codes[17] = m_type;
        return codes;
    }

    /** The TIFF photometric interpretation of the data. */
    public int getPhotometricInterpretation()
    {
        // A value set with setPhotometricInterpretation wins; -1 means none is set.
        if (m_photometric >= 0)
            return m_photometric;
        // These are TIFF codes: 0 WhiteIsZero, 1 BlackIsZero, 2 RGB, 3 palette, 5 separated
        // (CMYK), 6 YCbCr.
        switch (m_type) {
        case TYPE_BILEVEL:
            return 0;
        case TYPE_GRAY:
            return 1;
        case TYPE_INDEXED:
            return 3;
        case TYPE_CMYK:
        case TYPE_FOUR_CHANNEL:
            return 5;
        case TYPE_YCBCR:
            return 6;
        default:
            return 2;
        }
    }

    public void setPhotometricInterpretation(int photometric)
    {
        m_photometric = photometric;
    }

    // ------------------------------------------------------------------ sizes

    public int getWidth()
    {
        return m_width;
    }

    public int getHeight()
    {
        return m_height;
    }

    public int getPixelWidth()
    {
        return m_width;
    }

    public int getPixelHeight()
    {
        return m_height;
    }

    public int getImageWidth()
    {
        return m_width;
    }

    public int getImageHeight()
    {
        return m_height;
    }

    public void setWidth(int width)
    {
        // Only the decoded cache is cleared. The stored data is kept and must suit the new width.
        m_width = width;
        m_decoded = null;
    }

    public void setHeight(int height)
    {
        m_height = height;
        m_decoded = null;
    }

    public void setTargetWidth(int width)
    {
        m_targetWidth = width;
    }

    public void setTargetHeight(int height)
    {
        m_targetHeight = height;
    }

    public int getBitsPerComponent()
    {
        return m_bitsPerComponent;
    }

    public int getBitsPerSample()
    {
        return m_bitsPerComponent;
    }

    public int getComponentCount()
    {
        return m_components;
    }

    public int getComponents()
    {
        return m_components;
    }

    public int getSamplesPerPixel()
    {
        return m_components;
    }

    /** The number of color samples per pixel; 0 for a bilevel image, which has no samples to decode. */
    public int getSampleCount()
    {
        // A stencil has no samples either.
        return m_type == TYPE_BILEVEL || m_type == TYPE_STENCIL ? 0 : m_components;
    }

    public int getBitsPerPixel()
    {
        return m_bitsPerPixel;
    }

    public void setBitsPerPixel(int bitsPerPixel)
    {
        m_bitsPerPixel = bitsPerPixel;
    }

    /** The length of a row of decoded data in bytes. */
    public int getBytesPerRow()
    {
        // Example: width 10 at 1 bit per pixel gives (10 + 7) / 8 = 2 bytes; at 24 bits it gives
        // 30 bytes.
        return (m_width * m_bitsPerPixel + 7) / 8;
    }

    public int getPageCount()
    {
        return m_pageCount;
    }

    public void setPageCount(int count)
    {
        m_pageCount = count;
    }

    // ------------------------------------------------------------------ attributes

    public String getName()
    {
        return m_name;
    }

    public void setName(String name)
    {
        m_name = name;
    }

    public String getDescription()
    {
        return m_description;
    }

    public void setDescription(String description)
    {
        m_description = description;
    }

    /** The mask of the image: the one set, or the one its context says (PDF masks), or null. */
    public ImageMask getMask()
    {
        if (m_mask != null)
            return m_mask;
        return m_context == null ? null : m_context.toImageMask();
    }

    public void setMask(ImageMask mask)
    {
        m_mask = mask;
    }

    public ImageContext getImageContext()
    {
        return m_context;
    }

    public void setImageContext(ImageContext context)
    {
        m_context = context;
    }

    public ImageContext getContext()
    {
        return m_context;
    }

    public void setContext(ImageContext context)
    {
        m_context = context;
    }

    public boolean hasContext()
    {
        return m_context != null;
    }

    /** The background color given to the image (IOCA tile set color), or null. */
    public BackgroundColor getBackground()
    {
        return m_background;
    }

    public void setBackgroundColor(BackgroundColor background)
    {
        m_background = background;
    }

    public void setBackground(BackgroundColor background)
    {
        m_background = background;
    }

    public void setMessageHandler(LogMessageHandler handler)
    {
        m_messageHandler = handler;
    }

    public void setLogHandler(LogMessageHandler handler)
    {
        m_messageHandler = handler;
    }

    public void setLogMessageHandler(LogMessageHandler handler)
    {
        m_messageHandler = handler;
    }

    public LogMessageHandler getMessageHandler()
    {
        return m_messageHandler;
    }

    /** The dithering options used when the image is turned into black and white. */
    public void setDitheringOptions(DitheringOptionsParm options)
    {
        m_ditheringOptions = options;
    }

    public DitheringOptionsParm getDitheringOptions()
    {
        return m_ditheringOptions;
    }

    /** The exception of a failed decoding, or null. */
    public Exception getException()
    {
        return m_exception;
    }

    public void setPlanar(boolean planar)
    {
        m_planar = planar;
    }

    public void setReusable(boolean reusable)
    {
        m_reusable = reusable;
    }

    /** True if the image may be kept and shared by its digest: it is marked reusable and has data. */
    public boolean isCacheable()
    {
        return m_reusable && m_data != null;
    }

    /** An MD5 digest of the stored data and the image's format, to find equal images. */
    public byte[] getDigest()
    {
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            int[] codes = getFormatCodes();
            // Each of the 18 format codes goes in as four bytes, high byte first, followed by the
            // stored data.
            for (int c : codes) {
                md.update((byte) (c >> 24));
                md.update((byte) (c >> 16));
                md.update((byte) (c >> 8));
                md.update((byte) c);
            }
            // The stored bytes are hashed as they are, so the same pixels coded differently give
            // different digests.
            byte[] d = getStoredData();
            if (d != null)
                md.update(d);
            return md.digest();
        }
        catch (Exception e) {
            m_dc.exception(e);
            // A failure gives an empty array, not null.
            return new byte[0];
        }
    }

    // ------------------------------------------------------------------ data

    /** Sets the stored data (compressed if a decoder is set). */
    public void setData(byte[] data)
    {
        // The decoder is kept, so the new data is read as coded by it.
        m_data = data;
        m_decoded = null;
    }

    /** Sets the decoder of the stored data. */
    public void setCompressedData(CompressedImageData decoder)
    {
        m_decoder = decoder;
        m_decoded = null;
        // Replaces the whole chain with this one decoder; null leaves the data uncoded.
        m_compressions = decoder == null ? null : new CompressedImageData[] { decoder };
    }

    /**
     * Adds a decoder to the chain of decoders of the stored data (PDF filters in their order:
     * the data is decoded by the first, its result by the second and so on).
     */
    public void setCompression(CompressedImageData decoder)
    {
        // The first decoder starts the chain and later ones are appended. m_decoder stays the
        // first, but decodeChain runs the whole chain.
        if (m_compressions == null || m_decoder == null) {
            setCompressedData(decoder);
            return;
        }
        CompressedImageData[] c = new CompressedImageData[m_compressions.length + 1];
        System.arraycopy(m_compressions, 0, c, 0, m_compressions.length);
        c[m_compressions.length] = decoder;
        m_compressions = c;
        m_decoded = null;
    }

    public void setDecoder(CompressedImageData decoder)
    {
        setCompressedData(decoder);
    }

    public void setCompressor(CompressedImageData decoder)
    {
        setCompressedData(decoder);
    }

    /** The decoders of the stored data, or null if it is stored decoded. */
    public CompressedImageData[] getCompressedImageData()
    {
        return m_compressions;
    }

    /** The stored data as it is, compressed or not. */
    public byte[] getStoredData()
    {
        return m_data;
    }

    /** The decoders of the stored data (as getCompressedImageData), or null if it is stored decoded. */
    public CompressedImageData[] getCompressedData()
    {
        return getCompressedImageData();
    }

    /** True if the stored data is compressed. */
    public boolean isEncoded()
    {
        return m_decoder != null;
    }

    /** True if the stored data is JPEG (DCT) coded. */
    public boolean isJpeg()
    {
        if (m_compressions != null)
            for (CompressedImageData c : m_compressions)
                if (c instanceof JpegDecoder || c.getCompressionType() == ImageCompressor.DCTDECODE_COMPRESSION)
                    return true;
        return false;
    }

    /** Says that the stored data is now decoded (the decoder is dropped). */
    public void markUncompressed()
    {
        m_decoder = null;
        m_compressions = null;
        m_decoded = null;
    }

    public void setCompressionFilters(CompressionFilter[] filters)
    {
        m_filters = filters;
    }

    /**
     * The filters the stored data is coded with, never null: none if it is stored decoded; an
     * unsupported filter if a decoder cannot be named as a filter (so that it is not passed on).
     */
    public CompressionFilter[] getCompressionFilters()
    {
        // Filters set with setCompressionFilters are returned as they are, without looking at the
        // decoders.
        if (m_filters != null)
            return m_filters;
        CompressedImageData[] c = getCompressedImageData();
        // Uncoded data gets a new empty array on each call.
        if (c == null || !isEncoded())
            return new CompressionFilter[0];
        CompressionFilter[] f = new CompressionFilter[c.length];
        for (int i = 0; i < c.length; i++)
            f[i] = c[i] instanceof CompressionFilter ? (CompressionFilter) c[i] : new UnsupportedCompression(String.valueOf(c[i]));
        return f;
    }

    /** The decode filter of the samples (an inversion or a mapping of the sample range). */
    public void setDecodeFilter(DecodeData decode)
    {
        // Replaces any earlier decode filter; null removes it.
        m_decodes = decode == null ? null : new DecodeData[] { decode };
    }

    public DecodeData[] getDecodes()
    {
        return m_decodes;
    }

    /**
     * The decoded data: rows of samples, byte aligned. Null (with the exception kept) if the
     * data cannot be decoded.
     */
    public byte[] getDecodedData()
    {
        if (m_decoded != null)
            return m_decoded;
        // Data that is not coded is returned itself, not a copy, so changing it changes the image.
        if (m_decoder == null || m_data == null)
            return m_data;
        try {
            m_decoded = decodeChain(m_data);
        }
        catch (Exception e) {
            // The failure is kept and nothing is cached, so the next call tries to decode again.
            m_exception = e;
            m_dc.exception("decoding image " + m_name, e);
            return null;
        }
        return m_decoded;
    }

    /** The data as stored (coded as getCompressionFilters says, if the image is encoded). */
    /** The data decoded by the chain of decoders. */
    protected byte[] decodeChain(byte[] data) throws Exception
    {
        byte[] d = data;
        // The chain is used when it is set; m_decoder alone is used only when there is no chain.
        if (m_compressions != null)
            for (CompressedImageData c : m_compressions)
                d = c.decompress(d);
        else if (m_decoder != null)
            d = m_decoder.decompress(d);
        return d;
    }

    public byte[] getData()
    {
        return getStoredData();
    }

    /**
     * The decoded data (the stored data if it is not coded); null if decoding fails, except that
     * a decoder's failure to read its coded data comes out as that IOException.
     */
    public byte[] getRawData() throws IOException
    {
        byte[] d = getDecodedData();
        // Null is also returned when there is no decoder or no stored data; only a decoder's
        // IOException is thrown.
        if (d == null && m_decoder != null && m_data != null && m_exception instanceof IOException)
            throw (IOException) m_exception;
        return d;
    }

    public byte[] getImageData()
    {
        return getDecodedData();
    }

    public byte[] getUncompressedData()
    {
        return getDecodedData();
    }

    public byte[] getPixelData()
    {
        return getDecodedData();
    }

    public byte[] getPixels()
    {
        return getDecodedData();
    }

    public byte[] getRasterData()
    {
        return getDecodedData();
    }

    // ------------------------------------------------------------------ pixels

    /** The bits of the pixel at x, y of byte aligned rows. */
    protected final int getPixelBits(byte[] d, int x, int y)
    {
        int bpp = m_bitsPerPixel;
        int row = (m_width * bpp + 7) / 8;
        // Whole-byte pixels are read as up to 4 bytes, high byte first, into an int; a wider pixel
        // gives only its first 4 bytes. Bytes past the end read as 0.
        if (bpp >= 8 && bpp % 8 == 0) {
            int p = y * row + x * (bpp / 8);
            int v = 0;
            for (int i = 0; i < bpp / 8 && i < 4; i++)
                v = (v << 8) | (p + i < d.length ? d[p + i] & 0xff : 0);
            return v;
        }
        int bit = x * bpp;
        int p = y * row + bit / 8;
        if (p >= d.length)
            return 0;
        // Smaller pixels must not cross a byte, so they are 1, 2 or 4 bits. Example: a 1-bit pixel
        // at x 10 is bit 10, in byte 1 of the row, with shift 8 - 2 - 1 = 5.
        int shift = 8 - (bit % 8) - bpp;
        return (d[p] >> shift) & ((1 << bpp) - 1);
    }

    /** One sample (component c) of the pixel at x, y, scaled to 0..255, with the decode filter applied. */
    protected final int getSample(byte[] d, int x, int y, int c)
    {
        int bpc = m_bitsPerComponent;
        int row = (m_width * m_bitsPerPixel + 7) / 8;
        int v;
        if (bpc == 8) {
            int p = y * row + x * m_components + c;
            v = p < d.length ? d[p] & 0xff : 0;
        }
        else if (bpc == 16) {
            int p = y * row + (x * m_components + c) * 2;
            // Of a 16-bit sample only the first (high) byte is kept, giving 0 to 255.
            v = p < d.length ? d[p] & 0xff : 0;
        }
        else {
            int bit = (x * m_components + c) * bpc;
            int p = y * row + bit / 8;
            int shift = 8 - (bit % 8) - bpc;
            int max = (1 << bpc) - 1;
            // Scaled to 0 to 255: a 4-bit value of 9 becomes 9 * 255 / 15 = 153.
            v = p < d.length ? ((d[p] >> shift) & max) * 255 / max : 0;
        }
        // Decode filters run after the scaling, in their order, on values 0 to 255.
        if (m_decodes != null)
            for (DecodeData dd : m_decodes)
                if (dd != null)
                    v = dd.decode(v, c);
        return v;
    }

    /** The color of the pixel at x, y as ARGB. */
    public int getRGB(int x, int y)
    {
        byte[] d = getDecodedData();
        // An image that cannot be decoded reads as opaque white.
        if (d == null)
            return 0xffffffff;
        return pixel(d, x, y);
    }

    /** The color of the pixel with the masking of the image's context applied. */
    protected final int pixel(byte[] data, int x, int y)
    {
        int argb = toArgb(data, x, y);
        if (m_context == null)
            return argb;
        // A masked color becomes fully transparent but keeps its RGB.
        if (m_context.isMaskedColor(argb))
            return argb & 0x00ffffff;
        int a = m_context.getMaskAlpha(x, y, m_width, m_height);
        if (a < 255)
            argb = ((((argb >>> 24) * a) / 255) << 24) | (argb & 0x00ffffff);
        return argb;
    }

    /** The color of the pixel at x, y of the decoded data as ARGB. */
    protected abstract int toArgb(byte[] data, int x, int y);

    /** True if some pixels may be transparent (an alpha channel or a masking context). */
    public boolean hasTransparency()
    {
        // Only the context counts here; with no context, or a plain one, the image is opaque.
        return m_context != null && m_context.getType() != ImageContext.TYPE_PLAIN;
    }

    public boolean hasAlpha()
    {
        return hasTransparency();
    }

    // ------------------------------------------------------------------ copies

    /** A copy of this image with other decoded data and size (attributes kept). */
    protected D2eImage derive(int width, int height, byte[] data)
    {
        // clone is shallow, so the copy shares the mask, context, decode filters and handlers with
        // this image. The coding is dropped because the new data is decoded. The decode filters
        // stay, as the data still holds the samples copied bit for bit.
        D2eImage copy = (D2eImage) clone();
        copy.m_width = width;
        copy.m_height = height;
        copy.m_data = data;
        copy.m_decoded = null;
        copy.m_decoder = null;
        copy.m_compressions = null;
        copy.m_filters = null;
        return copy;
    }

    @Override
    public Object clone()
    {
        try {
            return super.clone();
        }
        catch (CloneNotSupportedException e) {
            // Cannot happen, as the class implements Cloneable.
            throw new InternalError(e.toString());
        }
    }

    /** A copy of the image with its own decoded data. */
    public D2eImage duplicate()
    {
        byte[] d = getDecodedData();
        // The decoded data is copied, so changing the duplicate's pixels leaves this image alone.
        return derive(m_width, m_height, d == null ? null : d.clone());
    }

    private byte[] newData(int width, int height)
    {
        return new byte[((width * m_bitsPerPixel + 7) / 8) * height];
    }

    /** Copies the pixel at sx, sy of src (this image's layout) to dx, dy of dst (width dw). */
    private void copyPixel(byte[] src, int sx, int sy, byte[] dst, int dw, int dx, int dy)
    {
        int bpp = m_bitsPerPixel;
        int srow = (m_width * bpp + 7) / 8;
        int drow = (dw * bpp + 7) / 8;
        // Whole-byte pixels are copied byte by byte. Smaller ones are merged into the destination
        // byte under a mask, which keeps the other pixels of that byte.
        if (bpp % 8 == 0) {
            int n = bpp / 8;
            int sp = sy * srow + sx * n, dp = dy * drow + dx * n;
            for (int i = 0; i < n; i++)
                dst[dp + i] = sp + i < src.length ? src[sp + i] : 0;
            return;
        }
        int v = getPixelBits(src, sx, sy);
        int bit = dx * bpp;
        int p = dy * drow + bit / 8;
        int shift = 8 - (bit % 8) - bpp;
        int mask = ((1 << bpp) - 1) << shift;
        dst[p] = (byte) ((dst[p] & ~mask) | ((v << shift) & mask));
    }

    /**
     * The image turned clockwise by the angle (a multiple of 90 degrees).
     */
    public D2eImage rotate(int degrees)
    {
        // Negative angles are brought into 0 to 359, so -90 becomes 270.
        int deg = ((degrees % 360) + 360) % 360;
        byte[] src = getDecodedData();
        // No turn, or data that cannot be decoded, gives this image itself, not a copy.
        if (deg == 0 || src == null)
            return this;
        int w = m_width, h = m_height;
        int nw = (deg == 180) ? w : h, nh = (deg == 180) ? h : w;
        byte[] dst = newData(nw, nh);
        for (int y = 0; y < h; y++)
            for (int x = 0; x < w; x++) {
                int dx, dy;
                if (deg == 90) {
                    // Clockwise, pixel x, y goes to h - 1 - y, x. With w 3 and h 2, the top-left
                    // pixel 0, 0 goes to 1, 0, the top right of the 2 by 3 result.
                    dx = h - 1 - y;
                    dy = x;
                }
                else if (deg == 180) {
                    dx = w - 1 - x;
                    dy = h - 1 - y;
                }
                else {
                    dx = y;
                    dy = w - 1 - x;
                }
                copyPixel(src, x, y, dst, nw, dx, dy);
            }
        return derive(nw, nh, dst);
    }

    /**
     * The image mirrored: 1 left to right (about the vertical axis), 2 top to bottom, 3 both.
     */
    public D2eImage flip(int direction)
    {
        byte[] src = getDecodedData();
        if (src == null)
            return this;
        int w = m_width, h = m_height;
        byte[] dst = newData(w, h);
        for (int y = 0; y < h; y++)
            for (int x = 0; x < w; x++) {
                // Bit 1 mirrors left to right and bit 2 top to bottom; direction 0 gives an
                // unchanged copy.
                int dx = (direction & 1) != 0 ? w - 1 - x : x;
                int dy = (direction & 2) != 0 ? h - 1 - y : y;
                copyPixel(src, x, y, dst, w, dx, dy);
            }
        return derive(w, h, dst);
    }

    /** The image scaled to the size (nearest neighbour). */
    public D2eImage resize(int width, int height)
    {
        byte[] src = getDecodedData();
        // An undecodable image, a size of 0 or less, or the same size gives this image itself.
        if (src == null || width <= 0 || height <= 0 || (width == m_width && height == m_height))
            return this;
        byte[] dst = newData(width, height);
        for (int y = 0; y < height; y++) {
            // Long products keep y * m_height from overflowing an int. For example, halving width
            // 4 to 2 picks source x 0 and 2.
            int sy = (int) ((long) y * m_height / height);
            for (int x = 0; x < width; x++)
                copyPixel(src, (int) ((long) x * m_width / width), sy, dst, width, x, y);
        }
        return derive(width, height, dst);
    }

    public D2eImage scale(int width, int height)
    {
        return resize(width, height);
    }

    public D2eImage createScaled(int width, int height)
    {
        return resize(width, height);
    }

    public D2eImage scale(double factor)
    {
        // The result is at least one pixel: width 10 scaled by 0.04 rounds to 0 and becomes 1.
        return resize(Math.max(1, (int) Math.round(m_width * factor)), Math.max(1, (int) Math.round(m_height * factor)));
    }

    public D2eImage scale(float factor)
    {
        return scale((double) factor);
    }

    /**
     * Cuts the image to the rectangle, in place.
     */
    public void crop(int x0, int y0, int width, int height)
    {
        byte[] src = getDecodedData();
        if (src == null)
            return;
        // The rectangle is clipped to the image; an empty result leaves the image unchanged.
        x0 = Math.max(0, x0);
        y0 = Math.max(0, y0);
        width = Math.min(width, m_width - x0);
        height = Math.min(height, m_height - y0);
        if (width <= 0 || height <= 0)
            return;
        byte[] dst = newData(width, height);
        for (int y = 0; y < height; y++)
            for (int x = 0; x < width; x++)
                copyPixel(src, x0 + x, y0 + y, dst, width, x, y);
        // This image changes in place. Its data is now decoded, so the coding is dropped; the
        // decode filters stay.
        m_width = width;
        m_height = height;
        m_data = dst;
        m_decoded = null;
        m_decoder = null;
        m_compressions = null;
        m_filters = null;
    }

    /**
     * The image without the border of pixels of the background color (the color of the pixel
     * at 0, 0), leaving a margin of the given width.
     */
    public D2eImage trim(int margin)
    {
        byte[] src = getDecodedData();
        if (src == null || m_width == 0 || m_height == 0)
            return this;
        // The background is the pixel at 0, 0 with masking applied; other pixels are compared with
        // it by exact ARGB.
        int bg = pixel(src, 0, 0);
        int minX = m_width, minY = m_height, maxX = -1, maxY = -1;
        for (int y = 0; y < m_height; y++)
            for (int x = 0; x < m_width; x++)
                if (pixel(src, x, y) != bg) {
                    if (x < minX) minX = x;
                    if (x > maxX) maxX = x;
                    if (y < minY) minY = y;
                    if (y > maxY) maxY = y;
                }
        // When every pixel is background, the image itself is returned.
        if (maxX < 0)
            return this;
        minX = Math.max(0, minX - margin);
        minY = Math.max(0, minY - margin);
        maxX = Math.min(m_width - 1, maxX + margin);
        maxY = Math.min(m_height - 1, maxY + margin);
        // The crop is made on a copy, so this image is unchanged.
        D2eImage copy = duplicate();
        copy.crop(minX, minY, maxX - minX + 1, maxY - minY + 1);
        return copy;
    }

    // ------------------------------------------------------------------ conversions

    /** The pixels as a buffered image of the AWT type. */
    public BufferedImage toBufferedImage(int awtType)
    {
        // The result is at least 1 by 1, as BufferedImage rejects a size of 0.
        BufferedImage img = new BufferedImage(Math.max(1, m_width), Math.max(1, m_height), awtType);
        byte[] d = getDecodedData();
        if (d == null)
            return img;
        for (int y = 0; y < m_height; y++)
            for (int x = 0; x < m_width; x++)
                img.setRGB(x, y, pixel(d, x, y));
        return img;
    }

    public BufferedImage toBufferedImage()
    {
        return toBufferedImage(hasTransparency() ? BufferedImage.TYPE_INT_ARGB : BufferedImage.TYPE_INT_RGB);
    }

    /** The gray levels (0 black .. 255 white) of the pixels, one byte each; transparent pixels are white. */
    public byte[] toGrayLevels()
    {
        byte[] d = getDecodedData();
        byte[] g = new byte[m_width * m_height];
        if (d == null)
            return g;
        for (int y = 0, i = 0; y < m_height; y++)
            for (int x = 0; x < m_width; x++) {
                int argb = pixel(d, x, y);
                int a = (argb >>> 24);
                // Luma weights 0.299, 0.587 and 0.114 (ITU-R BT.601).
                int lum = (((argb >> 16) & 0xff) * 299 + ((argb >> 8) & 0xff) * 587 + (argb & 0xff) * 114) / 1000;
                // The gray is blended over white by alpha: black at alpha 0 gives 255, and at
                // alpha 128 gives 127.
                lum = (lum * a + 255 * (255 - a)) / 255;
                g[i++] = (byte) lum;
            }
        return g;
    }

    /**
     * A one-bit raster of the image, 1 is ink: gray levels are dithered (Floyd-Steinberg) unless
     * the image is already black and white.
     */
    public Raster2 toRaster() throws IOException
    {
        if (getDecodedData() == null)
            throw new IOException("image " + m_name + " cannot be decoded: " + m_exception);
        GrayscaleImage gray = new GrayscaleImage(m_width, m_height, toGrayLevels(), m_ditheringOptions);
        Raster2 r = gray.dither();
        r.setName(m_name);
        return r;
    }

    /** The raster of toRaster, or null (with the exception kept) if the image cannot be decoded. */
    public Raster2 getRaster()
    {
        try {
            return toRaster();
        }
        catch (IOException e) {
            // An exception kept from decoding is not replaced by this one.
            if (m_exception == null)
                m_exception = e;
            return null;
        }
    }

    /**
     * The image converted to the type: 0 bilevel, 2 RGB, 3 YCbCr, 4 or 7 CMYK, 5 gray.
     * Other types, and the image's own type, return the image itself.
     */
    public D2eImage convertTo(int type)
    {
        byte[] d = getDecodedData();
        if (d == null)
            return this;
        if (type == m_type)
            return isEncoded() ? derive(m_width, m_height, d) : this;
        D2eImage out;
        switch (type) {
        case TYPE_BILEVEL: {
            Raster2 r = new GrayscaleImage(m_width, m_height, toGrayLevels(), m_ditheringOptions).dither();
            out = new D2eImage2(m_width, m_height, r.getBytes((Raster2.Options) null), false);
            break;
        }
        case TYPE_GRAY:
            out = new GrayscaleImage(m_width, m_height, toGrayLevels());
            break;
        case TYPE_RGB:
        case TYPE_YCBCR:
        case TYPE_RGBA: {
            byte[] rgb = toRgb24(d);
            out = new RgbImage(m_width, m_height, rgb);
            if (type == TYPE_YCBCR)
                out = YCbCrImage.fromRgb(m_width, m_height, rgb);
            break;
        }
        case TYPE_CMYK:
        case TYPE_FOUR_CHANNEL: {
            byte[] cmyk = new byte[m_width * m_height * 4];
            for (int y = 0, i = 0; y < m_height; y++)
                for (int x = 0; x < m_width; x++) {
                    int argb = pixel(d, x, y);
                    int[] c = CmykImage.rgbToCmyk((argb >> 16) & 0xff, (argb >> 8) & 0xff, argb & 0xff);
                    for (int k = 0; k < 4; k++)
                        cmyk[i++] = (byte) c[k];
                }
            out = new CmykImage(m_width, m_height, cmyk);
            break;
        }
        default:
            return this;
        }
        // Only these attributes are carried over. Mask, context and decode filters are not, as
        // pixel and getSample have already applied them.
        out.m_name = m_name;
        out.m_description = m_description;
        out.m_messageHandler = m_messageHandler;
        out.m_ditheringOptions = m_ditheringOptions;
        out.m_targetWidth = m_targetWidth;
        out.m_targetHeight = m_targetHeight;
        return out;
    }

    public D2eImage convert(int type)
    {
        return convertTo(type);
    }

    public D2eImage convertColorType(int type)
    {
        return convertTo(type);
    }

    // ------------------------------------------------------------------ parms

    /** A parm to store the image in (a raster parm, which keeps the pixels). */
    public ParmHandler createParmHandler()
    {
        return new RasterParm();
    }

    /**
     * Stores the image in an image parm: its size and, in a raster parm, its pixels (bilevel,
     * gray, RGB and RGBA as they are; other kinds converted to RGB).
     */
    public void saveIntoParm(ParmHandler parm) throws ParmException
    {
        ImageParm p = (ImageParm) parm;
        p.setWidth(m_width);
        p.setHeight(m_height);
        // Any other image parm gets only the size.
        if (!(parm instanceof RasterParm))
            return;
        D2eImage img = this;
        int t = getType();
        if (t == TYPE_STENCIL)
            img = ((D2eStencilImage) this).getBitmap();
        else if (t == TYPE_GRAY && getBitsPerPixel() != 8)
            img = new GrayscaleImage(m_width, m_height, toGrayLevels());
        else if (t == TYPE_RGB && getBitsPerPixel() != 24)
            img = toRgb24();
        else if (t != TYPE_BILEVEL && t != TYPE_GRAY && t != TYPE_RGB && t != TYPE_RGBA)
            img = convertTo(TYPE_RGB);
        byte[] d = img.getDecodedData();
        RasterParm r = (RasterParm) parm;
        r.setBitsPerPixel(img.getBitsPerPixel());
        // An undecodable image is stored with empty data.
        r.setData(Raster2.toHex(d == null ? new byte[0] : d));
    }

    /** The image as an RGB image of 8 bits per component (the image itself if it cannot be decoded). */
    private D2eImage toRgb24()
    {
        byte[] d = getDecodedData();
        return d == null ? this : new RgbImage(m_width, m_height, toRgb24(d));
    }

    /** The decoded pixels as RGB bytes, 8 bits per component, blended over white by their alpha. */
    private byte[] toRgb24(byte[] d)
    {
        byte[] rgb = new byte[m_width * m_height * 3];
        for (int y = 0, i = 0; y < m_height; y++)
            for (int x = 0; x < m_width; x++) {
                int argb = pixel(d, x, y);
                int a = argb >>> 24;
                // Blended over white: red 200 at alpha 0 gives 255.
                rgb[i++] = (byte) ((((argb >> 16) & 0xff) * a + 255 * (255 - a)) / 255);
                rgb[i++] = (byte) ((((argb >> 8) & 0xff) * a + 255 * (255 - a)) / 255);
                rgb[i++] = (byte) (((argb & 0xff) * a + 255 * (255 - a)) / 255);
            }
        return rgb;
    }

    /**
     * The image of an image parm: the pixels of a raster parm (by its bits per pixel: 1 bilevel,
     * 8 gray, 24 RGB, 32 RGBA); a blank (white) bilevel image of the size of another image parm;
     * null for no parm.
     */
    public static Object fromParm(ParmHandler parm)
    {
        if (parm == null)
            return null;
        ImageParm p = (ImageParm) parm;
        // Negative sizes count as 0.
        int w = Math.max(0, p.getWidth()), h = Math.max(0, p.getHeight());
        if (parm instanceof RasterParm) {
            RasterParm r = (RasterParm) parm;
            byte[] d = Raster2.fromHex(r.getData());
            switch (r.getBitsPerPixel()) {
            case 8:
                return new GrayscaleImage(w, h, d);
            case 24:
                return new RgbImage(w, h, d);
            case 32:
                return new RgbaImage(w, h, d);
            default:
                // Any other bits-per-pixel value is read as bilevel data.
                return new D2eImage2(w, h, d, false);
            }
        }
        // All bits are zero and not inverted, so every pixel is background (white).
        return new D2eImage2(w, h, new byte[((w + 7) / 8) * h], false);
    }

    // ------------------------------------------------------------------ debugging

    /** Logs the image's format at level 5. */
    public void dump()
    {
        if (m_dc.isEnabled(5))
            m_dc.log(5, toString());
    }

    @Override
    public String toString()
    {
        return getClass().getSimpleName() + "[name=" + m_name + ", type=" + m_type + ", width=" + m_width + ", height="
                + m_height + ", bitsPerComponent=" + m_bitsPerComponent + ", components=" + m_components
                + ", encoded=" + (m_decoder != null) + ", bytes=" + (m_data == null ? 0 : m_data.length) + "]";
    }

    /** A color of the foreground of a one-bit image from its ColorValue. */
    static int argbOf(ColorValue c, int dflt)
    {
        if (c == null)
            return dflt;
        // The result is always opaque; the components must lie in 0 to 255.
        return 0xff000000 | (c.getRed() << 16) | (c.getGreen() << 8) | c.getBlue();
    }
}
