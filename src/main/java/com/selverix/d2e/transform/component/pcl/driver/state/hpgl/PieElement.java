package com.selverix.d2e.transform.component.pcl.driver.state.hpgl;

import java.awt.geom.Point2D;

/**
 * The closing of a subpolygon in polygon mode (PM1, PM2): from the start point of the subpolygon
 * the outline goes back to the end point, or to the start when there is none.
 */
public class PieElement extends HpglElement {

    private final Point2D.Float midPoint;
    private final Point2D.Float endPoint;

    public PieElement(HpglState state, Point2D.Float start, Point2D.Float mid, Point2D.Float end) {
        // Never filled, so only the closing outline is drawn.
        super(state, start, false);
        this.midPoint = mid;
        this.endPoint = end;
    }

    @Override
    public int getType() {
        return PIE;
    }

    /** The last point of the subpolygon. */
    public Point2D.Float getMidPoint() {
        return midPoint;
    }

    /** The point the subpolygon closes at; null closes it at its start. */
    public Point2D.Float getEndPoint() {
        return endPoint;
    }
}
