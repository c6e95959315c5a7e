package com.selverix.d2e.transform.component.pcl.driver.state.hpgl;

import com.selverix.d2e.transform.component.pcl.driver.BaseDriver;
import com.selverix.d2e.transform.component.pcl.driver.builder.HpglBuilder;
import com.selverix.d2e.transform.component.pcl.driver.builder.XifPageBuilder;
import com.selverix.d2e.transform.component.pcl.driver.builder.XifPathBuilder;
import com.selverix.d2e.transform.component.pcl.driver.state.DrawState;
import com.selverix.d2e.transform.component.pcl.driver.state.GraphicsState;

import java.awt.Point;
import java.awt.geom.Point2D;
import java.util.Arrays;

/**
 * The HP-GL/2 state and its command interpreter: pen position and pen state, pens, line and fill
 * attributes, scaling and polygon mode. Drawing commands make elements carrying a copy of the
 * state and hand them to the path builder, or to the polygon buffer in polygon mode.
 * Coordinates are plotter units (1016 per inch), origin at the lower left of the picture frame.
 */
public class HpglState extends DrawState implements Cloneable {

    /**
     * 40 plotter units per millimetre: 1016 / 25.4.
     */
    private static final float PLU_PER_MM = 1016F / 25.4F;

    private Point2D.Float penPosition = new Point2D.Float();
    private Point2D.Float savedPosition = new Point2D.Float();
    private boolean penDown = false;
    private boolean absolute = true;
    private int selectedPen = 1;
    /**
     * Index i is pen i; pen 0 is white. Widths are millimetres, or percent of the P1-P2 diagonal
     * when relative.
     */
    private float[] penWidths = new float[] { 0.35F, 0.35F };
    private int[][] penColors = new int[][] { { 255, 255, 255 }, { 0, 0, 0 } };
    private boolean relativeWidths = false;
    private int lineType = 0;
    private LineAttributes lineAttributes = new LineAttributes();
    private FillSetting fillSetting = null;
    private int fillRule = 0;
    private boolean transparent = true;
    /**
     * Degrees per chord; ArcElement.flatten replaces values outside 0.5 to 60 by 5.
     */
    private float chordAngle = 5F;
    private int enterMode = 0;

    // scaling: P1/P2 and the user window of SC
    private Point2D.Float p1 = new Point2D.Float();
    private Point2D.Float p2 = new Point2D.Float();
    private boolean scaling = false;
    private int scaleType = 0;
    private float[] scaleParams = null;

    // user-defined fill patterns (RF), index 0..7 for RF 1..8
    private byte[][] patterns = new byte[8][];
    private Point[] patternSizes = new Point[8];

    // polygon mode
    private boolean polygonMode = false;
    private Point2D.Float subpolygonStart = null;

    /** The end of the last element drawn into the open path; a pen-up move breaks the path. */
    private Point2D.Float lastDrawnEnd = null;

    public HpglState(BaseDriver driver) {
        super(driver);
    }

    @Override
    public void reset() {
        super.reset();
        initialize();
        // Reset also clears the entry mode, which IN keeps.
        enterMode = 0;
    }

    /** IN: every setting back to its default. */
    public void initialize() {
        // IN drops pens, patterns and the saved position as well as the DF defaults, and restores
        // the page frame.
        penPosition = new Point2D.Float();
        savedPosition = new Point2D.Float();
        penDown = false;
        selectedPen = 1;
        penWidths = new float[] { 0.35F, 0.35F };
        penColors = new int[][] { { 255, 255, 255 }, { 0, 0, 0 } };
        patterns = new byte[8][];
        patternSizes = new Point[8];
        defaults();
        setDefaultFrame();
    }

    /** DF: the defaults that DF restores. */
    public void defaults() {
        absolute = true;
        relativeWidths = false;
        lineType = 0;
        lineAttributes = new LineAttributes();
        fillSetting = null;
        fillRule = 0;
        transparent = true;
        chordAngle = 5F;
        scaling = false;
        polygonMode = false;
        // DF ends polygon mode and breaks the connected path, but keeps pen position, pens,
        // patterns and the frame.
        lastDrawnEnd = null;
    }

    private final void setDefaultFrame() {
        p1 = new Point2D.Float(0F, 0F);
        GraphicsState gs = driver.getGraphicsState();
        if (gs != null) {
            // P2 is the page corner in plotter units: 5100 dots at 600 dpi give 5100 * 1016 / 600
            // = 8636.
            float w = gs.getPageWidth() * 1016F / gs.getResolution();
            float h = gs.getPageHeight() * 1016F / gs.getResolution();
            p2 = new Point2D.Float(w, h);
        } else {
            // Without a graphics state the frame is empty and relative pen widths come out as
            // zero.
            p2 = new Point2D.Float(0F, 0F);
        }
    }

    /** A copy of the attributes, carried by an element. */
    public HpglState snapshot() {
        try {
            HpglState copy = (HpglState) super.clone();
            // The clone shares reference fields, so the ones changed in place get their own
            // copies: PW and WU fill penWidths, PC replaces entries of penColors, LA sets
            // lineAttributes.
            copy.penPosition = new Point2D.Float(penPosition.x, penPosition.y);
            copy.penWidths = penWidths.clone();
            copy.penColors = penColors.clone();
            copy.lineAttributes = new LineAttributes(lineAttributes);
            return copy;
        } catch (CloneNotSupportedException e) {
            throw new IllegalStateException(e);
        }
    }

    // ---------------------------------------------------------------------------------------
    // Accessors used by the builders
    // ---------------------------------------------------------------------------------------

    public Point2D.Float getPenPosition() {
        // A new object each time, so callers cannot move the pen through it.
        return new Point2D.Float(penPosition.x, penPosition.y);
    }

    public void setPenPosition(Point2D.Float position) {
        penPosition = new Point2D.Float(position.x, position.y);
    }

    /** Back to the pen position kept when HP-GL/2 mode was left. */
    @Override
    public void restorePenPosition() {
        penPosition = new Point2D.Float(savedPosition.x, savedPosition.y);
    }

    /** Keeps the pen position for the next entry to HP-GL/2 mode. */
    @Override
    public void savePenPosition() {
        savedPosition = new Point2D.Float(penPosition.x, penPosition.y);
    }

    public boolean isPenDown() {
        return penDown;
    }

    /** True when the selected pen is not white. */
    public boolean isPenBlack() {
        int[] c = getPenColor();
        // Only pure white counts as not black; 254,255,255 is black.
        return !(c[0] == 255 && c[1] == 255 && c[2] == 255);
    }

    public int[] getPenColor() {
        // NP can shrink the table below the selected pen; then the last pen is used.
        return penColors[selectedPen < penColors.length ? selectedPen : penColors.length - 1];
    }

    /** The width of the selected pen at the given resolution. */
    public double getPenWidth(int resolution) {
        float w = penWidths[selectedPen < penWidths.length ? selectedPen : penWidths.length - 1];
        double mm;
        if (relativeWidths) {
            // Relative widths are percent of the P1-P2 diagonal: 250 mm with width 0.1 gives 0.25
            // mm.
            double diagonal = p1.distance(p2) / PLU_PER_MM;
            mm = diagonal * w / 100.0;
        } else {
            mm = w;
        }
        // Millimetres to device units: 0.35 mm at 600 dpi is about 8.27.
        return mm * resolution / 25.4;
    }

    public int getLineType() {
        return lineType;
    }

    public LineAttributes getLineAttributes() {
        return lineAttributes;
    }

    public FillSetting getFillSetting() {
        return fillSetting;
    }

    /** FT: type, spacing or level, and angle. */
    public void setFillType(int type, float parameter, float parameter2) {
        // The fill takes the pen color of this moment; selectPen rebuilds it for a new pen.
        fillSetting = new FillSetting(type, parameter, parameter2, getPenColor());
    }

    /** 0 even-odd, 1 non-zero winding. */
    public int getFillRule() {
        return fillRule;
    }

    public boolean isTransparent() {
        return transparent;
    }

    public byte[] getPatternBytes(int index) {
        return (index >= 0 && index < 8) ? patterns[index] : null;
    }

    public Point getPatternSize(int index) {
        // An undefined or out-of-range pattern has size 0,0 rather than null.
        return (index >= 0 && index < 8 && patternSizes[index] != null) ? patternSizes[index] : new Point(0, 0);
    }

    /** The entry mode of ESC%#B: 0 back to the HP-GL/2 position, 1 at the PCL cursor. */
    public int getEnterMode() {
        return enterMode;
    }

    public void setEnterMode(int mode) {
        enterMode = mode;
    }

    /** True when both states draw alike: same pen, color, width, line and fill attributes. */
    public boolean hasSameAttributes(HpglState other) {
        if (other == null) {
            return false;
        }
        // Widths are compared after conversion, so a relative and an absolute width of the same
        // size count as equal.
        return selectedPen == other.selectedPen
            && Arrays.equals(getPenColor(), other.getPenColor())
            && getPenWidth(72000) == other.getPenWidth(72000)
            && lineType == other.lineType
            && lineAttributes.equals(other.lineAttributes)
            && (fillSetting == null ? other.fillSetting == null : fillSetting.equals(other.fillSetting))
            && fillRule == other.fillRule
            && transparent == other.transparent;
    }

    // ---------------------------------------------------------------------------------------
    // Command interpreter
    // ---------------------------------------------------------------------------------------

    /**
     * Runs one HP-GL/2 command with its numeric parameters. Unknown commands are ignored.
     */
    public void execute(String mnemonic, float[] p, int n) throws Exception {
        // Mnemonics match in upper case, whatever case the reader passed.
        String cmd = mnemonic.toUpperCase();
        switch (cmd) {
        case "IN":
            // flushPath hands this state to the page with the path, so it runs before initialize
            // changes it.
            flushPath();
            initialize();
            break;
        case "DF":
            defaults();
            break;
        case "PU":
            // PU or PD without points only changes the pen state.
            penDown = false;
            plot(p, n);
            break;
        case "PD":
            penDown = true;
            plot(p, n);
            break;
        case "PA":
            // PA and PR keep the pen state and change how these and later coordinates are read.
            absolute = true;
            plot(p, n);
            break;
        case "PR":
            absolute = false;
            plot(p, n);
            break;
        case "SP":
            // SP without a pen selects pen 0.
            selectPen(n > 0 ? Math.round(p[0]) : 0);
            break;
        case "NP":
            // NP without a count gives 8 pens; fewer than 2 still keeps 2.
            setPenCount(n > 0 ? Math.round(p[0]) : 8);
            break;
        case "PW":
            if (n == 0) {
                // None restores the default for the width unit, one value sets every pen, two set
                // the pen given second.
                Arrays.fill(penWidths, relativeWidths ? 0.1F : 0.35F);
            } else if (n == 1) {
                Arrays.fill(penWidths, p[0]);
            } else {
                // penWidths and penColors always have the same length, so growing by the colors
                // covers the widths.
                ensurePen(Math.round(p[1]));
                penWidths[Math.round(p[1])] = p[0];
            }
            break;
        case "WU":
            // Only WU1 means relative widths; a unit change resets every width.
            relativeWidths = n > 0 && Math.round(p[0]) == 1;
            Arrays.fill(penWidths, relativeWidths ? 0.1F : 0.35F);
            break;
        case "PC":
            // PC pen r g b sets one pen, PC pen restores its default (white for 0, black
            // otherwise), any other count resets every pen.
            if (n >= 4) {
                int pen = Math.round(p[0]);
                ensurePen(pen);
                // Values are rounded and held to 0..255: 300 becomes 255, -4 becomes 0.
                penColors[pen] = new int[] { clamp(p[1]), clamp(p[2]), clamp(p[3]) };
            } else if (n == 1) {
                int pen = Math.round(p[0]);
                ensurePen(pen);
                penColors[pen] = pen == 0 ? new int[] { 255, 255, 255 } : new int[] { 0, 0, 0 };
            } else {
                for (int i = 0; i < penColors.length; i++) {
                    penColors[i] = i == 0 ? new int[] { 255, 255, 255 } : new int[] { 0, 0, 0 };
                }
            }
            break;
        case "LT":
            lineType = n > 0 ? Math.round(p[0]) : 0;
            break;
        case "LA":
            // No parameters restore the defaults; otherwise kind,value pairs apply in order and an
            // odd last value is ignored.
            if (n == 0) {
                lineAttributes = new LineAttributes();
            }
            for (int i = 0; i + 1 < n; i += 2) {
                lineAttributes.set(Math.round(p[i]), p[i + 1]);
            }
            break;
        case "FT":
            if (n == 0) {
                fillSetting = null;
            } else {
                // Missing parameters pass as -1, which FillSetting reads as full level for
                // shading.
                setFillType(Math.round(p[0]), n > 1 ? p[1] : -1F, n > 2 ? p[2] : -1F);
            }
            break;
        case "TR":
            // TR without a parameter turns transparency on; TR0 turns it off.
            transparent = n == 0 || Math.round(p[0]) != 0;
            break;
        case "CT":
            // Only CT0 has an effect here, restoring 5 degrees; other values keep the current
            // chord angle.
            chordAngle = n > 0 && Math.round(p[0]) == 0 ? 5F : chordAngle;
            break;
        case "RA":
        case "RR":
        case "EA":
        case "ER":
            rectangle(cmd, p, n);
            break;
        case "CI":
            circle(p, n);
            break;
        case "AA":
        case "AR":
            arc(cmd.equals("AA"), p, n);
            break;
        case "AT":
        case "RT":
            arcThreePoint(cmd.equals("AT"), p, n);
            break;
        case "WG":
        case "EW":
            wedge(cmd.equals("WG"), p, n);
            break;
        case "BZ":
        case "BR":
            bezier(cmd.equals("BZ"), p, n);
            break;
        case "PM":
            // PM without a parameter opens polygon mode.
            polygonMode(n > 0 ? Math.round(p[0]) : 0);
            break;
        case "EP":
            drawPolygon(true);
            break;
        case "FP":
            // FP sets its fill rule before drawing; EP keeps the rule as it was.
            fillRule = n > 0 ? Math.round(p[0]) : 0;
            drawPolygon(false);
            break;
        case "IP":
            // Four values set both corners, two or three move P1 with P2 following at the same
            // offset, none restore the page frame.
            if (n >= 4) {
                p1 = new Point2D.Float(p[0], p[1]);
                p2 = new Point2D.Float(p[2], p[3]);
            } else if (n >= 2) {
                // P1 at 0,0 and P2 at 8636,11176 moved to 100,100 put P2 at 8736,11276.
                float dx = p2.x - p1.x;
                float dy = p2.y - p1.y;
                p1 = new Point2D.Float(p[0], p[1]);
                p2 = new Point2D.Float(p[0] + dx, p[1] + dy);
            } else {
                setDefaultFrame();
            }
            break;
        case "SC":
            if (n >= 4) {
                scaling = true;
                scaleType = n >= 5 ? Math.round(p[4]) : 0;
                // A copy, since the reader reuses its parameter array for the next command.
                scaleParams = Arrays.copyOf(p, Math.max(n, 4));
            } else {
                // With fewer than four values scaling is off; the old window stays but is not
                // used.
                scaling = false;
            }
            break;
        case "RF":
            definePattern(p, n);
            break;
        default:
            // commands without effect on the drawing (IW, RO, PS, CR, MC, PP, SD, SS, SA, ...)
            break;
        }
    }

    private static final int clamp(float v) {
        int i = Math.round(v);
        return i < 0 ? 0 : (i > 255 ? 255 : i);
    }

    private final void ensurePen(int pen) {
        if (pen >= penColors.length) {
            // A pen past the table grows it to include that pen: pen 12 makes 13 entries.
            setPenCount(pen + 1);
        }
    }

    private final void setPenCount(int count) {
        // Pens 0 and 1 always exist. Existing pens keep their width and color, new ones get the
        // unit's default width and black, shrinking drops the highest.
        int c = Math.max(2, count);
        float[] widths = new float[c];
        int[][] colors = new int[c][];
        for (int i = 0; i < c; i++) {
            widths[i] = i < penWidths.length ? penWidths[i] : (relativeWidths ? 0.1F : 0.35F);
            colors[i] = i < penColors.length ? penColors[i] : new int[] { 0, 0, 0 };
        }
        penWidths = widths;
        penColors = colors;
    }

    private final void selectPen(int pen) {
        if (pen < 0) {
            // Negative pens select pen 0.
            pen = 0;
        }
        ensurePen(pen);
        selectedPen = pen;
        // A fill built from the old pen's color is rebuilt so that shading follows the new pen.
        if (fillSetting != null) {
            setFillType(fillSetting.getType(), fillSetting.getParameter(), fillSetting.getParameter2());
        }
    }

    /** Converts user units to plotter units when scaling is on. */
    private final Point2D.Float toPlotter(float x, float y, boolean relative) {
        // Without SC, user units are plotter units.
        if (!scaling || scaleParams == null) {
            return new Point2D.Float(x, y);
        }
        float sx;
        float sy;
        // Type 2 parameters are xmin, x factor, ymin, y factor; the point xmin,ymin lands on P1.
        if (scaleType == 2) {
            sx = scaleParams[1];
            sy = scaleParams[3];
            if (relative) {
                return new Point2D.Float(x * sx, y * sy);
            }
            return new Point2D.Float(p1.x + (x - scaleParams[0]) * sx, p1.y + (y - scaleParams[2]) * sy);
        }
        // Types 0 and 1 map xmin..xmax and ymin..ymax onto P1..P2: 0..100 over 0..1016 gives 10.16
        // units per user unit. An empty range scales by 1.
        float xr = scaleParams[1] - scaleParams[0];
        float yr = scaleParams[3] - scaleParams[2];
        sx = xr == 0 ? 1F : (p2.x - p1.x) / xr;
        sy = yr == 0 ? 1F : (p2.y - p1.y) / yr;
        // Type 1 uses the smaller factor on both axes, keeping their signs, so a unit is as long
        // in x as in y.
        if (scaleType == 1) {
            float s = Math.min(Math.abs(sx), Math.abs(sy));
            sx = Math.signum(sx) * s;
            sy = Math.signum(sy) * s;
        }
        // Relative offsets are scaled but not shifted to P1.
        if (relative) {
            return new Point2D.Float(x * sx, y * sy);
        }
        return new Point2D.Float(p1.x + (x - scaleParams[0]) * sx, p1.y + (y - scaleParams[2]) * sy);
    }

    private final Point2D.Float target(float x, float y, boolean relative) {
        Point2D.Float d = toPlotter(x, y, relative);
        if (relative) {
            // Relative targets are added to the pen position after scaling.
            return new Point2D.Float(penPosition.x + d.x, penPosition.y + d.y);
        }
        return d;
    }

    private final void plot(float[] p, int n) throws Exception {
        // Each x,y pair becomes its own line element with the pen state set by the command; an odd
        // last value is ignored.
        for (int i = 0; i + 1 < n; i += 2) {
            Point2D.Float start = getPenPosition();
            Point2D.Float end = target(p[i], p[i + 1], !absolute);
            // The pen moves before the snapshot, so the element's state holds the end position.
            penPosition = end;
            add(new LineElement(snapshot(), start, new Point2D.Float(end.x, end.y)));
        }
    }

    /**
     * Moves the pen by a relative offset in plotter units (PE).
     */
    public void plotEncoded(float dx, float dy, boolean absoluteMove, boolean down) throws Exception {
        // The pen state applies to this element only and is then restored; the caller sets the
        // lasting state.
        boolean old = penDown;
        penDown = down;
        Point2D.Float start = getPenPosition();
        // An absolute point is scaled without being added to the pen position.
        Point2D.Float end = absoluteMove ? toPlotter(dx, dy, false) : target(dx, dy, true);
        penPosition = end;
        add(new LineElement(snapshot(), start, new Point2D.Float(end.x, end.y)));
        penDown = old;
    }

    /** Sets the pen state for PE. */
    public void setPenDown(boolean down) {
        penDown = down;
    }

    private final void rectangle(String cmd, float[] p, int n) throws Exception {
        if (n < 2) {
            return;
        }
        boolean relative = cmd.equals("RR") || cmd.equals("ER");
        // RA and RR are filled, EA and ER edged; RR and ER are relative to the pen.
        boolean filled = cmd.charAt(0) == 'R';
        Point2D.Float start = getPenPosition();
        Point2D.Float corner = target(p[0], p[1], relative);
        HpglState s = snapshot();
        if (filled) {
            // Both kinds draw even with the pen up; a filled one without FT gets solid fill.
            s.penDown = true;
            if (s.fillSetting == null) {
                s.setFillType(1, -1F, -1F);
            }
        } else {
            s.penDown = true;
        }
        // The pen stays at the starting corner.
        add(new RectangleElement(s, start, corner, filled));
    }

    private final void circle(float[] p, int n) throws Exception {
        if (n < 1) {
            return;
        }
        // The radius is scaled like an x offset, so only the x factor applies.
        float radius = toPlotter(p[0], 0F, true).x;
        // A chord angle given with CI applies to this circle only.
        float chord = n > 1 ? p[1] : chordAngle;
        Point2D.Float center = getPenPosition();
        Point2D.Float start = new Point2D.Float(center.x + radius, center.y);
        HpglState s = snapshot();
        s.penDown = true;
        Point2D.Float[] points = ArcElement.flatten(center, start, 360F, chord);
        if (polygonMode) {
            // In polygon mode a pen-up move from the center to the rim comes first, so the polygon
            // reaches the rim before the circle.
            addPolygon(new LineElement(upState(), center, start));
        }
        add(new ArcElement(s, start, points, false));
        // the pen stays at the center
        penPosition = center;
    }

    private final HpglState upState() {
        HpglState s = snapshot();
        s.penDown = false;
        return s;
    }

    private final void arc(boolean abs, float[] p, int n) throws Exception {
        if (n < 3) {
            return;
        }
        Point2D.Float start = getPenPosition();
        Point2D.Float center = target(p[0], p[1], !abs);
        // Positive sweeps run counterclockwise in plotter units, y up.
        float sweep = p[2];
        float chord = n > 3 ? p[3] : chordAngle;
        Point2D.Float[] points = ArcElement.flatten(center, start, sweep, chord);
        add(new ArcElement(snapshot(), start, points, false));
        // The pen ends at the last chord point, the exact end of the arc.
        penPosition = new Point2D.Float(points[points.length - 1].x, points[points.length - 1].y);
    }

    private final void arcThreePoint(boolean abs, float[] p, int n) throws Exception {
        if (n < 4) {
            return;
        }
        Point2D.Float start = getPenPosition();
        Point2D.Float mid = target(p[0], p[1], !abs);
        Point2D.Float end = target(p[2], p[3], !abs);
        Point2D.Float center = circleCenter(start, mid, end);
        if (center == null) {
            // collinear: a straight line
            penPosition = end;
            add(new LineElement(snapshot(), start, end));
            return;
        }
        double a0 = Math.atan2(start.y - center.y, start.x - center.x);
        double a1 = Math.atan2(mid.y - center.y, mid.x - center.x);
        double a2 = Math.atan2(end.y - center.y, end.x - center.x);
        // Counterclockwise sweep from start to end; if the midpoint lies beyond it the arc goes
        // the other way. Start at 0, end at 90 and mid at 180 degrees give -270.
        double sweep = normalize(a2 - a0);
        if (normalize(a1 - a0) > sweep) {
            sweep -= 2 * Math.PI;
        }
        Point2D.Float[] points = ArcElement.flatten(center, start, (float) Math.toDegrees(sweep), n > 4 ? p[4] : chordAngle);
        add(new ArcElement(snapshot(), start, points, false));
        penPosition = end;
    }

    private static final double normalize(double a) {
        // Brings an angle into 0 up to 2 pi: -pi/2 becomes 3pi/2.
        while (a < 0) {
            a += 2 * Math.PI;
        }
        while (a >= 2 * Math.PI) {
            a -= 2 * Math.PI;
        }
        return a;
    }

    private static final Point2D.Float circleCenter(Point2D.Float a, Point2D.Float b, Point2D.Float c) {
        // Twice the signed area of the triangle; near zero the points are collinear or coincide.
        double d = 2 * (a.x * (b.y - c.y) + b.x * (c.y - a.y) + c.x * (a.y - b.y));
        if (Math.abs(d) < 1e-6) {
            return null;
        }
        double a2 = a.x * a.x + a.y * a.y;
        double b2 = b.x * b.x + b.y * b.y;
        double c2 = c.x * c.x + c.y * c.y;
        // The circumcenter: 0,0 then 1,1 then 2,0 give center 1,0.
        double x = (a2 * (b.y - c.y) + b2 * (c.y - a.y) + c2 * (a.y - b.y)) / d;
        double y = (a2 * (c.x - b.x) + b2 * (a.x - c.x) + c2 * (b.x - a.x)) / d;
        return new Point2D.Float((float) x, (float) y);
    }

    private final void wedge(boolean filled, float[] p, int n) throws Exception {
        if (n < 3) {
            return;
        }
        // The radius is scaled like an x offset, so only the x factor applies.
        float radius = toPlotter(p[0], 0F, true).x;
        float startAngle = p[1];
        float sweep = p[2];
        float chord = n > 3 ? p[3] : chordAngle;
        Point2D.Float center = getPenPosition();
        // The start angle is in degrees from the positive x axis.
        double a = Math.toRadians(startAngle);
        Point2D.Float first = new Point2D.Float((float) (center.x + radius * Math.cos(a)),
                                                (float) (center.y + radius * Math.sin(a)));
        Point2D.Float[] arc = ArcElement.flatten(center, first, sweep, chord);
        // The outline starts at the center (the element's start), then runs along the rim from the
        // start angle through the sweep.
        Point2D.Float[] points = new Point2D.Float[arc.length + 1];
        points[0] = first;
        System.arraycopy(arc, 0, points, 1, arc.length);
        HpglState s = snapshot();
        s.penDown = true;
        if (filled && s.fillSetting == null) {
            s.setFillType(1, -1F, -1F);
        }
        add(new PolylineElement(s, center, points, filled));
        // The pen stays at the center.
        penPosition = center;
    }

    private final void bezier(boolean abs, float[] p, int n) throws Exception {
        // Only whole curves count: six values make three points, so 14 values make two curves and
        // the last two are ignored.
        int count = (n / 6) * 3;
        if (count == 0) {
            return;
        }
        Point2D.Float start = getPenPosition();
        Point2D.Float[] points = new Point2D.Float[count];
        Point2D.Float base = start;
        for (int i = 0; i < count; i++) {
            float x = p[i * 2];
            float y = p[i * 2 + 1];
            if (abs) {
                points[i] = toPlotter(x, y, false);
            } else {
                Point2D.Float d = toPlotter(x, y, true);
                // relative control points of a curve refer to the start of that curve
                points[i] = new Point2D.Float(base.x + d.x, base.y + d.y);
            }
            // The end of each curve becomes the base for the relative points of the next one.
            if (i % 3 == 2) {
                base = points[i];
            }
        }
        add(new BezierElement(snapshot(), start, points));
        penPosition = new Point2D.Float(points[count - 1].x, points[count - 1].y);
    }

    // ---------------------------------------------------------------------------------------
    // Polygon mode and the path
    // ---------------------------------------------------------------------------------------

    private final HpglBuilder builder() {
        return driver.getPathBuilder();
    }

    private final void polygonMode(int mode) throws Exception {
        if (mode == 0) {
            // The open path is flushed and the polygon buffer emptied before collecting; the pen
            // position is the first subpolygon start.
            flushPath();
            builder().clearPolygon();
            polygonMode = true;
            subpolygonStart = getPenPosition();
        } else if (polygonMode) {
            // close the subpolygon; PM2 also ends polygon mode
            Point2D.Float last = getPenPosition();
            // A subpolygon not ending where it started gets a closing element between its last
            // point and its start.
            if (subpolygonStart != null && !last.equals(subpolygonStart)) {
                HpglState s = snapshot();
                s.penDown = true;
                addPolygon(new PieElement(s, subpolygonStart, last, null));
            }
            subpolygonStart = getPenPosition();
            if (mode == 2) {
                polygonMode = false;
            }
        }
    }

    private final void drawPolygon(boolean outline) throws Exception {
        HpglBuilder b = builder();
        // EP and FP only draw with the path builder and a collected polygon; otherwise they do
        // nothing.
        if (b instanceof XifPathBuilder && !b.getPolygon().isEmpty()) {
            // Flushing before and after gives the polygon a path of its own.
            flushPath();
            HpglState s = snapshot();
            // FP without FT fills solid; EP outlines with the state as it is.
            if (!outline && s.fillSetting == null) {
                s.setFillType(1, -1F, -1F);
            }
            ((XifPathBuilder) b).buildPath(s, outline);
            flushPath();
        }
    }

    private final void addPolygon(HpglElement element) {
        builder().addPolygonElement(element);
    }

    /** Hands an element to the polygon buffer or the path builder. */
    private final void add(HpglElement element) throws Exception {
        // In polygon mode every element, pen-up moves included, goes to the polygon buffer.
        if (polygonMode) {
            addPolygon(element);
            return;
        }
        HpglBuilder b = builder();
        if (b == null) {
            return;
        }
        // Pen-up moves are not drawn; filled shapes draw even with the pen up.
        boolean draws = element.isFilled() || element.getState().isPenDown();
        if (!draws) {
            // a pen-up move ends the connected path
            lastDrawnEnd = null;
            return;
        }
        Point2D.Float start = element.getStartPoint();
        // An element joins the open path only when it starts where the last one ended; rectangles
        // and wedges always start a new path.
        if (lastDrawnEnd == null || start == null || !lastDrawnEnd.equals(start)
            || element.getType() == HpglElement.RECTANGLE || element.getType() == HpglElement.POLYLINE) {
            flushPath();
        }
        b.appendCommand(element);
        // The pen position after the element, matched against the next element's start.
        lastDrawnEnd = getPenPosition();
    }

    /** Adds the open path to the page. */
    public void flushPath() throws Exception {
        // Cleared even when nothing is flushed, so the next element starts a new path.
        lastDrawnEnd = null;
        HpglBuilder b = builder();
        if (b instanceof XifPathBuilder && driver.getPageBuilder() instanceof XifPageBuilder) {
            ((XifPageBuilder) driver.getPageBuilder()).addVector(this, (XifPathBuilder) b);
            ((XifPathBuilder) b).clearElement();
        }
    }

    /**
     * RF: a user-defined fill pattern of width by height pixels, one parameter (0 or a pen) per
     * pixel.
     */
    public void definePattern(float[] p, int n) {
        if (n < 3) {
            return;
        }
        // RF numbers patterns 1 to 8, stored at 0 to 7.
        int index = Math.round(p[0]) - 1;
        int width = Math.round(p[1]);
        int height = Math.round(p[2]);
        // A bad index or size leaves the pattern as it was.
        if (index < 0 || index >= 8 || width <= 0 || height <= 0) {
            return;
        }
        // One bit per pixel, rows padded to whole bytes, leftmost pixel in the high bit: width 10
        // gives 2 bytes per row and pixel 9 is bit 0x40 of the second byte.
        int bytesPerRow = (width + 7) / 8;
        byte[] bits = new byte[bytesPerRow * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                int k = 3 + y * width + x;
                // Pixels past the values given stay clear; any non-zero pen sets the pixel.
                if (k < n && Math.round(p[k]) != 0) {
                    bits[y * bytesPerRow + (x >> 3)] |= (byte) (0x80 >> (x & 7));
                }
            }
        }
        patterns[index] = bits;
        patternSizes[index] = new Point(width, height);
    }
}
