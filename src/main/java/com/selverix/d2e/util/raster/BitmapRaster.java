package com.selverix.d2e.util.raster;

import java.awt.Rectangle;

/**
 * A rectangular bitmap: rows of packed samples (one bit per pixel unless a depth is given),
 * each row starting on a byte boundary, the most significant bit first. A set one-bit sample
 * is ink (black). This is the base of {@link Raster2} and carries the storage and the pixel
 * operations shared by all rasters.
 */
public class BitmapRaster implements Cloneable
{
    /** The raw, byte aligned rows as stored. */
    public static final Raster2.RasterFilter RAW = new Raster2.RasterFilter("RAW", 1, false);
    /** The default color map of a bitonal raster: 1 is black. */
    public static final Raster2.RasterFilter DEFAULT_COLOR_MAP = new Raster2.RasterFilter("DEFAULT_COLOR_MAP", 1, false);

    protected int m_width;
    protected int m_height;
    protected int m_bitsPerPixel = 1;
    protected int m_bytesPerRow;
    protected byte[] m_data;
    protected String m_name;
    protected Raster2.RasterFilter m_format = Raster2.DEFAULT_FORMAT;

    /**
     * Creates an empty (all white) raster.
     */
    public BitmapRaster(int width, int height, String name)
    {
        this(width, height, 1, name);
    }

    protected BitmapRaster(int width, int height, int bitsPerPixel, String name)
    {
        m_width = Math.max(0, width);
        m_height = Math.max(0, height);
        // Rows round up to whole bytes: 10 px at 1 bit give 2 bytes, and 3 px at 4 bits (12 bits)
        // give 2 bytes.
        m_bitsPerPixel = bitsPerPixel <= 0 ? 1 : bitsPerPixel;
        m_bytesPerRow = (m_width * m_bitsPerPixel + 7) / 8;
        m_data = new byte[m_bytesPerRow * m_height];
        m_name = name;
    }

    /**
     * Creates a raster from data laid out as the given format says, starting at a byte offset.
     */
    public BitmapRaster(int width, int height, byte[] data, Raster2.RasterFilter format, String name, int offset)
    {
        // Rasters built from data always have 1 bit per pixel.
        this(width, height, 1, name);
        if (format != null)
            m_format = format;
        load(data, m_format, offset);
    }

    public BitmapRaster(int width, int height, byte[] data, Raster2.RasterFilter format, String name)
    {
        this(width, height, data, format, name, 0);
    }

    /**
     * Copies input rows of the given alignment into the byte aligned storage.
     */
    protected void load(byte[] data, Raster2.RasterFilter format, int offset)
    {
        if (data == null)
            return;
        int bitsPerRow = m_width * m_bitsPerPixel;
        int align = format == null ? 1 : format.getAlignment();
        if (align <= 0) {
            // packed: rows follow bit by bit
            long bit = (long) offset * 8;
            for (int y = 0; y < m_height; y++) {
                for (int x = 0; x < bitsPerRow; x++, bit++) {
                    int idx = (int) (bit >> 3);
                    if (idx >= data.length)
                        return;
                    if ((data[idx] & (0x80 >> (bit & 7))) != 0)
                        m_data[y * m_bytesPerRow + (x >> 3)] |= (byte) (0x80 >> (x & 7));
                }
            }
            return;
        }
        // Input rows are rounded up to the alignment: 2 bytes per row with alignment 4 read 4-byte
        // rows.
        int inRow = ((m_bytesPerRow + align - 1) / align) * align;
        for (int y = 0; y < m_height; y++) {
            int src = offset + y * inRow;
            // Rows past the end of the data stay white, and the last row may be copied only in
            // part.
            if (src >= data.length)
                break;
            int n = Math.min(m_bytesPerRow, data.length - src);
            System.arraycopy(data, src, m_data, y * m_bytesPerRow, n);
        }
        // Input pad bits would otherwise stay in the storage as ink. The packed path sets no pad
        // bits.
        clearPadBits();
    }

    /** Clears the bits after the last pixel of each row. */
    protected void clearPadBits()
    {
        int bitsPerRow = m_width * m_bitsPerPixel;
        int rem = bitsPerRow & 7;
        if (rem == 0 || m_bytesPerRow == 0)
            return;
        // Width 10 at 1 bit leaves 2 bits in the last byte, and the mask is 0xC0.
        byte mask = (byte) (0xff << (8 - rem));
        for (int y = 0; y < m_height; y++)
            m_data[y * m_bytesPerRow + m_bytesPerRow - 1] &= mask;
    }

    public int getWidth()
    {
        return m_width;
    }

    public int getHeight()
    {
        return m_height;
    }

    public String getName()
    {
        return m_name;
    }

    public void setName(String name)
    {
        m_name = name;
    }

    public int getBitsPerPixel()
    {
        return m_bitsPerPixel;
    }

    public int getBytesPerRow()
    {
        return m_bytesPerRow;
    }

    /** The format the raster was built from; it is also the color map of a bitonal raster. */
    public Raster2.RasterFilter getColorMap()
    {
        return m_format;
    }

    /**
     * The rows laid out as the format says (null: the byte aligned rows as stored).
     */
    public byte[] getBytes(Raster2.Options options)
    {
        // A rotation is checked before any other option, so it wins over a filter or an area.
        if (options instanceof Raster2.RasterRotation) {
            int degrees = ((Raster2.RasterRotation) options).getDegrees();
            return degrees == 0 ? m_data.clone() : rotateSamples(degrees).m_data;
        }
        // Other options that report a rotation are turned 90 degrees.
        if (options != null && options.isRotated())
            return rotateSamples(90).m_data;
        if (options instanceof Raster2.RasterFilter)
            return format((Raster2.RasterFilter) options);
        if (options instanceof Raster2.Area)
            return crop(((Raster2.Area) options).getBounds()).m_data;
        return m_data.clone();
    }

    /** Rows in the given alignment (0: packed bit by bit). */
    protected byte[] format(Raster2.RasterFilter filter)
    {
        int align = filter.getAlignment();
        // Alignment 1 is the storage layout itself.
        if (align == 1)
            return m_data.clone();
        int bitsPerRow = m_width * m_bitsPerPixel;
        if (align <= 0) {
            // Packed output: 10 px by 3 rows is 30 bits, which rounds up to 4 bytes.
            byte[] out = new byte[(int) (((long) bitsPerRow * m_height + 7) / 8)];
            long bit = 0;
            for (int y = 0; y < m_height; y++) {
                int base = y * m_bytesPerRow;
                for (int x = 0; x < bitsPerRow; x++, bit++) {
                    if ((m_data[base + (x >> 3)] & (0x80 >> (x & 7))) != 0)
                        out[(int) (bit >> 3)] |= (byte) (0x80 >> (bit & 7));
                }
            }
            return out;
        }
        // Each row is padded to the alignment with zero bytes.
        int outRow = ((m_bytesPerRow + align - 1) / align) * align;
        byte[] out = new byte[outRow * m_height];
        for (int y = 0; y < m_height; y++)
            System.arraycopy(m_data, y * m_bytesPerRow, out, y * outRow, m_bytesPerRow);
        return out;
    }

    /** The sample at x, y (0 outside the raster). */
    public int getSample(int x, int y)
    {
        if (x < 0 || y < 0 || x >= m_width || y >= m_height)
            return 0;
        int base = y * m_bytesPerRow;
        switch (m_bitsPerPixel) {
        case 1:
            // The most significant bit is the leftmost pixel. The mask drops the sign bits the
            // byte brings in: for x = 3 the shift is 4.
            return (m_data[base + (x >> 3)] >> (7 - (x & 7))) & 1;
        case 2:
            // Two bits per pixel, leftmost in the high pair: for x = 1 the shift is 4.
            return (m_data[base + (x >> 2)] >> (6 - ((x & 3) << 1))) & 3;
        case 4:
            return (m_data[base + (x >> 1)] >> ((x & 1) == 0 ? 4 : 0)) & 0xf;
        default:
            // Other depths are read as whole bytes per sample, the most significant first.
            int bpp = m_bitsPerPixel / 8;
            int v = 0;
            for (int i = 0; i < bpp; i++)
                v = (v << 8) | (m_data[base + x * bpp + i] & 0xff);
            return v;
        }
    }

    /** Sets the sample at x, y; coordinates outside the raster are ignored. */
    public void setSample(int x, int y, int v)
    {
        if (x < 0 || y < 0 || x >= m_width || y >= m_height)
            return;
        int base = y * m_bytesPerRow;
        switch (m_bitsPerPixel) {
        case 1: {
            int i = base + (x >> 3);
            if ((v & 1) != 0)
                m_data[i] |= (byte) (0x80 >> (x & 7));
            else
                m_data[i] &= (byte) ~(0x80 >> (x & 7));
            break;
        }
        case 2: {
            int i = base + (x >> 2);
            int sh = 6 - ((x & 3) << 1);
            // The old sample bits are cleared before the new ones are set, and v is masked to the
            // depth.
            m_data[i] = (byte) ((m_data[i] & ~(3 << sh)) | ((v & 3) << sh));
            break;
        }
        case 4: {
            int i = base + (x >> 1);
            int sh = (x & 1) == 0 ? 4 : 0;
            m_data[i] = (byte) ((m_data[i] & ~(0xf << sh)) | ((v & 0xf) << sh));
            break;
        }
        default:
            int bpp = m_bitsPerPixel / 8;
            // The low byte of v goes into the last byte of the sample.
            for (int i = bpp - 1; i >= 0; i--) {
                m_data[base + x * bpp + i] = (byte) v;
                v >>>= 8;
            }
        }
    }

    /** True if the pixel at x, y is set (ink). */
    public boolean isSet(int x, int y)
    {
        return getSample(x, y) != 0;
    }

    /**
     * A copy turned clockwise by the given degrees (a multiple of 90; others are rounded to the
     * nearest quarter turn).
     */
    protected Raster2 rotateSamples(int degrees)
    {
        // Degrees round to the nearest quarter turn: 45 gives 90 and 450 gives 90. -90 gives -1,
        // which is made 3 (270).
        int q = Math.round(degrees / 90.0f) % 4;
        if (q < 0)
            q += 4;
        // Odd quarter turns swap width and height.
        int w = (q & 1) == 0 ? m_width : m_height;
        int h = (q & 1) == 0 ? m_height : m_width;
        Raster2 r = new Raster2(w, h, m_bitsPerPixel, m_name);
        r.copyAttributes(this);
        if (q == 0) {
            System.arraycopy(m_data, 0, r.m_data, 0, m_data.length);
            return r;
        }
        for (int y = 0; y < m_height; y++) {
            for (int x = 0; x < m_width; x++) {
                int v = getSample(x, y);
                // Zero samples are skipped because the new raster starts all zero.
                if (v == 0)
                    continue;
                switch (q) {
                // Clockwise, (x, y) goes to (h-1-y, x). With width 3 and height 2, the pixel at
                // (0, 0) lands at (1, 0).
                case 1: r.setSample(m_height - 1 - y, x, v); break;
                case 2: r.setSample(m_width - 1 - x, m_height - 1 - y, v); break;
                default: r.setSample(y, m_width - 1 - x, v); break;
                }
            }
        }
        return r;
    }

    /**
     * A copy of this raster turned clockwise by the given degrees.
     */
    public Raster2 rotate(int degrees)
    {
        return rotateSamples(degrees);
    }

    /** The part of the raster inside the bounds (null: all). */
    protected Raster2 crop(Rectangle bounds)
    {
        Rectangle b = bounds == null ? new Rectangle(0, 0, m_width, m_height) : bounds;
        // Parts of the bounds outside the raster read as 0, so they come out white.
        Raster2 r = new Raster2(b.width, b.height, m_bitsPerPixel, m_name);
        r.copyAttributes(this);
        for (int y = 0; y < b.height; y++)
            for (int x = 0; x < b.width; x++)
                r.setSample(x, y, getSample(b.x + x, b.y + y));
        return r;
    }

    /** Takes over the descriptive attributes of another raster (not the pixels). */
    protected void copyAttributes(BitmapRaster other)
    {
        // Only the format is taken; the name comes through the constructor.
        m_format = other.m_format;
    }

    @Override
    public Object clone()
    {
        try {
            BitmapRaster r = (BitmapRaster) super.clone();
            // Without this copy, the clone would share the pixel array with this raster.
            r.m_data = m_data.clone();
            return r;
        }
        catch (CloneNotSupportedException e) {
            throw new InternalError(e.toString());
        }
    }

    @Override
    public String toString()
    {
        return getClass().getSimpleName() + "[name=" + m_name + ", width=" + m_width + ", height=" + m_height
                + ", bitsPerPixel=" + m_bitsPerPixel + "]";
    }
}
