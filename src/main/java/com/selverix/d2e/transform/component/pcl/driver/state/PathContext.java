package com.selverix.d2e.transform.component.pcl.driver.state;

import com.selverix.d2e.transform.component.pcl.driver.BaseDriver;
import com.selverix.d2e.transform.component.pcl.driver.PclDriverBase;
import com.selverix.d2e.transform.component.pcl.driver.handler.PclFontAttribute;
import com.selverix.d2e.transform.component.pcl.driver.handler.PclFontFamily;

import java.awt.Point;
import java.awt.geom.AffineTransform;
import java.awt.geom.Point2D;

/**
 * The graphics state of page description (PCL XL style) drawing: the user coordinate system
 * (units per inch, origin, rotation and scale), the current point, the brush (fill) and pen
 * (stroke) colors, the line width, the paint operation and the text attributes of the current
 * font. Device coordinates are 1/72000 inch.
 */
public class PathContext extends PclDriverBase {

    /** A color of the brush or the pen: none, gray, RGB or CMYK. */
    public static class ColorSpec {
        public static final int NONE = 0;
        public static final int GRAY = 1;
        public static final int RGB = 2;
        public static final int CMYK = 3;

        protected int kind = RGB;
        protected int red = 0;
        protected int green = 0;
        protected int blue = 0;

        public boolean isNone() {
            return kind == NONE;
        }

        public boolean isRgb() {
            // Gray counts as RGB, so isRgb is true for both kinds.
            return kind == RGB || kind == GRAY;
        }

        public boolean isCmyk() {
            return kind == CMYK;
        }

        public int red() {
            return red;
        }

        public int green() {
            return green;
        }

        public int blue() {
            return blue;
        }

    }

    /** The brush. */
    public static class FillSpec extends ColorSpec {
    }

    /** The pen. */
    public static class StrokeSpec extends ColorSpec {
    }

    private FillSpec fill = new FillSpec();
    private StrokeSpec stroke = new StrokeSpec();
    private int paintOp = 252;
    private int lineWidth = 0;

    /**
     * reset() leaves units per inch, the font family, the symbol set, the font name, the character
     * size and the pending flush as they are.
     */
    private float unitsPerInch = 600F;
    private float originX = 0F;
    private float originY = 0F;
    private float scaleX = 1F;
    private float scaleY = 1F;
    private int rotation = 0;
    private float cursorX = 0F;
    private float cursorY = 0F;
    private boolean flushPending = false;

    // text
    private int charAngle = 0;
    private float charScaleX = 1F;
    private float charScaleY = 1F;
    private PclFontFamily family = new PclFontFamily();
    private float boldValue = 0F;
    private PclFontAttribute[] extra = new PclFontAttribute[0];
    private PclFontAttribute payload = null;
    private int symbolSet = 277;
    private float spacing = 0F;
    private String fontName = "";
    private float charSize = 12F;

    public PathContext(BaseDriver driver) {
        super(driver);
    }

    @Override
    public void reset() {
        fill = new FillSpec();
        stroke = new StrokeSpec();
        paintOp = 252;
        lineWidth = 0;
        originX = originY = 0F;
        scaleX = scaleY = 1F;
        rotation = 0;
        cursorX = cursorY = 0F;
        charAngle = 0;
        charScaleX = charScaleY = 1F;
        boldValue = 0F;
        extra = new PclFontAttribute[0];
        payload = null;
        spacing = 0F;
    }

    // ---- coordinate system ----------------------------------------------------------------

    public void setOrigin(float x, float y) {
        originX = x;
        originY = y;
    }

    public void setScale(float sx, float sy) {
        scaleX = sx;
        scaleY = sy;
    }

    /** Page rotation in quarter turns. */
    public void setRotation(int quarterTurns) {
        // Normalizes into 0 to 3, negatives included: -1 becomes 3 and 5 becomes 1.
        rotation = ((quarterTurns % 4) + 4) % 4;
    }

    public int getRotation() {
        return rotation;
    }

    private final AffineTransform toDevice() {
        // A point is scaled, rotated and moved by the origin in user units, then multiplied by k.
        // At 600 units per inch k is 120, so user (10, 0) with no origin or rotation becomes
        // (1200, 0).
        double k = 72000.0 / unitsPerInch;
        AffineTransform t = new AffineTransform();
        t.scale(k, k);
        t.translate(originX, originY);
        t.rotate(Math.toRadians(90.0 * rotation));
        t.scale(scaleX, scaleY);
        return t;
    }

    /** Converts a user point to device units, in place. */
    public void toDevicePoint(Point p) {
        Point2D.Double d = new Point2D.Double(p.x, p.y);
        toDevice().transform(d, d);
        // Each coordinate is rounded to the nearest device unit.
        p.x = (int) Math.round(d.x);
        p.y = (int) Math.round(d.y);
    }

    /** Converts a user rectangle to a device rectangle, in place. */
    public void toDeviceRect(RectBuffer r) {
        Point a = new Point(r.x, r.y);
        Point b = new Point(r.x + r.width, r.y + r.height);
        toDevicePoint(a);
        toDevicePoint(b);
        // Rotation or a negative scale can swap the corners; min and abs keep the width and height
        // at 0 or more.
        r.x = Math.min(a.x, b.x);
        r.y = Math.min(a.y, b.y);
        r.width = Math.abs(b.x - a.x);
        r.height = Math.abs(b.y - a.y);
    }

    /** Converts a user size (a vector, not a position) to device units, in place. */
    public void transformPoint(Point p) {
        Point2D.Double d = new Point2D.Double(p.x, p.y);
        // deltaTransform leaves out the origin. abs drops the sign, so with one quarter turn (10,
        // 0) becomes (0, 1200) at 600 units per inch.
        toDevice().deltaTransform(d, d);
        p.x = (int) Math.round(Math.abs(d.x));
        p.y = (int) Math.round(Math.abs(d.y));
    }

    public void setCursor(float x, float y) {
        cursorX = x;
        cursorY = y;
    }

    /** The current point in device units. */
    public void readPosition(Point p) {
        // Rounded to whole user units before the conversion, so any fraction of a user unit is
        // lost.
        p.x = Math.round(cursorX);
        p.y = Math.round(cursorY);
        toDevicePoint(p);
    }

    /** The current point in user units. */
    public void readLogicalPosition(Point p) {
        p.x = Math.round(cursorX);
        p.y = Math.round(cursorY);
    }

    // ---- paint ------------------------------------------------------------------------------

    public FillSpec getFillSpec() {
        return fill;
    }

    public StrokeSpec getStrokeSpec() {
        return stroke;
    }

    /** The paint operation; 252 and 240 fill the path. */
    public int getPaintOp() {
        return paintOp;
    }

    /** The pen width in device units. */
    public int getLineWidth() {
        return lineWidth;
    }

    public void setLineWidth(float userWidth) {
        // At 600 units per inch, a width of 1 user unit gives 120 device units.
        lineWidth = Math.round(userWidth * 72000F / unitsPerInch);
    }

    public boolean isColor() {
        return driver.getColorState().isColor();
    }

    public boolean hasPalette() {
        return driver.getColorState().getPaletteSize() > 0;
    }

    public ColorState getPalette() {
        return driver.getColorState();
    }

    /** True once text must be written before the state changes further. */
    public boolean needsFlush() {
        return flushPending;
    }

    // ---- text -------------------------------------------------------------------------------

    public int getCharAngle() {
        return charAngle;
    }

    public void setCharAngle(int angle) {
        charAngle = angle;
    }

    public float getScaleX() {
        // The character size times the horizontal character scale; the default is 12 * 1 = 12.
        return charSize * charScaleX;
    }

    public float getScaleY() {
        return charSize * charScaleY;
    }

    public PclFontFamily getFamily() {
        return family;
    }

    public void setFamily(PclFontFamily family) {
        this.family = family;
    }

    public float getBoldValue() {
        return boldValue;
    }

    public void setBoldValue(float value) {
        boldValue = value;
    }

    public PclFontAttribute[] getExtraArray() {
        return extra;
    }

    public void setExtraArray(PclFontAttribute[] attributes) {
        // Null becomes an empty array, so getExtraArray never returns null.
        extra = attributes == null ? new PclFontAttribute[0] : attributes;
    }

    public PclFontAttribute getPayload() {
        return payload;
    }

    public void setPayload(PclFontAttribute payload) {
        this.payload = payload;
    }

    public int getSymbolSet() {
        return symbolSet;
    }

    public int getSymbolSetId() {
        return symbolSet;
    }

    public void setSymbolSet(int symbolSet) {
        this.symbolSet = symbolSet;
    }

    public float getSpacing() {
        return spacing;
    }

    public void setSpacing(float spacing) {
        this.spacing = spacing;
    }

    public String getFontName() {
        return fontName;
    }

    public void setFontName(String name) {
        // A null name is stored as empty, so getFontName never returns null.
        fontName = name == null ? "" : name;
    }
}
