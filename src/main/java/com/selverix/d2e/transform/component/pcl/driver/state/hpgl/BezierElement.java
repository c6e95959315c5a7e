package com.selverix.d2e.transform.component.pcl.driver.state.hpgl;

import java.awt.geom.Point2D;

/** Cubic Bezier curves (BZ, BR): three control points per curve, the last the end point. */
public class BezierElement extends HpglElement {

    /**
     * Plotter positions after the start point; every three entries make one curve, the third its
     * end.
     */
    private final Point2D.Float[] controlPoints;

    public BezierElement(HpglState state, Point2D.Float start, Point2D.Float[] controlPoints) {
        super(state, start, false);
        this.controlPoints = controlPoints;
    }

    @Override
    public int getType() {
        return BEZIER;
    }

    public Point2D.Float[] getControlPoints() {
        return controlPoints;
    }

    public int getPointCount() {
        return controlPoints.length;
    }
}
