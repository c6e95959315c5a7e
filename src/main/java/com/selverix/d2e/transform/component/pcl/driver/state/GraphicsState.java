package com.selverix.d2e.transform.component.pcl.driver.state;

import com.selverix.d2e.transform.component.pcl.driver.BaseDriver;
import com.selverix.d2e.transform.component.pcl.driver.builder.XifPageBuilder;
import com.selverix.d2e.transform.component.pcl.driver.builder.XifPathBuilder;
import com.selverix.d2e.transform.component.pcl.driver.font.XifFontResourceManager;
import com.selverix.d2e.transform.component.pcl.driver.pattern.PatternData;
import com.selverix.d2e.transform.component.pcl.driver.shading.ShadeParams;
import com.selverix.d2e.transform.component.pcl.driver.state.hpgl.HpglState;

import java.awt.Color;
import java.awt.Point;
import java.awt.geom.Point2D;
import java.util.HashMap;

/**
 * The PCL 5 graphics state: the page state with the fonts, the text color, the rectangular area
 * fill and its patterns, the paper sources and the page side. It finishes pages for the page
 * builder.
 */
public class GraphicsState extends DrawState {

    /** Pattern types of ESC*v#T and of the area fill. */
    public static final int PATTERN_SOLID = 0;
    public static final int PATTERN_WHITE = 1;
    public static final int PATTERN_SHADING = 2;
    public static final int PATTERN_CROSS_HATCH = 3;
    /**
     * Fills 0 to 4 in getShadeParams use these same numbers, so they must stay in step with the
     * ESC*c#P fill values.
     */
    public static final int PATTERN_USER = 4;

    private FontState primaryFont = new FontState();
    private FontState secondaryFont = new FontState();
    private boolean secondaryActive = false;
    private int softFontNumber = 0;

    private float rectWidth = 0F;
    private float rectHeight = 0F;
    private int areaShading = 0;
    private int patternId = 0;
    private int currentPatternType = PATTERN_SOLID;
    private int sourceTransparency = 0;
    private int patternTransparency = 0;
    /**
     * Keyed by pattern id. reset() leaves this map, the paper sources and the duplex binding as
     * they are; only patternControl removes patterns.
     */
    private final HashMap<Integer, PatternData> userPatterns = new HashMap<Integer, PatternData>();

    private MediaSize[] paperSources = null;
    private int duplexMode = 0;
    private int duplexBinding = 0;

    public GraphicsState(BaseDriver driver) {
        super(driver);
    }

    @Override
    public void reset() {
        primaryFont.reset();
        secondaryFont.reset();
        secondaryActive = false;
        softFontNumber = 0;
        super.reset();
        // Computed after super.reset() and after the primary font's reset, so its value stands.
        // Pitch 10 gives 7200 / 10 = 720.
        hmi = 7200F / primaryFont.getPitch();
        rectWidth = 0F;
        rectHeight = 0F;
        areaShading = 0;
        patternId = 0;
        currentPatternType = PATTERN_SOLID;
        sourceTransparency = 0;
        patternTransparency = 0;
        duplexMode = 0;
    }

    // ---------------------------------------------------------------------------------------
    // Pages
    // ---------------------------------------------------------------------------------------

    public void setPaperSources(MediaSize[] sources) {
        paperSources = sources;
    }

    /**
     * Paper source selection (ESC&l#H): with a paper source table, the source's media becomes the
     * page size.
     */
    public void selectPaperSource(int source) {
        // Source 0, negative or out-of-range numbers, empty table entries and a missing table are
        // all ignored, leaving page and media untouched.
        if (paperSources != null && source > 0 && source < paperSources.length && paperSources[source] != null) {
            setMedia(paperSources[source]);
            resetPage();
        }
    }

    /**
     * Finishes the page: open vector graphics are added, the page builder finishes its page and
     * the driver hears of a page that has been made. The next page starts at the first line.
     */
    public void finishPage() throws Exception {
        XifPageBuilder pages = (XifPageBuilder) driver.getPageBuilder();
        // Open vector graphics go in before the page is finished, so they land on this page and
        // not the next.
        if (driver.getPathBuilder() instanceof XifPathBuilder) {
            HpglState hpgl = driver.getHpglState();
            pages.addVector(hpgl, (XifPathBuilder) driver.getPathBuilder());
        }
        // With no open page, nothing is finished and the driver is not notified, but fonts are
        // still flushed and the cursor is still homed.
        if (pages.currentPage != null) {
            pages.finishPage(this);
            driver.notifyPageFinished();
        }
        if (driver.getFontResourceManager() instanceof XifFontResourceManager) {
            ((XifFontResourceManager) driver.getFontResourceManager()).flushDirtyFonts();
        }
        // A page side selection applies to one page only and is cleared after every finished page.
        duplexMode = 0;
        homeCursor();
    }

    /** The page side selection of the next page: 0 next side, 1 front, 2 back (ESC&a#G). */
    public int getDuplexMode() {
        return duplexMode;
    }

    public void setDuplexMode(int mode) {
        duplexMode = mode;
    }

    public void setDuplexBinding(int binding) {
        duplexBinding = binding;
    }

    // ---------------------------------------------------------------------------------------
    // Positions
    // ---------------------------------------------------------------------------------------

    /** The cursor on the physical page in the given resolution. */
    public Point2D.Float getPosition(int resolution) {
        return getCursorPosition(resolution);
    }

    /** The cursor on the logical page, device units. */
    public Point2D.Float getLogicalPoint() {
        // Cursor values are in UNITS per inch; at resolution 600, a cursorX of UNITS / 2 gives
        // 300.
        float scale = getResolution() / (float) UNITS;
        return new Point2D.Float(cursorX * scale, cursorY * scale);
    }

    /** The cursor on the physical page, device units. */
    public Point2D.Float getPhysicalPoint() {
        return getCursorPosition(getResolution());
    }

    /** The x offset of the logical page on the physical page, device units. */
    public float getOffsetX() {
        return getLogicalOffset() * getResolution() / UNITS;
    }

    public float getOffsetY() {
        // The logical page is offset only horizontally.
        return 0F;
    }

    /**
     * Moves the cursor along the text by amount device units: direction 1 horizontally, any other
     * value vertically.
     */
    public void advance(float amount, int direction) {
        // Converts device units back to internal units. Horizontal moves go through setCursorX,
        // while vertical moves write cursorY directly.
        float units = amount * UNITS / getResolution();
        if (direction == 1) {
            setCursorX(cursorX + units);
        } else {
            cursorY += units;
        }
    }

    /**
     * The anchor of the HP-GL/2 picture frame on the physical page in the given resolution: the
     * left edge of the logical page at the top margin.
     */
    public Point2D.Float getOrigin(int resolution) {
        return toPhysical(0F, topMargin, resolution);
    }

    /** The height of the HP-GL/2 picture frame (the text length) in device units. */
    public float getPageHeight() {
        // The frame is the shorter of the text length times VMI and the space below the top
        // margin, so it never reaches past the logical page.
        float frame = Math.min(textLength * vmi, getLogicalHeight() - topMargin);
        return frame * getResolution() / UNITS;
    }

    /** The width of the picture frame in device units. */
    public float getPageWidth() {
        return getLogicalWidth() * getResolution() / UNITS;
    }

    // ---------------------------------------------------------------------------------------
    // Fonts and text
    // ---------------------------------------------------------------------------------------

    /** The active font: the secondary one after shift out (SO), the primary one otherwise. */
    public FontState getFontState() {
        return secondaryActive ? secondaryFont : primaryFont;
    }

    public FontState getPrimaryFont() {
        return primaryFont;
    }

    public FontState getSecondaryFont() {
        return secondaryFont;
    }

    public void setSecondaryActive(boolean active) {
        secondaryActive = active;
        // HMI is recomputed on every switch, because the two fonts can differ in pitch.
        updateHmi();
    }

    /** HMI follows the active fixed-pitch font. */
    public void updateHmi() {
        FontState fs = getFontState();
        // Fixed pitch 12 gives 7200 / 12 = 600, and a proportional 12 point font gives 12 * 100 /
        // 4 * 2 = 600. If both pitch and point size are 0 or less, HMI keeps its old value.
        if (fs.isFixedSpacing() && fs.getPitch() > 0) {
            hmi = 7200F / fs.getPitch();
        } else if (fs.getPointSize() > 0) {
            // proportional fonts: HMI of a quarter of the point size's em, as a space
            hmi = fs.getPointSize() * 100F / 4F * 2F;
        }
    }

    /** The soft font id for selections and downloads (ESC*c#D). */
    public int getSoftFontNumber() {
        return softFontNumber;
    }

    public void setSoftFontNumber(int id) {
        softFontNumber = id;
    }

    /** The text color: the foreground color. */
    public Color getColor() {
        return driver.getColorState().getForegroundColor();
    }

    // ---------------------------------------------------------------------------------------
    // Area fill and patterns
    // ---------------------------------------------------------------------------------------

    public void setRectWidth(float width) {
        rectWidth = width;
    }

    public void setRectHeight(float height) {
        rectHeight = height;
    }

    /** The area size in device units. */
    public Point getRectSize() {
        float scale = DEVICE_RESOLUTION / (float) UNITS;
        // Each side is rounded to the nearest device unit on its own.
        return new Point(Math.round(rectWidth * scale), Math.round(rectHeight * scale));
    }

    /** The fill of the area to paint (ESC*c#P): 0 black, 1 white, 2 shading, 3 cross-hatch, 4 user, 5 current pattern. */
    public int getAreaShading() {
        return areaShading;
    }

    public void setAreaShading(int fill) {
        areaShading = fill;
    }

    /** Pattern id / shading level (ESC*c#G). */
    public int getPatternId() {
        return patternId;
    }

    public void setPatternId(int id) {
        patternId = id;
    }

    /** The current pattern (ESC*v#T). */
    public void setCurrentPattern(int type) {
        currentPatternType = type;
    }

    public void setSourceTransparency(int mode) {
        sourceTransparency = mode;
    }

    public void setPatternTransparency(int mode) {
        patternTransparency = mode;
    }

    /** Stores a user-defined pattern (ESC*c#W) under the current pattern id. */
    public void defineUserPattern(byte[] data) {
        // Data shorter than the 8-byte header is ignored, and any pattern already stored under the
        // id stays.
        if (data == null || data.length < 8) {
            return;
        }
        int format = data[0] & 0xFF;
        // Height is a big-endian 16-bit value in bytes 4 and 5, and width is in bytes 6 and 7.
        int height = ((data[4] & 0xFF) << 8) | (data[5] & 0xFF);
        int width = ((data[6] & 0xFF) << 8) | (data[7] & 0xFF);
        // Format 20 takes a 12-byte header only when at least 12 bytes are present; all other data
        // uses 8.
        int header = (format == 20 && data.length >= 12) ? 12 : 8;
        // Each row is padded to whole bytes, so width 10 and height 4 give 2 * 4 = 8 bytes.
        int size = ((width + 7) / 8) * height;
        if (width <= 0 || height <= 0 || data.length < header + size) {
            return;
        }
        byte[] bits = new byte[size];
        // Bytes after the pattern bits are ignored.
        System.arraycopy(data, header, bits, 0, size);
        // Replaces any pattern with the same id. The name carries a hash of the bits, so different
        // bits under one id get different names.
        userPatterns.put(Integer.valueOf(patternId),
            new PatternData(bits, width, height, "pcl user pattern:" + patternId + ":" + java.util.Arrays.hashCode(bits)));
    }

    /** Pattern control (ESC*c#Q): 0 deletes all, 1 all temporary, 2 the current id. */
    public void patternControl(int control) {
        // Controls 0 and 1 both delete every pattern, because no temporary or permanent mark is
        // kept. Values other than 0, 1 and 2 change nothing.
        if (control == 0 || control == 1) {
            userPatterns.clear();
        } else if (control == 2) {
            userPatterns.remove(Integer.valueOf(patternId));
        }
    }

    /** Selects the pattern id for getPattern (HP-GL/2 fill types 21 and 22). */
    public void selectPattern(int id) {
        // Sets the same id that ESC*c#G sets, so the two selections overwrite each other.
        patternId = id;
    }

    /** The pattern of a type (2 shading, 3 cross-hatch, 4 user-defined) for the selected id. */
    public PatternData getPattern(int type) {
        switch (type) {
        case PATTERN_SHADING:
            return PatternData.shading(patternId);
        case PATTERN_CROSS_HATCH:
            return PatternData.crossHatch(patternId);
        case PATTERN_USER:
            return userPatterns.get(Integer.valueOf(patternId));
        default:
            return null;
        }
    }

    /**
     * What an area fill paints: black and white are solid, the pattern fills take the pattern of
     * the current id; fill 5 uses the current pattern. Null when the pattern does not exist.
     */
    public ShadeParams getShadeParams(int fill) {
        // Any nonzero pattern transparency mode gives draw mode 1.
        int drawMode = patternTransparency == 0 ? 0 : 1;
        switch (fill) {
        case 0:
            return new ShadeParams(getColor(), 1);
        case 1:
            return new ShadeParams(Color.WHITE, 1);
        case 5: {
            int type = currentPatternType;
            // Solid and white map to fills 0 and 1, so the recursion goes only one level deep.
            if (type == PATTERN_SOLID || type == PATTERN_WHITE) {
                return getShadeParams(type);
            }
            return patternParams(type, drawMode);
        }
        default:
            // Out-of-range fill numbers also land here and give null, because getPattern knows
            // only types 2 to 4.
            return patternParams(fill, drawMode);
        }
    }

    private final ShadeParams patternParams(int type, int drawMode) {
        PatternData pattern = getPattern(type);
        if (pattern == null) {
            return null;
        }
        return new ShadeParams(getColor(), drawMode, pattern.data, pattern.width, pattern.height, pattern.name);
    }

    // ---------------------------------------------------------------------------------------

    @Override
    public Snapshot saveState() {
        Snapshot base = super.saveState();
        // The four font values are appended after the base values, and restoreState reads them
        // from the end, so their order must match in both methods.
        Object[] v = new Object[base.values.length + 4];
        System.arraycopy(base.values, 0, v, 0, base.values.length);
        // Clones keep later font changes from altering the saved state.
        v[base.values.length] = primaryFont.clone();
        v[base.values.length + 1] = secondaryFont.clone();
        v[base.values.length + 2] = secondaryActive;
        v[base.values.length + 3] = softFontNumber;
        return new Snapshot(v);
    }

    @Override
    public void restoreState(Snapshot s) {
        super.restoreState(s);
        int n = s.values.length;
        primaryFont = (FontState) s.values[n - 4];
        secondaryFont = (FontState) s.values[n - 3];
        secondaryActive = (Boolean) s.values[n - 2];
        softFontNumber = (Integer) s.values[n - 1];
    }
}
