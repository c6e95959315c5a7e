package com.selverix.d2e.transform.component.pcl.driver.state;

import com.selverix.d2e.transform.component.pcl.driver.BaseDriver;
import com.selverix.d2e.transform.component.pcl.driver.PclDriverBase;
import com.selverix.d2e.util.compress.CompressionType;
import com.selverix.d2e.util.compress.ImageCompressor;

import java.awt.Point;
import java.awt.geom.Point2D;

/**
 * The page state of the PCL interpreter: the media and its logical page, the orientation, the
 * cursor, margins and motion indexes, and the raster graphics settings.
 * <p>
 * Positions are kept in internal units of 1/7200 inch on the logical page: x from the left edge
 * of the logical page, y from its top edge. The getters convert them to the physical page, whose
 * x grows to the right and y downwards, in any resolution asked for. The device resolution is
 * 600 dots per inch; while raster graphics are being received the resolution is the raster
 * resolution, so that raster rows are placed pixel by pixel.
 */
public class DriverState extends PclDriverBase {

    /** Internal units per inch. */
    public static final int UNITS = 7200;

    /** The resolution of device units. */
    public static final int DEVICE_RESOLUTION = 600;

    /**
     * The size of a medium in its own resolution, with the offsets of the logical page from the
     * physical page edges in 1/300 inch (the PCL convention): xOffset to the left edge of the
     * logical page in portrait, yOffset the printer's unprintable top area.
     */
    public static class MediaSize {
        public final int width;
        public final int height;
        public final int xOffset;
        public final int yOffset;
        public final int resolution;

        public MediaSize(int width, int height, int xOffset, int yOffset, int resolution) {
            this.width = width;
            this.height = height;
            this.xOffset = xOffset;
            this.yOffset = yOffset;
            this.resolution = resolution;
        }

        /** The width in internal units. */
        public float getWidth() {
            // For example, Letter's 2550 at 300 dpi is 2550 * 7200 / 300 = 61200 units, 8.5
            // inches.
            return width * (float) UNITS / resolution;
        }

        public float getHeight() {
            return height * (float) UNITS / resolution;
        }

        /** The logical page offset in portrait, internal units. */
        public float getPortraitOffset() {
            // Offsets are in 1/300 inch whatever the media resolution is. For example, 75 gives 75
            // * 24 = 1800 units, 0.25 inch.
            return xOffset * UNITS / 300F;
        }

        /** The logical page offset in landscape, internal units: 0.2 inch for standard media. */
        public float getLandscapeOffset() {
            // The portrait offset is scaled by 60/75. An offset of 75 gives 60/300 inch = 1440
            // units; 71 gives 56.8/300 inch = 1363.2 units.
            return xOffset == 0 ? 0F : (xOffset * 60F / 75F) * UNITS / 300F;
        }
    }

    // Page types of the paper source table (PageSizeParm page type ids), 300 dpi.
    /** Letter, 8.5 x 11 in. */
    public static final MediaSize PAGE_TYPE_1_SIZE = new MediaSize(2550, 3300, 75, 50, 300);
    /** Legal, 8.5 x 14 in. */
    public static final MediaSize PAGE_TYPE_2_SIZE = new MediaSize(2550, 4200, 75, 50, 300);
    /** A4, 210 x 297 mm. */
    public static final MediaSize PAGE_TYPE_3_SIZE = new MediaSize(2480, 3508, 71, 50, 300);
    /** Executive, 7.25 x 10.5 in. */
    public static final MediaSize PAGE_TYPE_5_SIZE = new MediaSize(2175, 3150, 75, 50, 300);
    /** Ledger, 11 x 17 in. */
    public static final MediaSize PAGE_TYPE_6_SIZE = new MediaSize(3300, 5100, 75, 50, 300);
    /** A3, 297 x 420 mm. */
    public static final MediaSize PAGE_TYPE_7_SIZE = new MediaSize(3508, 4961, 71, 50, 300);
    /** Com-10 envelope, 4.125 x 9.5 in. */
    public static final MediaSize PAGE_TYPE_8_SIZE = new MediaSize(1237, 2850, 75, 50, 300);
    /** Monarch envelope, 3.875 x 7.5 in. */
    public static final MediaSize PAGE_TYPE_9_SIZE = new MediaSize(1162, 2250, 75, 50, 300);
    /** C5 envelope, 162 x 229 mm. */
    public static final MediaSize PAGE_TYPE_10_SIZE = new MediaSize(1913, 2704, 71, 50, 300);
    /** DL envelope, 110 x 220 mm. */
    public static final MediaSize PAGE_TYPE_11_SIZE = new MediaSize(1299, 2598, 71, 50, 300);
    /** B5 (JIS), 182 x 257 mm. */
    public static final MediaSize PAGE_TYPE_12_SIZE = new MediaSize(2150, 3035, 71, 50, 300);

    /** The media of a PCL page size code (ESC&l#A), or null for an unknown code. */
    public static MediaSize mediaForPageSizeCode(int code) {
        // Unknown codes give null, which setMedia ignores, so the current media is kept.
        switch (code) {
        case 1: return PAGE_TYPE_5_SIZE;
        case 2: return PAGE_TYPE_1_SIZE;
        case 3: return PAGE_TYPE_2_SIZE;
        case 6: return PAGE_TYPE_6_SIZE;
        case 26: return PAGE_TYPE_3_SIZE;
        case 27: return PAGE_TYPE_7_SIZE;
        case 45: return PAGE_TYPE_12_SIZE;
        // A new object is built on each call, so two lookups of this code give equal sizes but
        // distinct objects.
        case 46: return new MediaSize(3035, 4299, 71, 50, 300);    // B4 JIS
        case 80: return PAGE_TYPE_9_SIZE;
        case 81: return PAGE_TYPE_8_SIZE;
        case 90: return PAGE_TYPE_11_SIZE;
        case 91: return PAGE_TYPE_10_SIZE;
        case 100: return new MediaSize(2078, 2952, 71, 50, 300);   // B5 envelope
        default: return null;
        }
    }

    // ---------------------------------------------------------------------------------------

    protected MediaSize media = PAGE_TYPE_1_SIZE;
    /**
     * Quarter turns from 0 to 3, kept in that range by setOrientation.
     */
    protected int orientation = 0;
    /** Print direction in quarter turns counterclockwise. */
    protected int printDirection = 0;

    protected float cursorX = 0F;
    protected float cursorY = 0F;
    protected float leftMargin = 0F;
    /**
     * -1 means no right margin is set, and getRightMargin then returns the logical page width.
     */
    protected float rightMargin = -1F;
    /**
     * 3600 units is half an inch.
     */
    protected float topMargin = 3600F;
    protected int textLength = 0;
    /**
     * 720 units is 1/10 inch, which is 10 characters per inch.
     */
    protected float hmi = 720F;
    /**
     * 1200 units is 1/6 inch, which is 6 lines per inch.
     */
    protected float vmi = 1200F;
    protected boolean perforationSkip = true;
    /**
     * In units per inch; at 300, one unit is 24 internal units.
     */
    protected int unitOfMeasure = 300;

    // raster graphics
    protected int rasterResolution = 75;
    /**
     * Nonzero while a raster is being received. getResolution switches on it.
     */
    protected int rasterMode = 0;
    protected int rasterOffsetMode = 0;
    protected int rowMode = 0;
    protected int compressionMethod = 0;
    protected float rasterWidth = 0F;
    protected float rasterHeight = 0F;
    protected float rasterLeftEdge = 0F;
    /**
     * The rows to skip, added up by ESC*b#Y and cleared when read.
     */
    protected int rasterYOffset = 0;

    public DriverState(BaseDriver driver) {
        super(driver);
    }

    @Override
    public void reset() {
        super.reset();
        orientation = 0;
        printDirection = 0;
        unitOfMeasure = 300;
        // This runs after the orientation is cleared, because the text length depends on the
        // logical page height.
        resetPage();
        rasterResolution = 75;
        // With the mode cleared, getResolution returns the device resolution again.
        rasterMode = 0;
        rasterOffsetMode = 0;
        rowMode = 0;
        compressionMethod = 0;
        rasterWidth = 0F;
        rasterHeight = 0F;
        rasterYOffset = 0;
    }

    /**
     * The page defaults that follow a change of page size or orientation: margins, text length,
     * motion indexes and the cursor at the first line.
     */
    public void resetPage() {
        leftMargin = 0F;
        rightMargin = -1F;
        topMargin = 3600F;
        vmi = 1200F;
        // On Letter portrait this is (79200 - 3600 - 3600) / 1200 = 60 lines. It is at least 1
        // line even on very short media.
        textLength = Math.max(1, (int) ((getLogicalHeight() - topMargin - 3600F) / vmi));
        perforationSkip = true;
        homeCursor();
    }

    /** Moves the cursor to the left margin of the first line. */
    public void homeCursor() {
        cursorX = leftMargin;
        // With the defaults this is 3600 + 0.75 * 1200 = 4500 units.
        cursorY = topMargin + 0.75F * vmi;
    }

    // ---------------------------------------------------------------------------------------
    // Page geometry
    // ---------------------------------------------------------------------------------------

    public void setMedia(MediaSize media) {
        // Null is ignored, so an unknown page size code leaves the media as it is.
        if (media != null) {
            this.media = media;
        }
    }

    protected boolean isLandscape() {
        // Odd quarter turns are landscape.
        return (getOrientation() & 1) == 1;
    }

    /** The logical page offset from the physical edge, internal units. */
    public float getLogicalOffset() {
        return isLandscape() ? media.getLandscapeOffset() : media.getPortraitOffset();
    }

    /** The width of the logical page, internal units. */
    public float getLogicalWidth() {
        float width = isLandscape() ? media.getHeight() : media.getWidth();
        // The offset is taken off both sides. On Letter portrait this is 61200 - 2 * 1800 = 57600
        // units, 8 inches.
        return width - 2 * getLogicalOffset();
    }

    /** The length of the logical page, internal units. */
    public float getLogicalHeight() {
        // The length has no offset; landscape swaps the width and height.
        return isLandscape() ? media.getWidth() : media.getHeight();
    }

    /** The physical page size in 1/72000 inch. */
    public Point getPageSize() {
        // Internal units times 10, so Letter's 61200 becomes 612000. The orientation is never
        // applied here.
        return new Point(Math.round(media.getWidth() * 10F), Math.round(media.getHeight() * 10F));
    }

    public float getPhysicalWidth() {
        // In the current resolution, so this is the raster resolution while a raster is open.
        return media.getWidth() * getResolution() / UNITS;
    }

    public float getPhysicalHeight() {
        return media.getHeight() * getResolution() / UNITS;
    }

    /** The orientation in quarter turns: 0 portrait, 1 landscape, 2 and 3 the reversed ones. */
    public int getOrientation() {
        // When the driver does not rotate, every orientation reads as portrait, and all geometry
        // follows portrait.
        return driver.shouldRotate() ? orientation : 0;
    }

    public void setOrientation(int orientation) {
        // Masked to 0..3, so 5 becomes 1 and -1 becomes 3.
        this.orientation = orientation & 3;
    }

    /**
     * The print direction, as a negative number of quarter turns (90 degrees counterclockwise
     * gives -1), the form the raster builder combines with the orientation.
     */
    public int getPrintDirection() {
        // 90 degrees is stored as 1 and read back as -1.
        return -printDirection;
    }

    public void setPrintDirection(int degrees) {
        // Wraps into 0..3, truncating to whole quarter turns: 270 gives 3, -90 gives 3, 450 gives
        // 1 and 100 gives 1.
        this.printDirection = ((degrees / 90) % 4 + 4) % 4;
    }

    /**
     * Converts a logical page point (internal units) to the physical page in the given
     * resolution.
     */
    public Point2D.Float toPhysical(float x, float y, int resolution) {
        float w = media.getWidth();
        float h = media.getHeight();
        float off = getLogicalOffset();
        float px;
        float py;
        // In orientation 1, logical y runs to the right and logical x runs up from the bottom
        // edge. Orientation 2 turns the page half round, and orientation 3 mirrors orientation 1.
        switch (getOrientation()) {
        case 1:
            px = y;
            py = h - (off + x);
            break;
        case 2:
            px = w - (off + x);
            py = h - y;
            break;
        case 3:
            px = w - y;
            py = off + x;
            break;
        default:
            px = off + x;
            py = y;
            break;
        }
        // At 600 dpi the scale is 1/12, so 7200 units map to 600 dots.
        float scale = resolution / (float) UNITS;
        return new Point2D.Float(px * scale, py * scale);
    }

    // ---------------------------------------------------------------------------------------
    // Units and resolution
    // ---------------------------------------------------------------------------------------

    /** The device resolution, or the raster resolution while raster graphics are received. */
    public int getResolution() {
        // While a raster is open, positions read in raster pixels. For example, 7200 units read as
        // 75 at the default raster resolution.
        return rasterMode != 0 ? rasterResolution : DEVICE_RESOLUTION;
    }

    /** The PCL unit of measure in units per inch (ESC&u#D). */
    public int getUnitsPerInch() {
        return unitOfMeasure;
    }

    public int getUnitOfMeasure() {
        return unitOfMeasure;
    }

    public void setUnitOfMeasure(int units) {
        // Values outside 96..7200 are ignored and the old unit stays.
        if (units >= 96 && units <= 7200) {
            unitOfMeasure = units;
        }
    }

    // ---------------------------------------------------------------------------------------
    // Cursor
    // ---------------------------------------------------------------------------------------

    public float getCursorX() {
        return cursorX;
    }

    public float getCursorY() {
        return cursorY;
    }

    public void setCursor(float x, float y) {
        // x never goes left of the logical page edge; y is not clamped and may be negative.
        cursorX = Math.max(0F, x);
        cursorY = y;
    }

    public void setCursorX(float x) {
        cursorX = Math.max(0F, x);
    }

    public void setCursorY(float y) {
        cursorY = y;
    }

    /** Moves the cursor along the logical x axis by amount units of measure, in direction +1 or -1. */
    public void moveHorizontally(int amount, int direction) {
        // For example, 300 units at 300 per inch move 300 * 7200 / 300 = 7200 units, one inch. The
        // result is clamped at 0.
        setCursorX(cursorX + direction * amount * (float) UNITS / unitOfMeasure);
    }

    public void moveVertically(int amount, int direction) {
        // Unlike the horizontal move, this is not clamped.
        cursorY += direction * amount * (float) UNITS / unitOfMeasure;
    }

    /** The cursor on the physical page, in the given resolution. */
    public Point2D.Float getCursorPosition(int resolution) {
        return toPhysical(cursorX, cursorY, resolution);
    }

    public float getLeftMargin() {
        return leftMargin;
    }

    public void setLeftMargin(float margin) {
        leftMargin = Math.max(0F, margin);
    }

    /** The right margin in internal units; the logical page width when none is set. */
    public float getRightMargin() {
        return rightMargin < 0 ? getLogicalWidth() : rightMargin;
    }

    public void setRightMargin(float margin) {
        rightMargin = margin;
    }

    public float getTopMargin() {
        return topMargin;
    }

    public void setTopMargin(float margin) {
        topMargin = Math.max(0F, margin);
    }

    public int getTextLength() {
        return textLength;
    }

    public void setTextLength(int lines) {
        // The text length is at least one line.
        textLength = Math.max(1, lines);
    }

    /** The bottom of the text area, internal units. */
    public float getTextBottom() {
        // With the defaults on Letter this is 3600 + 60 * 1200 = 75600 units.
        return topMargin + textLength * vmi;
    }

    public float getHmi() {
        return hmi;
    }

    public void setHmi(float hmi) {
        // Negative values become 0.
        this.hmi = Math.max(0F, hmi);
    }

    public float getVmi() {
        return vmi;
    }

    public void setVmi(float vmi) {
        // Negative values become 0.
        this.vmi = Math.max(0F, vmi);
    }

    public boolean isPerforationSkip() {
        return perforationSkip;
    }

    public void setPerforationSkip(boolean skip) {
        perforationSkip = skip;
    }

    // ---------------------------------------------------------------------------------------
    // Raster graphics
    // ---------------------------------------------------------------------------------------

    public int getRasterResolution() {
        return rasterResolution;
    }

    public void setRasterResolution(int dpi) {
        // Zero and negative values are ignored, so the divisions by the raster resolution never
        // see 0.
        if (dpi > 0) {
            rasterResolution = dpi;
        }
    }

    public int getRasterMode() {
        return rasterMode;
    }

    public void setRasterMode(int mode) {
        rasterMode = mode;
    }

    /** 0/2: rows start at the logical page's left edge; 1/3: at the cursor (ESC*r#A). */
    public int getRasterOffsetMode() {
        return rasterOffsetMode;
    }

    public void setRasterOffsetMode(int mode) {
        rasterOffsetMode = mode;
    }

    /** 0: one row per transfer; 1: a transfer holds a whole block of rows. */
    public int getRowMode() {
        return rowMode;
    }

    public void setCompressionMethod(int method) {
        compressionMethod = method;
    }

    /** The decoder type of the compression method; null for unencoded data. */
    public CompressionType getCompression() {
        // Every other method, including 0, reads as unencoded.
        switch (compressionMethod) {
        case 1: return ImageCompressor.RL_COMPRESSION;
        case 2: return ImageCompressor.PACKBITS_COMPRESSION;
        case 3: return ImageCompressor.DELTAROW_COMPRESSION;
        default: return null;
        }
    }

    /** The raster width in pixels (ESC*r#S). */
    public float getRasterWidth() {
        return rasterWidth;
    }

    public void setRasterWidth(float width) {
        rasterWidth = width;
    }

    /** The raster height in rows (ESC*r#T). */
    public float getRasterHeight() {
        return rasterHeight;
    }

    public void setRasterHeight(float height) {
        rasterHeight = height;
    }

    /** The x position of the raster left edge on the physical page, at the given resolution. */
    public float getRasterLeftEdge(int resolution) {
        // The cursor y is used for the conversion. In portrait the result is the offset plus the
        // edge; in orientation 1 it is the cursor y alone.
        return toPhysical(rasterLeftEdge, cursorY, resolution).x;
    }

    /**
     * The rows to skip before the next raster row (ESC*b#Y). Reading the offset consumes it.
     */
    public int getRasterYOffset() {
        // Reading clears the offset, so each offset applies before one row only.
        int offset = rasterYOffset;
        rasterYOffset = 0;
        return offset;
    }

    public void addRasterYOffset(int rows) {
        rasterYOffset += rows;
    }

    /** Fixes the left edge when a raster starts at the cursor. */
    public void startRaster() {
        // Modes 1 and 3 take the cursor x; all others take 0, the logical left edge.
        rasterLeftEdge = (rasterOffsetMode == 1 || rasterOffsetMode == 3) ? cursorX : 0F;
    }

    /** The color context holding the image format of raster data. */
    public ColorState getColorContext() {
        return driver.getColorState();
    }

    // ---------------------------------------------------------------------------------------
    // Save and restore (macros, ESC&f#S)
    // ---------------------------------------------------------------------------------------

    /** A copy of the state, restored when a called or overlaid macro ends. */
    public static class Snapshot {
        /**
         * Values are held in the order saveState writes them, and restoreState reads them in the
         * same order.
         */
        final Object[] values;

        Snapshot(Object[] values) {
            this.values = values;
        }
    }

    public Snapshot saveState() {
        // Raster mode, row mode, the Y offset and the raster left edge are not saved, so restoring
        // a snapshot does not end a raster.
        return new Snapshot(new Object[] {
            media, orientation, printDirection, cursorX, cursorY, leftMargin, rightMargin,
            topMargin, textLength, hmi, vmi, perforationSkip, unitOfMeasure,
            rasterResolution, rasterOffsetMode, compressionMethod, rasterWidth, rasterHeight });
    }

    public void restoreState(Snapshot s) {
        Object[] v = s.values;
        // Each cast must match the boxed type written at that position, or a ClassCastException
        // follows.
        int i = 0;
        media = (MediaSize) v[i++];
        orientation = (Integer) v[i++];
        printDirection = (Integer) v[i++];
        cursorX = (Float) v[i++];
        cursorY = (Float) v[i++];
        leftMargin = (Float) v[i++];
        rightMargin = (Float) v[i++];
        topMargin = (Float) v[i++];
        textLength = (Integer) v[i++];
        hmi = (Float) v[i++];
        vmi = (Float) v[i++];
        perforationSkip = (Boolean) v[i++];
        unitOfMeasure = (Integer) v[i++];
        rasterResolution = (Integer) v[i++];
        rasterOffsetMode = (Integer) v[i++];
        compressionMethod = (Integer) v[i++];
        rasterWidth = (Float) v[i++];
        rasterHeight = (Float) v[i++];
    }
}
