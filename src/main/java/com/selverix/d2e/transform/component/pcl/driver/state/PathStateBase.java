package com.selverix.d2e.transform.component.pcl.driver.state;

import com.selverix.d2e.transform.component.pcl.driver.BaseDriver;
import com.selverix.d2e.transform.component.pcl.driver.PclDriverBase;
import com.selverix.d2e.util.debug.Debug;

import java.awt.Point;
import java.util.ArrayList;

/**
 * Records the operations of a path (moves, lines, curves, rectangles) in user coordinates until
 * the path is painted; a closed subpath remembers where it closes.
 */
public class PathStateBase extends PclDriverBase {

    protected Tracer debugContext = new Tracer(Debug.getDC("com.selverix.d2e.transform.component.pcl.driver.state.PathStateBase"));

    private final ArrayList<PathOp> ops = new ArrayList<PathOp>();
    private boolean closing = false;
    private int closeX = 0;
    private int closeY = 0;
    private int currentX = 0;
    private int currentY = 0;

    public PathStateBase(BaseDriver driver) {
        super(driver);
    }

    @Override
    public void reset() {
        newPath();
    }

    public void newPath() {
        ops.clear();
        // Only the ops and the closing flag are cleared; the current point and the close point
        // stay.
        closing = false;
    }

    public void moveTo(int x, int y) {
        ops.add(new MoveOp(x, y));
        // A move starts a new subpath, so it is also the point that subpath closes at.
        closeX = currentX = x;
        closeY = currentY = y;
    }

    public void lineTo(int[] points) {
        if (points.length < 2) {
            return;
        }
        // The current point goes in as the line's start; afterwards it moves to the last x,y pair.
        // Fewer than one pair is ignored.
        ops.add(new LineOp(currentX, currentY, points));
        currentX = points[points.length - 2];
        currentY = points[points.length - 1];
    }

    public void curveTo(int[] points) {
        if (points.length < 6) {
            return;
        }
        ops.add(new CurveOp(currentX, currentY, points));
        // Only whole curves of six values move the current point: with 14 values n is 12, so
        // values 10 and 11 become the current point.
        int n = (points.length / 6) * 6;
        currentX = points[n - 2];
        currentY = points[n - 1];
    }

    public void rectangle(int x, int y, int width, int height) {
        // A rectangle moves neither the current point nor the close point.
        ops.add(new RectOp(x, y, width, height));
    }

    public int getOpCount() {
        return ops.size();
    }

    public PathOp getOp(int i) {
        return ops.get(i);
    }

    public boolean needsClosing() {
        return closing;
    }

    /** The point the path closes at, user coordinates. */
    public void setClosePoint(Point p) {
        p.x = closeX;
        p.y = closeY;
    }
}
