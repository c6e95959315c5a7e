package com.selverix.d2e.transform.component.pcl.driver.state;

import java.awt.Point;

/** Cubic Bezier curves from a start point: three points per curve. */
public class CurveOp extends PathOp {

    private final int startX;
    private final int startY;

    public CurveOp(int startX, int startY, int[] points) {
        super(points);
        this.startX = startX;
        this.startY = startY;
    }

    @Override
    public int getType() {
        return CURVE;
    }

    /**
     * The start point is written into the caller's point p.
     */
    public void readStart(Point p) {
        p.x = startX;
        p.y = startY;
    }

    public int getPointCount() {
        // Only whole curves count, at 6 coordinates each. For example, 14 coordinates give 2
        // curves and 6 points.
        return (coords.length / 6) * 3;
    }
}
