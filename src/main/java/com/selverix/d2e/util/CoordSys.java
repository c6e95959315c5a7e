package com.selverix.d2e.util;

import java.awt.Point;
import java.awt.Rectangle;
import java.awt.geom.Point2D;

/**
 * A coordinate system that maps positions of an input page into an output page.
 * <p>
 * The input page is inputPageWidth x inputPageHeight units at inputDpi units per inch, in its own
 * (inline, baseline) direction. The rotation is counted in clockwise quarter turns (0..3): with a
 * rotation of 1 the input x axis runs down the output page and the input y axis runs to the left,
 * so the input origin sits at the top right corner. Points are counted as dots, so a rotation
 * maps x to (width - 1 - x); this is why callers that place a rotated page subtract the extent
 * "minus one dot".
 * <p>
 * A conversion rotates the point inside the input page, adds the input shift and the origin (both
 * in input units, in the direction of the output page) and scales the result from the input to the
 * output resolution, rounding to the nearest unit.
 */
public class CoordSys implements Cloneable {

    /** XIF units: 1/1000 point, 72000 per inch. */
    public static final int POINTS_PER_INCH = 72000;

    private int m_inputPageWidth;
    private int m_inputPageHeight;
    private int m_inputDpi;
    private int m_outputDpi;
    /**
     * Kept from the constructor. setOutputDpi does not change it, and equals and hashCode leave it
     * out.
     */
    private final int m_originalOutputDpi;
    private int m_rotation;
    /**
     * The setters replace these points rather than change them, and clone copies them, so no two
     * CoordSys objects share one Point.
     */
    private Point m_origin = new Point(0, 0);
    private Point m_inputShift = new Point(0, 0);

    /**
     * @param inputPageWidth  width of the input page, in input units
     * @param inputPageHeight height of the input page, in input units
     * @param inputDpi        input units per inch
     * @param outputDpi       output units per inch
     * @param rotation        clockwise quarter turns from the input to the output page
     */
    public CoordSys(int inputPageWidth, int inputPageHeight, int inputDpi, int outputDpi, int rotation) {
        m_inputPageWidth = inputPageWidth;
        m_inputPageHeight = inputPageHeight;
        m_inputDpi = inputDpi;
        m_outputDpi = outputDpi;
        m_originalOutputDpi = outputDpi;
        // Stored as 0..3, so the switches below need only cases 1 to 3 and the default.
        m_rotation = normalizeRotation(rotation);
    }

    private static int normalizeRotation(int rotation) {
        // Java's % keeps the sign of the dividend, hence the second + 4: -1 gives 3, 5 gives 1, 4
        // gives 0.
        return ((rotation % 4) + 4) % 4;
    }

    /**
     * Divides both values by the divisor, e.g. XIF units (1/1000 point) by 1000 gives points.
     */
    public static Point2D.Float scale(int x, int y, int divisor) {
        return new Point2D.Float((float) x / divisor, (float) y / divisor);
    }

    /**
     * Text of a point for debug logs, with the values also shown divided by the divisor.
     */
    public static String debugPoint(Point p, int divisor) {
        if (p == null) {
            return "(null)";
        }
        return "(" + p.x + "," + p.y + ")=(" + ((double) p.x / divisor) + "," + ((double) p.y / divisor) + ")/" + divisor;
    }

    // ------------------------------------------------------------------ conversions

    /**
     * Scales a length from the input to the output resolution, rounding to nearest.
     */
    public int convert(int value) {
        return scaleValue(value, m_inputDpi, m_outputDpi);
    }

    private static int scaleValue(int value, int fromDpi, int toDpi) {
        // Equal resolutions return the value unchanged, without a round trip through double.
        if (fromDpi == toDpi) {
            return value;
        }
        // Computed in double so value * toDpi cannot overflow an int. Math.round rounds halves
        // toward positive infinity. Example at 1440 to 300 dpi: 720 gives 150, and 7 gives 1
        // (1.458 rounded).
        return (int) Math.round((double) value * toDpi / fromDpi);
    }

    /**
     * Scales an x value from the input to the output resolution (no rotation, no origin).
     */
    public int convertPointX(int x) {
        return convert(x);
    }

    /**
     * Scales a y value from the input to the output resolution (no rotation, no origin).
     */
    public int convertPointY(int y) {
        return convert(y);
    }

    /**
     * Converts an input page position into an output page position.
     */
    public Point convert(int x, int y) {
        // The rotation works in dots. On a 100 x 50 page with rotation 1, input (0,0) lands at
        // (49,0), the top right of the 50-wide output page, and (99,49) lands at (0,99).
        int rx, ry;
        switch (m_rotation) {
            case 1:
                rx = m_inputPageHeight - 1 - y;
                ry = x;
                break;
            case 2:
                rx = m_inputPageWidth - 1 - x;
                ry = m_inputPageHeight - 1 - y;
                break;
            case 3:
                rx = y;
                ry = m_inputPageWidth - 1 - x;
                break;
            default:
                rx = x;
                ry = y;
                break;
        }
        // Shift and origin are added after the rotation, so they follow the output page's
        // directions. They are added before scaling, so they are in input units. Rounding happens
        // once, at the end.
        rx += m_inputShift.x + m_origin.x;
        ry += m_inputShift.y + m_origin.y;
        return new Point(convert(rx), convert(ry));
    }

    /**
     * Converts the point in place and returns it.
     */
    public Point convert(Point p) {
        // Overwrites the caller's point; use convert(int, int) to keep it.
        Point c = convert(p.x, p.y);
        p.x = c.x;
        p.y = c.y;
        return p;
    }

    /**
     * Converts an input page box into the output page box that covers it. With a quarter turn
     * the width and height change places.
     */
    public Rectangle convert(int x, int y, int width, int height) {
        // Boxes are measured between edges, not dots, so there is no minus one here. On a 100 x 50
        // page with rotation 1, the box at (10,5) of size 20 x 8 becomes (37,10) of size 8 x 20.
        int rx, ry, rw, rh;
        switch (m_rotation) {
            case 1:
                rx = m_inputPageHeight - y - height;
                ry = x;
                rw = height;
                rh = width;
                break;
            case 2:
                rx = m_inputPageWidth - x - width;
                ry = m_inputPageHeight - y - height;
                rw = width;
                rh = height;
                break;
            case 3:
                rx = y;
                ry = m_inputPageWidth - x - width;
                rw = height;
                rh = width;
                break;
            default:
                rx = x;
                ry = y;
                rw = width;
                rh = height;
                break;
        }
        rx += m_inputShift.x + m_origin.x;
        ry += m_inputShift.y + m_origin.y;
        // Position and size are rounded separately, so the right or bottom edge can differ by one
        // output unit from the converted far corner.
        return new Rectangle(convert(rx), convert(ry), convert(rw), convert(rh));
    }

    /**
     * Converts the rectangle in place and returns it.
     */
    public Rectangle convert(Rectangle r) {
        Rectangle c = convert(r.x, r.y, r.width, r.height);
        r.setBounds(c);
        return r;
    }

    /**
     * Builds the output box of width (inline) x height (baseline) output units that starts at
     * the output point x,y and extends in the directions of the rotated input axes.
     */
    public Rectangle buildRectAroundPoint(int x, int y, int width, int height) {
        // Works in output units, with no scaling. The box lies on the side the rotated axes point
        // to. With rotation 1, inline runs down and baseline runs left, so the box reaches left
        // from x.
        switch (m_rotation) {
            case 1:
                return new Rectangle(x - height, y, height, width);
            case 2:
                return new Rectangle(x - width, y - height, width, height);
            case 3:
                return new Rectangle(x, y - width, height, width);
            default:
                return new Rectangle(x, y, width, height);
        }
    }

    /**
     * Moves an output point by amount output units along the inline (input x) direction.
     */
    public void incrementInline(Point p, int amount) {
        // Same axes as convert(int, int): for rotations 0 to 3, inline is +x, +y, -x, -y.
        switch (m_rotation) {
            case 1:
                p.y += amount;
                break;
            case 2:
                p.x -= amount;
                break;
            case 3:
                p.y -= amount;
                break;
            default:
                p.x += amount;
                break;
        }
    }

    /**
     * Moves an output point by amount output units along the baseline (input y) direction.
     */
    public void incrementBaseline(Point p, int amount) {
        // Baseline for each rotation is inline of the next one: +y, -x, -y, +x for rotations 0 to
        // 3.
        switch (m_rotation) {
            case 1:
                p.x -= amount;
                break;
            case 2:
                p.y -= amount;
                break;
            case 3:
                p.x += amount;
                break;
            default:
                p.y += amount;
                break;
        }
    }

    /**
     * The size of the output page, in output units: the input page scaled and, for a quarter
     * turn, with width and height exchanged.
     */
    public Point getOutputPageFurthestPoint() {
        // Width and height are scaled, and so rounded, each on its own.
        int w = convert(m_inputPageWidth);
        int h = convert(m_inputPageHeight);
        if (m_rotation % 2 != 0) {
            return new Point(h, w);
        }
        return new Point(w, h);
    }

    /**
     * The coordinate system that maps output units back to input units: the resolutions
     * exchanged and the rotation turned back. Meant for lengths (convert(int)); the origin and
     * shift are not carried over.
     */
    public CoordSys getInverseTranslation() {
        Point out = getOutputPageFurthestPoint();
        // The quarter turns back: 1 gives 3, 3 gives 1, and 0 and 2 stay.
        return new CoordSys(out.x, out.y, m_outputDpi, m_inputDpi, (4 - m_rotation) % 4);
    }

    // ------------------------------------------------------------------ settings

    /** Sets the rotation (quarter turns) keeping the page sizes, origin and shift. */
    public void resetRotation(int rotation) {
        m_rotation = normalizeRotation(rotation);
    }

    public void setOriginAndRotation(int x, int y, int rotation) {
        m_origin = new Point(x, y);
        m_rotation = normalizeRotation(rotation);
    }

    /** The origin in input units, in the direction of the output page. */
    public void setOrigin(Point origin) {
        // Copied, so later changes to the caller's point do not move this system.
        m_origin = new Point(origin);
    }

    public void setOrigin(int x, int y) {
        m_origin = new Point(x, y);
    }

    public int getOriginX() {
        return m_origin.x;
    }

    public int getOriginY() {
        return m_origin.y;
    }

    /** The shift of the input page on the output page, in input units. */
    public void setInputShift(Point shift) {
        // Null stands for no shift. Otherwise the point is copied, as with the origin.
        m_inputShift = (shift == null) ? new Point(0, 0) : new Point(shift);
    }

    public Point getInputShift() {
        return new Point(m_inputShift);
    }

    public int getInputShiftX() {
        return m_inputShift.x;
    }

    public int getInputShiftY() {
        return m_inputShift.y;
    }

    /** The input shift scaled to output units. */
    public int getOutputShiftX() {
        return convert(m_inputShift.x);
    }

    public int getOutputShiftY() {
        return convert(m_inputShift.y);
    }

    public int getRotation() {
        return m_rotation;
    }

    public int getInputDpi() {
        return m_inputDpi;
    }

    public void setInputDpi(int inputDpi) {
        m_inputDpi = inputDpi;
    }

    public int getOutputDpi() {
        return m_outputDpi;
    }

    public void setOutputDpi(int outputDpi) {
        m_outputDpi = outputDpi;
    }

    /** The output resolution given to the constructor, before any setOutputDpi. */
    public int getOriginalOutputDpi() {
        return m_originalOutputDpi;
    }

    public int getInputPageWidth() {
        return m_inputPageWidth;
    }

    public int getInputPageHeight() {
        return m_inputPageHeight;
    }

    public void setInputPageHeight(int inputPageHeight) {
        m_inputPageHeight = inputPageHeight;
    }

    // ------------------------------------------------------------------ Object

    public Object clone() {
        try {
            CoordSys c = (CoordSys) super.clone();
            // super.clone copies the int fields; the two points get their own copies.
            c.m_origin = new Point(m_origin);
            c.m_inputShift = new Point(m_inputShift);
            return c;
        } catch (CloneNotSupportedException e) {
            throw new InternalError(e.toString());
        }
    }

    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof CoordSys)) {
            return false;
        }
        CoordSys c = (CoordSys) o;
        // Compares every field except the original output resolution; hashCode uses the same
        // fields.
        return m_inputPageWidth == c.m_inputPageWidth && m_inputPageHeight == c.m_inputPageHeight
            && m_inputDpi == c.m_inputDpi && m_outputDpi == c.m_outputDpi && m_rotation == c.m_rotation
            && m_origin.equals(c.m_origin) && m_inputShift.equals(c.m_inputShift);
    }

    public int hashCode() {
        int h = m_inputPageWidth;
        h = h * 31 + m_inputPageHeight;
        h = h * 31 + m_inputDpi;
        h = h * 31 + m_outputDpi;
        h = h * 31 + m_rotation;
        h = h * 31 + m_origin.hashCode();
        return h * 31 + m_inputShift.hashCode();
    }

    public String toString() {
        return "CoordSys(input=" + m_inputPageWidth + "x" + m_inputPageHeight + "@" + m_inputDpi
            + ", outputDpi=" + m_outputDpi + ", rotation=" + m_rotation
            + ", origin=" + m_origin.x + "," + m_origin.y
            + ", shift=" + m_inputShift.x + "," + m_inputShift.y + ")";
    }
}
