package com.selverix.d2e.util.raster;

import java.awt.Point;
import java.awt.Rectangle;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * A raster that other rasters are drawn onto: text strings, glyphs, shades, images and forms
 * are copied into it with a copy mode (paint ink, erase, replace), optionally turned and
 * clipped, and areas are filled, cleared or tiled with a pattern.
 */
public class RasterCanvas extends Raster2
{
    /** How a source raster is combined with the canvas. */
    public static class GlyphEntry
    {
        /** Set where the source is set (OR). */
        public static final int OP_PAINT = 0;
        /** Clear where the source is set (AND NOT). */
        public static final int OP_ERASE = 1;
        /** Copy the source over the canvas, white included. */
        public static final int OP_REPLACE = 2;
        /** Flip where the source is set (XOR). */
        public static final int OP_XOR = 3;

        private final String m_modeName;
        private final int m_op;

        public GlyphEntry(String name, int op)
        {
            m_modeName = name;
            m_op = op;
        }

        public int getOperation()
        {
            return m_op;
        }

        /** The canvas sample after combining the source sample with it. */
        public int combine(int dst, int src)
        {
            // Source and canvas samples are combined per pixel. Only paint and erase treat the
            // source as set or not set; replace and XOR use its value. Example with one-bit
            // samples: dst 1 and src 1 give 1 for paint, 0 for erase, 1 for replace and 0 for XOR.
            switch (m_op) {
            // Erase writes 0, not the canvas fill value.
            case OP_ERASE: return src != 0 ? 0 : dst;
            case OP_REPLACE: return src;
            case OP_XOR: return dst ^ src;
            // Paint, and any op value outside 1 to 3, keeps the canvas sample where the source is
            // 0.
            default: return src != 0 ? src : dst;
            }
        }

        @Override
        public String toString()
        {
            return m_modeName;
        }
    }

    /** Where a tiled fill pattern is anchored. */
    public static class FillMode
    {
        private final String m_fillName;
        private final boolean m_fromBottom;

        public FillMode(String name, boolean fromBottom)
        {
            m_fillName = name;
            m_fromBottom = fromBottom;
        }

        public boolean isFromBottom()
        {
            return m_fromBottom;
        }

        @Override
        public String toString()
        {
            return m_fillName;
        }
    }

    /**
     * The named modes below are aliases of these four instances, so comparing by identity or by
     * getOperation gives the same answer.
     */
    public static final GlyphEntry PAINT = new GlyphEntry("PAINT", GlyphEntry.OP_PAINT);
    public static final GlyphEntry ERASE = new GlyphEntry("ERASE", GlyphEntry.OP_ERASE);
    public static final GlyphEntry REPLACE = new GlyphEntry("REPLACE", GlyphEntry.OP_REPLACE);
    public static final GlyphEntry XOR = new GlyphEntry("XOR", GlyphEntry.OP_XOR);
    public static final GlyphEntry COPY_MODE_OR = PAINT;
    public static final GlyphEntry DEFAULT_COPY_MODE = PAINT;
    public static final GlyphEntry TRANSPARENT_COPY_MODE = PAINT;
    public static final GlyphEntry OPAQUE_COPY_MODE = REPLACE;
    public static final GlyphEntry FORM_COPY_MODE = PAINT;
    public static final GlyphEntry DRAW_MODE = PAINT;
    public static final GlyphEntry DEFAULT_DRAW_MODE = PAINT;
    public static final GlyphEntry PAINT_MODE = PAINT;
    public static final GlyphEntry DEFAULT_OPERATION = PAINT;
    public static final GlyphEntry DEFAULT_OPTION = PAINT;
    public static final GlyphEntry BLACK_FILL = PAINT;
    public static final GlyphEntry WHITE_FILL = ERASE;

    public static final FillMode FILL_TOP_LEFT = new FillMode("FILL_TOP_LEFT", false);
    public static final FillMode FILL_BOTTOM_LEFT = new FillMode("FILL_BOTTOM_LEFT", true);

    /** The scaling hint used when a canvas is scaled without one of its own. */
    public static final AtomicInteger DEFAULT_SCALING = new AtomicInteger(1);

    /**
     * Off by default, so a copy combines with what is already on the canvas.
     */
    private boolean m_clearBeforeCopy = false;
    /**
     * Only ever set to 0 in this class, so clearing writes 0.
     */
    private int m_fillValue = 0;

    public RasterCanvas(int width, int height, String name)
    {
        super(width, height, name);
    }

    protected RasterCanvas(int width, int height, int bitsPerPixel, String name)
    {
        super(width, height, bitsPerPixel, name);
    }

    /** If set, the target area is cleared before a raster is copied into it. */
    public void setClearBeforeCopy(boolean clear)
    {
        m_clearBeforeCopy = clear;
    }

    public RasterFilter getPixelFormat()
    {
        return getFormat();
    }

    /** The sample value that empty canvas holds. */
    public int getFillValue()
    {
        return m_fillValue;
    }

    // ------------------------------------------------------------------ copying

    /**
     * Copies a part of a source raster, turned by a rotation, to dx, dy.
     *
     * @param src the source
     * @param dx  left of the target (after rotation)
     * @param dy  top of the target
     * @param sx  left of the source part
     * @param sy  top of the source part
     * @param w   width of the source part
     * @param h   height of the source part
     * @param rotation the turn applied to the source part (null: none)
     * @param mode how source and canvas are combined (null: paint)
     */
    public void copyArea(BitmapRaster src, int dx, int dy, int sx, int sy, int w, int h, RasterRotation rotation, GlyphEntry mode)
    {
        if (src == null)
            return;
        if (src instanceof Raster2)
            ((Raster2) src).loadData();
        // a mask of the source's size (a soft mask dithered by XifPageRaster): a set bit is a
        // transparent pixel, where nothing is copied
        BitmapRaster mask = src instanceof Raster2 ? ((Raster2) src).getMask() : null;
        // A mask whose size differs from the source is ignored, and every pixel of the part is
        // copied.
        if (mask != null && (mask.getWidth() != src.getWidth() || mask.getHeight() != src.getHeight()))
            mask = null;
        BitmapRaster part = src;
        // Crops only when a real part is asked for. The mask is cut with the same rectangle so
        // that mask and part stay pixel-aligned.
        if (sx != 0 || sy != 0 || w != src.getWidth() || h != src.getHeight()) {
            part = src.crop(new Rectangle(sx, sy, w, h));
            if (mask != null)
                mask = mask.crop(new Rectangle(sx, sy, w, h));
        }
        if (rotation != null && rotation.getDegrees() != 0) {
            part = part.rotateSamples(rotation.getDegrees());
            // The mask is turned by the same angle for the same reason.
            if (mask != null)
                mask = mask.rotateSamples(rotation.getDegrees());
        }
        GlyphEntry m = mode == null ? PAINT : mode;
        int pw = part.getWidth(), ph = part.getHeight();
        // The cleared area is the turned part's size at dx, dy; clear clips it to the canvas.
        if (m_clearBeforeCopy)
            clear(new Rectangle(dx, dy, pw, ph));
        // Clips the part to the canvas, in part coordinates. Example: with canvas width 100 and
        // part width 10, dx -3 gives x0 3 and x1 10, and dx 95 gives x0 0 and x1 5.
        int x0 = Math.max(0, -dx), y0 = Math.max(0, -dy);
        int x1 = Math.min(pw, m_width - dx), y1 = Math.min(ph, m_height - dy);
        // The canvas data must be loaded before m_data or any sample is read.
        loadData();
        // The byte path needs no mask, paint mode, one bit on both sides, dx on a byte boundary
        // and no clipping at the left (x0 0 means dx is not negative). Anything else goes pixel by
        // pixel.
        if (mask == null && m.getOperation() == GlyphEntry.OP_PAINT && m_bitsPerPixel == 1 && part.m_bitsPerPixel == 1 && ((dx & 7) == 0) && x0 == 0) {
            // fast path: byte aligned OR
            for (int y = y0; y < y1; y++) {
                int so = y * part.m_bytesPerRow, d = (y + dy) * m_bytesPerRow + (dx >> 3);
                // Caps the row at the canvas's remaining bytes. Example: dx 16 starts at byte 2,
                // so a 10-byte canvas row takes at most 8 source bytes.
                int n = Math.min(part.m_bytesPerRow, m_bytesPerRow - (dx >> 3));
                for (int i = 0; i < n; i++)
                    m_data[d + i] |= part.m_data[so + i];
            }
            // Whole source bytes are ORed, so the last byte of a row can bring in bits beyond the
            // part's width.
            clearPadBits();
            return;
        }
        for (int y = y0; y < y1; y++)
            for (int x = x0; x < x1; x++) {
                // A set mask bit is a transparent pixel, and the canvas keeps its sample.
                if (mask != null && mask.getSample(x, y) != 0)
                    continue;
                int s = part.getSample(x, y);
                int d = getSample(x + dx, y + dy);
                int v = m.combine(d, s);
                if (v != d)
                    setSample(x + dx, y + dy, v);
            }
    }

    public void copyFrom(BitmapRaster src, int dx, int dy, int sx, int sy, int w, int h, RasterRotation rotation, GlyphEntry mode)
    {
        copyArea(src, dx, dy, sx, sy, w, h, rotation, mode);
    }

    public void drawRaster(BitmapRaster src, int dx, int dy, int sx, int sy, int w, int h, RasterRotation rotation, GlyphEntry mode)
    {
        copyArea(src, dx, dy, sx, sy, w, h, rotation, mode);
    }

    /**
     * Copies a source raster, or the part of it in the clip, turned by a rotation, to x, y.
     */
    public void copyRaster(BitmapRaster src, int x, int y, Rectangle clip, RasterRotation rotation, GlyphEntry mode)
    {
        if (src == null)
            return;
        // The clip is in source coordinates; null copies the whole source.
        Rectangle c = clip == null ? new Rectangle(0, 0, src.getWidth(), src.getHeight()) : clip;
        copyArea(src, x, y, c.x, c.y, c.width, c.height, rotation, mode);
    }

    public void drawRaster(BitmapRaster src, int x, int y, Rectangle clip, RasterRotation rotation, GlyphEntry mode)
    {
        copyRaster(src, x, y, clip, rotation, mode);
    }

    public void draw(BitmapRaster src, int x, int y, Rectangle clip, RasterRotation rotation, GlyphEntry mode)
    {
        copyRaster(src, x, y, clip, rotation, mode);
    }

    public void drawRaster(BitmapRaster src, Point p, Rectangle clip, RasterRotation rotation, GlyphEntry mode)
    {
        copyRaster(src, p == null ? 0 : p.x, p == null ? 0 : p.y, clip, rotation, mode);
    }

    public void draw(BitmapRaster src, Point p, Rectangle clip, RasterRotation rotation, GlyphEntry mode)
    {
        drawRaster(src, p, clip, rotation, mode);
    }

    /**
     * Copies the region of a source raster to a point of this canvas.
     */
    public void copyRegion(BitmapRaster src, Point to, Rectangle region, RasterRotation rotation, GlyphEntry mode)
    {
        if (src == null)
            return;
        Rectangle r = region == null ? new Rectangle(0, 0, src.getWidth(), src.getHeight()) : region;
        int x = to == null ? 0 : to.x, y = to == null ? 0 : to.y;
        copyArea(src, x, y, r.x, r.y, r.width, r.height, rotation, mode);
    }

    /**
     * Combines another raster of the same size into this one, pixel by pixel.
     */
    public void blend(BitmapRaster src, Point to, Rectangle region, RasterRotation rotation, GlyphEntry mode)
    {
        copyRegion(src, to, region, rotation, mode);
    }

    // ------------------------------------------------------------------ filling

    /** Sets all pixels in the rectangle (null: the whole canvas) to ink. */
    public void fill(Rectangle r)
    {
        setArea(r, true);
    }

    /** Sets all pixels in the rectangle (null: the whole canvas) to white. */
    public void clear(Rectangle r)
    {
        setArea(r, false);
    }

    private void setArea(Rectangle r, boolean ink)
    {
        loadData();
        // The rectangle is clipped to the canvas, so nothing outside is touched and an empty
        // overlap does nothing.
        Rectangle a = r == null ? new Rectangle(0, 0, m_width, m_height) : r.intersection(new Rectangle(0, 0, m_width, m_height));
        if (a.isEmpty())
            return;
        // Ink is all ones at the canvas depth: 1 bit gives 1 and 8 bits give 255. From 31 bits on,
        // -1 is used, since Java shifts by the count mod 32 and 1 << 32 would be 1.
        int v = ink ? (m_bitsPerPixel >= 31 ? -1 : (1 << m_bitsPerPixel) - 1) : m_fillValue;
        for (int y = a.y; y < a.y + a.height; y++)
            for (int x = a.x; x < a.x + a.width; x++)
                setSample(x, y, v);
    }

    /**
     * Tiles the area (null: the whole canvas) with a pattern raster, turned by a rotation,
     * anchored at the top left of the canvas or, with FILL_BOTTOM_LEFT, at its bottom left.
     *
     * @param area     the area to fill
     * @param pattern  the tile
     * @param tileSize the part of the pattern used as tile (null: all of it)
     */
    public void fillPattern(Rectangle area, BitmapRaster pattern, Rectangle tileSize, RasterRotation rotation, GlyphEntry mode, FillMode fillMode)
    {
        if (pattern == null)
            return;
        if (pattern instanceof Raster2)
            ((Raster2) pattern).loadData();
        BitmapRaster tile = pattern;
        // The crop keeps the tile's x and y but never exceeds the pattern's width or height.
        if (tileSize != null && (tileSize.width != pattern.getWidth() || tileSize.height != pattern.getHeight()))
            tile = pattern.crop(new Rectangle(tileSize.x, tileSize.y, Math.min(tileSize.width, pattern.getWidth()), Math.min(tileSize.height, pattern.getHeight())));
        if (rotation != null && rotation.getDegrees() != 0)
            tile = tile.rotateSamples(rotation.getDegrees());
        int tw = tile.getWidth(), th = tile.getHeight();
        // An empty tile draws nothing. Returning here also keeps the modulo below from dividing by
        // zero.
        if (tw <= 0 || th <= 0)
            return;
        GlyphEntry m = mode == null ? PAINT : mode;
        // A null area is the whole canvas; other areas are clipped to it.
        Rectangle a = area == null ? new Rectangle(0, 0, m_width, m_height) : area.intersection(new Rectangle(0, 0, m_width, m_height));
        boolean fromBottom = fillMode != null && fillMode.isFromBottom();
        for (int y = a.y; y < a.y + a.height; y++) {
            // From the bottom, rows are counted up from the canvas's last row and the tile row is
            // flipped, so the tile's last row lies on the canvas's last row. Example: with height
            // 10 and tile height 4, y 9 takes row 3, y 6 takes row 0 and y 5 takes row 3 again.
            int ty = fromBottom ? Math.floorMod(m_height - 1 - y, th) : y % th;
            if (fromBottom)
                ty = th - 1 - ty;
            for (int x = a.x; x < a.x + a.width; x++) {
                // Columns are always anchored at canvas x 0, whatever the fill mode.
                int s = tile.getSample(x % tw, ty);
                int d = getSample(x, y);
                int v = m.combine(d, s);
                if (v != d)
                    setSample(x, y, v);
            }
        }
    }

    public void fill(Rectangle area, BitmapRaster pattern, Rectangle tileSize, RasterRotation rotation, GlyphEntry mode, FillMode fillMode)
    {
        fillPattern(area, pattern, tileSize, rotation, mode, fillMode);
    }

    /** Tiles the area with the pattern (null area: the whole canvas). */
    public void drawRaster(Rectangle area, BitmapRaster pattern, Rectangle tileSize, RasterRotation rotation, GlyphEntry mode, FillMode fillMode)
    {
        fillPattern(area, pattern, tileSize, rotation, mode, fillMode);
    }

    public void draw(Rectangle area, BitmapRaster pattern, Rectangle tileSize, RasterRotation rotation, GlyphEntry mode, FillMode fillMode)
    {
        fillPattern(area, pattern, tileSize, rotation, mode, fillMode);
    }
}
