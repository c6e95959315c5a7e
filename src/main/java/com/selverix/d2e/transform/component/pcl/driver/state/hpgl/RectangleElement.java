package com.selverix.d2e.transform.component.pcl.driver.state.hpgl;

import java.awt.geom.Point2D;

/** A rectangle (RA, RR filled; EA, ER edged) from the pen position to the opposite corner. */
public class RectangleElement extends HpglElement {

    private final Point2D.Float[] corners;

    public RectangleElement(HpglState state, Point2D.Float start, Point2D.Float corner, boolean filled) {
        super(state, start, filled);
        // Corners run start, same-row, opposite, same-column: start (0,0) and corner (10,5) give
        // (0,0), (10,0), (10,5), (0,5). New points are made, so later changes to start or corner
        // leave them unchanged.
        this.corners = new Point2D.Float[] {
            new Point2D.Float(start.x, start.y),
            new Point2D.Float(corner.x, start.y),
            new Point2D.Float(corner.x, corner.y),
            new Point2D.Float(start.x, corner.y) };
    }

    @Override
    public int getType() {
        return RECTANGLE;
    }

    /** The four corners, starting at the pen position. */
    public Point2D.Float[] getCorners() {
        return corners;
    }
}
