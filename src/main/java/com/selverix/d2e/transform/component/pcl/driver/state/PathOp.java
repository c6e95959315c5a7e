package com.selverix.d2e.transform.component.pcl.driver.state;

import java.awt.Point;

/**
 * One operation of a recorded path, in user coordinates: 1 curve, 5 rectangle, 6 line, 7 move.
 */
public abstract class PathOp {

    public static final int CURVE = 1;
    public static final int RECT = 5;
    public static final int LINE = 6;
    public static final int MOVE = 7;

    protected final int[] coords;

    protected PathOp(int[] coords) {
        this.coords = coords;
    }

    public abstract int getType();

    /** Reads point index i of the operation. */
    public void readInto(Point p, int i) {
        // Points are stored as x,y pairs, so point i sits at 2i and 2i+1; point 1 is coords[2],
        // coords[3].
        p.x = coords[i * 2];
        p.y = coords[i * 2 + 1];
    }
}
