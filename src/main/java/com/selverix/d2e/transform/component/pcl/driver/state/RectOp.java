package com.selverix.d2e.transform.component.pcl.driver.state;

/** A rectangle of the path. */
public class RectOp extends PathOp {

    public RectOp(int x, int y, int width, int height) {
        // Kept as x, y, width, height, so readInto(Point, i) gives the origin for i 0 and the size
        // for i 1.
        super(new int[] { x, y, width, height });
    }

    @Override
    public int getType() {
        return RECT;
    }

    public void readInto(RectBuffer r) {
        r.set(coords[0], coords[1], coords[2], coords[3]);
    }
}
