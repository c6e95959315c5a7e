package com.selverix.d2e.transform.component.pcl.driver.state;

import java.awt.Point;

/** Moves the current point, starting a new subpath. */
public class MoveOp extends PathOp {

    public MoveOp(int x, int y) {
        // The single x, y pair is at index 0.
        super(new int[] { x, y });
    }

    @Override
    public int getType() {
        return MOVE;
    }

    public void readInto(Point p) {
        readInto(p, 0);
    }
}
