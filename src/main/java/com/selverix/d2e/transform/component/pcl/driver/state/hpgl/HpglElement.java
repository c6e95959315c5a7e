package com.selverix.d2e.transform.component.pcl.driver.state.hpgl;

import java.awt.geom.Point2D;

/**
 * One drawing element of HP-GL/2, in plotter units (1016 per inch, y upwards), with a copy of the
 * pen state it was drawn with.
 */
public abstract class HpglElement {

    public static final int LINE = 0;
    public static final int ARC = 2;
    public static final int BEZIER = 3;
    public static final int RECTANGLE = 4;
    public static final int POLYLINE = 5;
    public static final int PIE = 11;

    /**
     * The copy of the state made when the element was created, holding its pen, width, line and
     * fill settings.
     */
    private final HpglState state;
    private final Point2D.Float startPoint;
    private final boolean filled;

    protected HpglElement(HpglState state, Point2D.Float startPoint, boolean filled) {
        this.state = state;
        this.startPoint = startPoint;
        this.filled = filled;
    }

    /** The element type: 0 line, 2 arc, 3 bezier, 4 rectangle, 5 polyline, 11 pie. */
    public abstract int getType();

    /** The pen state the element was drawn with. */
    public HpglState getState() {
        return state;
    }

    /** The pen position the element starts from. */
    public Point2D.Float getStartPoint() {
        return startPoint;
    }

    /** True for filled shapes (RA, RR, WG, filled polygons). */
    public boolean isFilled() {
        return filled;
    }
}
