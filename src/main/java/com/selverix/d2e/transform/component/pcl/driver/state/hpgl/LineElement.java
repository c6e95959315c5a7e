package com.selverix.d2e.transform.component.pcl.driver.state.hpgl;

import java.awt.geom.Point2D;

/** A straight pen move (PA, PR, PD, PU): drawn when the pen is down. */
public class LineElement extends HpglElement {

    private final Point2D.Float endPoint;

    public LineElement(HpglState state, Point2D.Float start, Point2D.Float end) {
        // Never filled; the start point is the element's position.
        super(state, start, false);
        this.endPoint = end;
    }

    @Override
    public int getType() {
        return LINE;
    }

    public Point2D.Float getEndPoint() {
        return endPoint;
    }
}
