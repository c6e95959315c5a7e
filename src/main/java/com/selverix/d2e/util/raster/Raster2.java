package com.selverix.d2e.util.raster;

import com.selverix.d2e.parm.ParmException;
import com.selverix.d2e.parm.ParmHandler;
import com.selverix.d2e.util.compress.BitReader;
import com.selverix.d2e.util.compress.BitWriter;
import com.selverix.d2e.util.compress.Group4;
import com.selverix.d2e.util.compress.ImageCompressor;
import com.selverix.d2e.util.compress.Mmr;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;
import com.selverix.d2e.util.raster.xml.RasterParm;

import java.awt.Dimension;
import java.awt.Rectangle;
import java.awt.image.BufferedImage;
import java.awt.image.ColorModel;
import java.awt.image.DataBufferByte;
import java.awt.image.IndexColorModel;
import java.awt.image.WritableRaster;
import java.io.File;
import java.io.IOException;

/**
 * A one-bit (or, with a depth, multi-bit) raster image: the pixels of glyphs, shades, barcodes,
 * bilevel images and whole pages. Rows are byte aligned, the most significant bit first, a set
 * bit is ink. A raster may also carry the compressed data it came from together with its
 * compressor; the pixels are then decoded on first use.
 */
public class Raster2 extends BitmapRaster
{
    private static final DebugContext m_dc = Debug.getDC(Raster2.class.getName());

    /** Options that say how the pixel data is handed out. */
    public static class Options
    {
        private final String m_optionName;
        private final boolean m_rotated;

        public Options(String name, boolean rotated)
        {
            m_optionName = name;
            m_rotated = rotated;
        }

        /** True if the data is handed out turned by a quarter (width and height swapped). */
        public boolean isRotated()
        {
            return m_rotated;
        }

        @Override
        public String toString()
        {
            return m_optionName;
        }
    }

    /** The row layout of raster data: rows aligned to 1, 4 or 8 bytes, or packed (0). */
    public static class RasterFilter extends Options
    {
        private final int m_alignment;

        public RasterFilter(String name, int alignment, boolean rotated)
        {
            super(name, rotated);
            m_alignment = alignment;
        }

        public int getAlignment()
        {
            return m_alignment;
        }
    }

    /** A part of a raster to hand out. */
    public static class Area extends Options
    {
        private final Rectangle m_bounds;

        public Area(Rectangle bounds)
        {
            super("AREA", false);
            m_bounds = bounds;
        }

        public Rectangle getBounds()
        {
            return m_bounds;
        }
    }

    /** A clockwise rotation by a multiple of 90 degrees (as options: the data handed out turned). */
    public static class RasterRotation extends Options
    {
        private final int m_id;
        private final int m_degrees;

        public RasterRotation(String name, int id, int degrees)
        {
            // The angle is normalized to 0..359 first, so -90 counts as 270. Only 90 and 270 swap
            // width and height and mark the data as rotated.
            super(name, (((degrees % 360) + 360) % 360) % 180 != 0);
            m_id = id;
            m_degrees = ((degrees % 360) + 360) % 360;
        }

        public int getAngle()
        {
            return m_degrees;
        }

        public int getDegrees()
        {
            return m_degrees;
        }

        public int getId()
        {
            return m_id;
        }
    }

    // row layouts
    public static final RasterFilter DEFAULT_FORMAT = new RasterFilter("DEFAULT_FORMAT", 1, false);
    public static final RasterFilter ALIGN_NONE = new RasterFilter("ALIGN_NONE", 0, false);
    /**
     * Aliases share one instance, so comparing with == treats every alias as its target. For
     * example, BILEVEL == DEFAULT_FORMAT.
     */
    public static final RasterFilter PACKED_FORMAT = ALIGN_NONE;
    public static final RasterFilter ALIGN_1_BYTE = DEFAULT_FORMAT;
    public static final RasterFilter BYTE_ALIGNED = DEFAULT_FORMAT;
    public static final RasterFilter ALIGN_4_BYTE = new RasterFilter("ALIGN_4_BYTE", 4, false);
    public static final RasterFilter FOUR_BYTE_ALIGNED = ALIGN_4_BYTE;
    public static final RasterFilter ALIGN_8_BYTE = new RasterFilter("ALIGN_8_BYTE", 8, false);
    public static final RasterFilter EIGHT_BYTE_ALIGNED = ALIGN_8_BYTE;
    public static final RasterFilter PHOTOMETRIC_YCBCR = DEFAULT_FORMAT;
    public static final RasterFilter MONOCHROME = DEFAULT_FORMAT;
    public static final RasterFilter BILEVEL = DEFAULT_FORMAT;
    public static final RasterFilter BITONAL = DEFAULT_FORMAT;
    public static final RasterFilter BITMAP_TYPE = DEFAULT_FORMAT;
    public static final RasterFilter DEFAULT_TYPE = DEFAULT_FORMAT;
    public static final RasterFilter TYPE_DEFAULT = DEFAULT_FORMAT;
    public static final RasterFilter DATA_FORMAT = DEFAULT_FORMAT;
    public static final RasterFilter DEFAULT_ENCODING = DEFAULT_FORMAT;
    public static final RasterFilter BUFFER_COPY = DEFAULT_FORMAT;
    /** The byte aligned rows of the raster turned clockwise by 90 degrees. */
    public static final RasterFilter ROTATED = new RasterFilter("ROTATED", 1, true);

    // rotations
    public static final RasterRotation ROTATE_0 = new RasterRotation("ROTATE_0", 0, 0);
    public static final RasterRotation ROTATE_90 = new RasterRotation("ROTATE_90", 1, 90);
    public static final RasterRotation ROTATE_180 = new RasterRotation("ROTATE_180", 2, 180);
    public static final RasterRotation ROTATE_270 = new RasterRotation("ROTATE_270", 3, 270);
    public static final RasterRotation ROTATE_NONE = ROTATE_0;
    public static final RasterRotation ROTATE_RIGHT = ROTATE_90;
    public static final RasterRotation ROTATE_LEFT = ROTATE_270;
    public static final RasterRotation DEFAULT_ROTATION = ROTATE_0;
    public static final RasterRotation DEFAULT_VALUE = ROTATE_0;
    public static final RasterRotation DEFAULT_MODE = ROTATE_0;

    // compressions for getCompressedData
    public static final int COMPRESSION_NONE = 0;
    public static final int COMPRESSION_CCITT_RLE = 2;
    public static final int COMPRESSION_CCITT_G4 = 4;

    /** The channel of a raster that holds its mask. */
    public static final int MASK_CHANNEL = 0;

    protected ColorModel m_colorModel;
    protected int m_resolution;
    protected ImageCompressor m_compressor;
    protected byte[] m_compressedData;
    /**
     * Only the compressed-data constructor with a compressor starts unloaded; every other raster
     * holds its pixels from construction.
     */
    protected boolean m_loaded = true;
    protected BitonalRaster m_mask;
    /** The stencil flag: 1 if the raster is a stencil (its ink painted, the rest transparent). */
    protected int m_stencil;
    /**
     * The interpolation hint defaults to 1 and is carried to copies by copyAttributes.
     */
    protected int m_interpolation = 1;

    protected Raster2(int width, int height, int bitsPerPixel, String name)
    {
        super(width, height, bitsPerPixel, name);
    }

    public Raster2(int width, int height, String name)
    {
        super(width, height, name);
    }

    public Raster2(int width, int height, byte[] data, RasterFilter format, String name, int offset)
    {
        super(width, height, data, format, name, offset);
    }

    public Raster2(int width, int height, byte[] data, RasterFilter format, String name)
    {
        super(width, height, data, format, name, 0);
    }

    /**
     * A raster of the given depth from byte aligned rows.
     */
    public Raster2(int width, int height, byte[] data, RasterFilter format, int bitsPerPixel, int offset)
    {
        super(width, height, bitsPerPixel, null);
        // A null format keeps the format the superclass set.
        if (format != null)
            m_format = format;
        load(data, m_format, offset);
    }

    /**
     * A raster of the given depth and color model from byte aligned rows.
     */
    public Raster2(int width, int height, byte[] data, int bitsPerPixel, ColorModel colorModel, int offset)
    {
        super(width, height, bitsPerPixel, null);
        m_colorModel = colorModel;
        load(data, m_format, offset);
    }

    /**
     * A one-bit raster with a color model and resolution from byte aligned rows.
     */
    public Raster2(int width, int height, byte[] data, ColorModel colorModel, int resolution)
    {
        // The depth is the color model's pixel size, at least 1; with no color model the raster is
        // one bit deep.
        super(width, height, colorModel == null ? 1 : Math.max(1, colorModel.getPixelSize()), null);
        m_colorModel = colorModel;
        m_resolution = resolution;
        load(data, m_format, 0);
    }

    /**
     * A raster over compressed data; the pixels are decoded by the compressor on first use.
     */
    public Raster2(int width, int height, byte[] compressedData, ImageCompressor compressor, String name)
    {
        super(width, height, name);
        m_compressor = compressor;
        m_compressedData = compressedData;
        // The compressed bytes are kept even after decoding, because encode and getCompressedData
        // hand them out unchanged.
        m_loaded = compressor == null;
        if (compressor == null)
            load(compressedData, DEFAULT_FORMAT, 0);
    }

    /** Decodes the compressed data, if any, into the pixels. */
    public void loadData()
    {
        if (m_loaded)
            return;
        // The flag is set before decoding, so a failing decode is attempted only once and is not
        // retried on every pixel access.
        m_loaded = true;
        try {
            byte[] rows = m_compressor.decode(m_compressedData, m_width, m_height);
            load(rows, DEFAULT_FORMAT, 0);
        }
        catch (Exception e) {
            // Decode failures are logged, not thrown; the raster then keeps the pixels it had
            // before.
            m_dc.exception("decoding raster " + m_name, e);
        }
    }

    /**
     * Every read of m_data goes through here so that pending compressed data is decoded first.
     */
    protected byte[] data()
    {
        loadData();
        return m_data;
    }

    @Override
    public int getSample(int x, int y)
    {
        loadData();
        return super.getSample(x, y);
    }

    @Override
    protected void copyAttributes(BitmapRaster other)
    {
        super.copyAttributes(other);
        // Color model, resolution and interpolation are copied only from another Raster2. Mask,
        // stencil and compressed data are not touched here.
        if (other instanceof Raster2) {
            Raster2 o = (Raster2) other;
            m_colorModel = o.m_colorModel;
            m_resolution = o.m_resolution;
            m_interpolation = o.m_interpolation;
        }
    }

    // ------------------------------------------------------------------ sizes

    public int getRows()
    {
        return m_height;
    }

    public int getCols()
    {
        return m_width;
    }

    public int getColumns()
    {
        return m_width;
    }

    public Dimension getDimension()
    {
        return new Dimension(m_width, m_height);
    }

    public int getBytesPerLine()
    {
        return m_bytesPerRow;
    }

    public int getStride()
    {
        return m_bytesPerRow;
    }

    public int getDepth()
    {
        return m_bitsPerPixel;
    }

    public RasterFilter getFormat()
    {
        return m_format;
    }

    public RasterFilter getRasterType()
    {
        return m_format;
    }

    /** The type of the raster: its bits per pixel. */
    public int getType()
    {
        return m_bitsPerPixel;
    }

    public ColorModel getColorModel()
    {
        return m_colorModel;
    }

    public int getResolution()
    {
        return m_resolution;
    }

    public void setResolution(int resolution)
    {
        m_resolution = resolution;
    }

    /** The interpolation hint used when the raster is scaled. */
    public int getInterpolation()
    {
        return m_interpolation;
    }

    public int getScaleHint()
    {
        return m_interpolation;
    }

    public ImageCompressor getCompressor()
    {
        return m_compressor;
    }

    public void setMask(BitonalRaster mask)
    {
        m_mask = mask;
    }

    public BitonalRaster getMask()
    {
        return m_mask;
    }

    public void setStencil(int stencil)
    {
        m_stencil = stencil;
    }

    // ------------------------------------------------------------------ data

    /** The data in the layout of the options; a rotation hands out the rows turned by it. */
    @Override
    public byte[] getBytes(Options options)
    {
        loadData();
        if (options instanceof RasterRotation) {
            RasterRotation rotation = (RasterRotation) options;
            // At 0 degrees no rotation is done. Every rotation hands out the default layout, so a
            // rotation can't be combined with an alignment.
            if (rotation.getDegrees() == 0)
                return super.getBytes(null);
            return rotate(rotation.getDegrees()).getBytes((Options) null);
        }
        return super.getBytes(options);
    }

    public byte[] getBytes()
    {
        return getBytes((Options) null);
    }

    /**
     * The byte aligned rows; as PNG scan lines if asked: each row led by its filter type byte 0
     * (None), the layout the PNG writers deflate into IDAT unchanged.
     */
    public byte[] getBytes(boolean pngScanLines)
    {
        byte[] b = getBytes((Options) null);
        if (!pngScanLines)
            return b;
        // Source rows may be padded beyond the bytes that carry pixels; the padding is dropped.
        // For example, width 10 at one bit gives rowBytes 2.
        int stride = getBytesPerRow();
        int rowBytes = (m_width * getBitsPerPixel() + 7) / 8;
        // Each line is rowBytes + 1 bytes, and its first byte stays 0 (filter None). For example,
        // width 10 and height 3 gives 9 bytes.
        byte[] lines = new byte[m_height * (rowBytes + 1)];
        for (int y = 0; y < m_height; y++)
            System.arraycopy(b, y * stride, lines, y * (rowBytes + 1) + 1, rowBytes);
        return lines;
    }

    public byte[] getData(Options options)
    {
        return getBytes(options);
    }

    public byte[] toByteArray(Options options)
    {
        return getBytes(options);
    }

    public byte[] getImageData(Options options)
    {
        return getBytes(options);
    }

    public byte[] getRowAlignedBytes(Options options)
    {
        return getBytes(options);
    }

    public byte[] getBuffer(Options options)
    {
        return getBytes(options);
    }

    public byte[] getPixelData(Options options)
    {
        return getBytes(options);
    }

    public byte[] getPixelData()
    {
        return getBytes((Options) null);
    }

    /** The rows, as PNG scan lines if asked (see getBytes(boolean)). */
    public byte[] getPixelData(boolean pngScanLines)
    {
        return getBytes(pngScanLines);
    }

    /** Rows padded to a multiple of 4 bytes. */
    public byte[] toPaddedByteArray(Options options)
    {
        // Explicit options take precedence over the 4-byte default.
        if (options != null)
            return getBytes(options);
        return getBytes(ALIGN_4_BYTE);
    }

    /** The raw data of the raster: compressed data as given, otherwise the rows. */
    public byte[] encode(Options options)
    {
        // The stored compressed bytes are returned only when no options are given, and as a copy
        // so callers can't alter them.
        if (m_compressedData != null && options == null)
            return m_compressedData.clone();
        return getBytes(options);
    }

    /** The rows turned by the rotation. */
    public byte[] getBits(RasterRotation rotation)
    {
        return rotate(rotation).getBytes((Options) null);
    }

    public byte[] getRotatedData(RasterRotation rotation)
    {
        return getBits(rotation);
    }

    /** One sample per pixel (0 or 1 for a one-bit raster), row by row. */
    public int[] getPixels(Options options)
    {
        // A rotation uses its own angle, and other rotated options such as ROTATED turn the raster
        // by 90. Any other options read this raster unturned.
        Raster2 r = options instanceof RasterRotation ? rotate(((RasterRotation) options).getDegrees())
                : (options != null && options.isRotated()) ? rotate(90) : this;
        int[] out = new int[r.m_width * r.m_height];
        for (int y = 0, i = 0; y < r.m_height; y++)
            for (int x = 0; x < r.m_width; x++)
                out[i++] = r.getSample(x, y);
        return out;
    }

    /** The data of a channel: the mask channel is the mask's rows, or this raster's own rows. */
    public byte[] getChannelData(int channel)
    {
        // Without a mask, the mask channel falls back to this raster's own rows.
        if (channel == MASK_CHANNEL && m_mask != null)
            return m_mask.getBytes((Options) null);
        return getBytes((Options) null);
    }

    /** The compressed data the raster came with, or the rows encoded as CCITT G4. */
    public byte[] getCompressedData()
    {
        // The bytes the raster came with are returned whatever compressor made them; only a raster
        // without them is encoded as G4.
        if (m_compressedData != null)
            return m_compressedData.clone();
        return getCompressedData(COMPRESSION_CCITT_G4);
    }

    /** The rows encoded with the given compression. */
    public byte[] getCompressedData(int compression)
    {
        byte[] rows = getBytes((Options) null);
        switch (compression) {
        case COMPRESSION_CCITT_RLE:
            return Group4.encodeRle(rows, m_width, m_height);
        case COMPRESSION_CCITT_G4:
            return Group4.encodeG4(rows, m_width, m_height);
        // COMPRESSION_NONE and any unknown value return the plain rows.
        default:
            return rows;
        }
    }

    public byte[] getCompressedBytes(int compression)
    {
        return getCompressedData(compression);
    }

    // ------------------------------------------------------------------ queries

    /** True if no pixel is set. */
    public boolean isBlank()
    {
        // Every byte is scanned, row padding included, so a raster counts as blank only while its
        // pad bits are clear (invert and finish clear them).
        byte[] d = data();
        for (byte b : d)
            if (b != 0)
                return false;
        return true;
    }

    public boolean isAllNulls()
    {
        return isBlank();
    }

    /** The smallest rectangle holding all set pixels (empty at 0,0 if there are none). */
    public Rectangle getNonZeroBounds()
    {
        // The minimums start past the last pixel and the maximums at -1, so the first set pixel
        // sets all four; maxX still -1 means none was found.
        int minX = m_width, minY = m_height, maxX = -1, maxY = -1;
        for (int y = 0; y < m_height; y++)
            for (int x = 0; x < m_width; x++)
                if (getSample(x, y) != 0) {
                    if (x < minX) minX = x;
                    if (x > maxX) maxX = x;
                    if (y < minY) minY = y;
                    if (y > maxY) maxY = y;
                }
        if (maxX < 0)
            return new Rectangle(0, 0, 0, 0);
        // For example, set pixels at (2,3) and (5,4) give Rectangle(2, 3, 4, 2).
        return new Rectangle(minX, minY, maxX - minX + 1, maxY - minY + 1);
    }

    /** The pixels as text, one line per row: '#' for ink and '.' for white. */
    public StringBuffer getPattern()
    {
        StringBuffer sb = new StringBuffer();
        for (int y = 0; y < m_height; y++) {
            for (int x = 0; x < m_width; x++)
                sb.append(getSample(x, y) != 0 ? '#' : '.');
            sb.append('\n');
        }
        return sb;
    }

    public StringBuffer toDebugString()
    {
        StringBuffer sb = new StringBuffer(toString());
        sb.append('\n').append(getPattern());
        return sb;
    }

    /** A description of the raster (size, depth, checksum). */
    public StringBuffer getInfo()
    {
        return new StringBuffer(describe());
    }

    /** The pixels as text, one line per row ('#' ink, '.' white). */
    public StringBuffer getRasterData()
    {
        return getPattern();
    }

    /** The raster as a buffered image. */
    public BufferedImage getImage()
    {
        return toBufferedImage();
    }

    public String dump()
    {
        return toDebugString().toString();
    }

    public StringBuffer getDump()
    {
        return toDebugString();
    }

    /** Logs the raster at level 15 and, if level 20 is on, writes it to a TIFF file named after the prefix. */
    public void dump(DebugContext dc, String prefix)
    {
        // Nothing is built unless level 15 is on, since the dump walks every pixel.
        if (dc == null || !dc.isEnabled(15))
            return;
        dc.log(15, prefix + ": " + dump());
        if (dc.isEnabled(20)) {
            try {
                // The identity hash keeps the files of different rasters dumped under one prefix
                // apart. A write failure is logged, not thrown.
                save(prefix + "-" + System.identityHashCode(this) + ".tif");
            }
            catch (IOException e) {
                dc.exception(e);
            }
        }
    }

    public void logTo(DebugContext dc, String fileName)
    {
        dump(dc, fileName);
    }

    /** A one-line description: name, size, depth and a checksum of the pixels. */
    public String describe()
    {
        byte[] d = data();
        // The checksum covers the decoded rows, pad bytes included, with each byte taken signed.
        int sum = 1;
        for (byte b : d)
            sum = 31 * sum + b;
        return "Raster2[name=" + m_name + ", width=" + m_width + ", height=" + m_height + ", bitsPerPixel="
                + m_bitsPerPixel + ", bytesPerRow=" + m_bytesPerRow + ", checksum=" + Integer.toHexString(sum) + "]";
    }

    // ------------------------------------------------------------------ transforms

    @Override
    public Raster2 rotate(int degrees)
    {
        loadData();
        return rotateSamples(degrees);
    }

    public Raster2 rotate(RasterRotation rotation)
    {
        return rotate(rotation == null ? 0 : rotation.getDegrees());
    }

    /** A copy flipped left to right. */
    public Raster2 mirror()
    {
        Raster2 r = new Raster2(m_width, m_height, m_bitsPerPixel, m_name);
        r.copyAttributes(this);
        for (int y = 0; y < m_height; y++)
            for (int x = 0; x < m_width; x++)
                r.setSample(m_width - 1 - x, y, getSample(x, y));
        return r;
    }

    /** Turns ink into white and white into ink. */
    public void invert()
    {
        byte[] d = data();
        for (int i = 0; i < d.length; i++)
            d[i] = (byte) ~d[i];
        clearPadBits();
    }

    /** Drops the mask and stencil: the raster then covers its whole box. */
    public void makeOpaque()
    {
        m_mask = null;
        m_stencil = 0;
    }

    /** Finishes a raster built from an image: decodes pending data and clears the row padding. */
    public void finish()
    {
        loadData();
        clearPadBits();
    }

    public void prepare()
    {
        finish();
    }

    @Override
    public Object clone()
    {
        // Pending data is decoded first so the copy holds the decoded rows and needs no decoding
        // of its own.
        loadData();
        return super.clone();
    }

    // ------------------------------------------------------------------ conversion

    /** The raster as a binary BufferedImage (white background, black ink). */
    public BufferedImage toBufferedImage()
    {
        if (m_bitsPerPixel == 1) {
            // Index 0 is white and index 1 black, matching the rule that a set bit is ink.
            byte[] cmap = { (byte) 0xff, 0 };
            IndexColorModel cm = new IndexColorModel(1, 2, cmap, cmap, cmap);
            BufferedImage img = new BufferedImage(Math.max(1, m_width), Math.max(1, m_height), BufferedImage.TYPE_BYTE_BINARY, cm);
            WritableRaster wr = img.getRaster();
            byte[] dst = ((DataBufferByte) wr.getDataBuffer()).getData();
            // TYPE_BYTE_BINARY rows hold whole bytes; for example, width 10 gives 2 bytes a row.
            int dstRow = (Math.max(1, m_width) + 7) / 8;
            byte[] src = data();
            for (int y = 0; y < m_height; y++)
                System.arraycopy(src, y * m_bytesPerRow, dst, y * dstRow, m_bytesPerRow);
            return img;
        }
        BufferedImage img = new BufferedImage(Math.max(1, m_width), Math.max(1, m_height), BufferedImage.TYPE_INT_RGB);
        // The largest sample for the depth; the shift is capped at 24 bits so it can't overflow.
        // For example, 4 bits gives 15.
        int max = (1 << Math.min(m_bitsPerPixel, 24)) - 1;
        for (int y = 0; y < m_height; y++)
            for (int x = 0; x < m_width; x++) {
                int v = getSample(x, y);
                int rgb;
                if (m_colorModel != null)
                    rgb = m_colorModel.getRGB(v);
                else if (m_bitsPerPixel >= 24)
                    rgb = v;
                else {
                    // The gray scale is inverted so 0 is white and max is black. For example, at 4
                    // bits v = 5 gives 255 - 85 = 170.
                    int g = 255 - (v * 255 / max);
                    rgb = (g << 16) | (g << 8) | g;
                }
                img.setRGB(x, y, rgb);
            }
        return img;
    }

    /** Writes the raster as a TIFF file (black ink on white), as its callers name the file. */
    public void save(String fileName) throws IOException
    {
        javax.imageio.ImageIO.write(toBufferedImage(), "tif", new File(fileName));
    }

    /** Stores the raster in a raster parm: its size, depth and rows as hexadecimal text. */
    public void saveIntoParm(ParmHandler parmHandler) throws ParmException
    {
        // The handler must be a RasterParm; any other handler throws ClassCastException.
        RasterParm parm = (RasterParm) parmHandler;
        parm.setWidth(m_width);
        parm.setHeight(m_height);
        parm.setBitsPerPixel(m_bitsPerPixel);
        parm.setData(toHex(getBytes((Options) null)));
    }

    /** A raster of a raster parm (rows of the parm's depth given as hexadecimal text). */
    public static Raster2 fromParm(ParmHandler parmHandler)
    {
        RasterParm parm = (RasterParm) parmHandler;
        byte[] data = fromHex(parm.getData());
        // A depth of 0 or less counts as one bit, which has its own constructor.
        int bpp = Math.max(1, parm.getBitsPerPixel());
        if (bpp == 1)
            return new Raster2(parm.getWidth(), parm.getHeight(), data, DEFAULT_FORMAT, "", 0);
        return new Raster2(parm.getWidth(), parm.getHeight(), data, DEFAULT_FORMAT, bpp, 0);
    }

    /** Bytes as hexadecimal text (two upper case digits a byte). */
    public static String toHex(byte[] data)
    {
        char[] digits = "0123456789ABCDEF".toCharArray();
        StringBuilder sb = new StringBuilder(data.length * 2);
        for (byte b : data)
            sb.append(digits[(b >> 4) & 0x0f]).append(digits[b & 0x0f]);
        return sb.toString();
    }

    /** The bytes of hexadecimal text (white space skipped). */
    public static byte[] fromHex(String text)
    {
        if (text == null)
            return new byte[0];
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream(text.length() / 2);
        int hi = -1;
        for (int i = 0; i < text.length(); i++) {
            // Any character that is not a hex digit is skipped, not only white space. An unpaired
            // last digit is dropped, so "A 5f" gives the single byte 0xA5.
            int v = Character.digit(text.charAt(i), 16);
            if (v < 0)
                continue;
            if (hi < 0)
                hi = v;
            else {
                out.write((hi << 4) | v);
                hi = -1;
            }
        }
        return out.toByteArray();
    }

    // ------------------------------------------------------------------ static helpers

    /**
     * Transposes each 8 by 8 bit block of a bitmap in place: the Metacode font and logo tiles
     * store their columns as bytes, which this turns into rows.
     *
     * @param data      the bitmap, rows of widthBits / 8 bytes
     * @param widthBits the width in bits
     * @param rows      the number of rows
     * @param blockW    block width in bits (8)
     * @param blockH    block height in rows (8)
     */
    public static void convertData(byte[] data, int widthBits, int rows, int blockW, int blockH)
    {
        // src and dst are the same array, so the bitmap is converted in place.
        transpose(data, 0, data, 0, widthBits, rows, blockH);
    }

    /**
     * Like {@link #convertData} but leaves the input unchanged: reads from the byte offset and
     * returns the converted rows.
     */
    public static byte[] unpackBitmap(byte[] data, int widthBits, int rows, int blockW, int blockH, int offset)
    {
        // The offset applies only to the input; the output starts at 0, and rows outside whole
        // blocks stay zero.
        int bytesPerRow = (widthBits + 7) / 8;
        byte[] out = new byte[bytesPerRow * rows];
        transpose(data, offset, out, 0, widthBits, rows, blockH);
        return out;
    }

    private static void transpose(byte[] src, int srcOff, byte[] dst, int dstOff, int widthBits, int rows, int blockH)
    {
        int bytesPerRow = (widthBits + 7) / 8;
        // A block height of 0 or less counts as 8.
        if (blockH <= 0)
            blockH = 8;
        byte[] block = new byte[8];
        // Only whole bands of blockH rows are converted; trailing rows are left as they are.
        for (int by = 0; by + blockH <= rows; by += blockH) {
            for (int bx = 0; bx < bytesPerRow; bx++) {
                // The block is copied out before any write, which is what makes the in-place case
                // work.
                for (int i = 0; i < 8; i++) {
                    int idx = srcOff + (by + i) * bytesPerRow + bx;
                    // Rows past blockH or past the end of the input read as 0.
                    block[i] = (i < blockH && idx < src.length) ? src[idx] : 0;
                }
                for (int i = 0; i < 8 && i < blockH; i++) {
                    int v = 0;
                    // Bit i of block row j becomes bit j of output row i. For example, if block
                    // row 1 is 0x80, output row 0 gets 0x40.
                    for (int j = 0; j < 8; j++)
                        if ((block[j] & (0x80 >> i)) != 0)
                            v |= 0x80 >> j;
                    int idx = dstOff + (by + i) * bytesPerRow + bx;
                    // Writes past the end of the output are skipped.
                    if (idx < dst.length)
                        dst[idx] = (byte) v;
                }
            }
        }
    }
}
