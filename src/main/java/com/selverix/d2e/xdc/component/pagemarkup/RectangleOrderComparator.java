package com.selverix.d2e.xdc.component.pagemarkup;

import java.awt.Rectangle;
import java.util.Comparator;

// Rectangle ordering comparator. This comparator is used to order
// rectangles by Y and then by X.
public class RectangleOrderComparator implements Comparator {
    static RectangleOrderComparator instance = new RectangleOrderComparator();

    public static RectangleOrderComparator getInstance() {
        return instance;
    }

    /**
     * Equal rectangles return 1 both ways, which breaks the Comparator contract; never returns 0.
     */
    public int compare(Object o1, Object o2) {
        PageBlock zone1 = (PageBlock) o1;
        PageBlock zone2 = (PageBlock) o2;
        Rectangle r1 = zone1.getBounds2();
        Rectangle r2 = zone2.getBounds2();
        if (r1.y < r2.y)
            return -1;
        else if (r1.y > r2.y)
            return 1;
        else if (r1.x < r2.x)
            return -1;
        else
            return 1;
    }
}
