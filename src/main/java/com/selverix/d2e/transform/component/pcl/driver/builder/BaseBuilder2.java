package com.selverix.d2e.transform.component.pcl.driver.builder;

import com.selverix.d2e.transform.component.pcl.driver.BaseDriver;

import java.awt.Point;

/**
 * A rectangle builder that keeps the size of the pending area in device units.
 */
public class BaseBuilder2 extends RectangleOperation {

    /** The pending area size: width in x, height in y, device units. */
    protected Point position = new Point(0, 0);

    public BaseBuilder2(BaseDriver driver) {
        super(driver);
    }

    /** Sets the size of the next area, device units. */
    public void setSize(int width, int height) {
        // Both dimensions are replaced as given, with no range check, so a zero or negative size
        // is stored too.
        position.x = width;
        position.y = height;
    }

    public Point getSize() {
        // A copy, so a caller cannot change the pending size through the returned point.
        return new Point(position);
    }
}
