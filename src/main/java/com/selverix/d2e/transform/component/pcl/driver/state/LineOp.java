package com.selverix.d2e.transform.component.pcl.driver.state;

import java.awt.Point;

/** Lines from a start point through count points. */
public class LineOp extends PathOp {

    private final int startX;
    private final int startY;

    /** points holds x, y pairs. */
    public LineOp(int startX, int startY, int[] points) {
        super(points);
        this.startX = startX;
        this.startY = startY;
    }

    @Override
    public int getType() {
        return LINE;
    }

    /** The start point. */
    public void readInto(Point p) {
        p.x = startX;
        p.y = startY;
    }

    public int getCount() {
        // coords holds only the points after the start, as x, y pairs; with an odd length the last
        // value is not counted.
        return coords.length / 2;
    }
}
