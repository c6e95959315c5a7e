package com.selverix.d2e.transform.component.pcl.driver.state.hpgl;

import java.awt.geom.Point2D;

/**
 * A closed outline from an anchor point through the points and back (wedges WG and EW, with the
 * center as anchor).
 */
public class PolylineElement extends HpglElement {

    private final Point2D.Float anchorPoint;
    private final Point2D.Float[] points;

    public PolylineElement(HpglState state, Point2D.Float anchor, Point2D.Float[] points, boolean filled) {
        // The anchor is both the element position and the first and last point of the closed
        // outline.
        super(state, anchor, filled);
        this.anchorPoint = anchor;
        // The caller's array is stored as is, so later changes to it show here.
        this.points = points;
    }

    @Override
    public int getType() {
        return POLYLINE;
    }

    public Point2D.Float getAnchorPoint() {
        return anchorPoint;
    }

    public Point2D.Float[] getPoints() {
        return points;
    }
}
