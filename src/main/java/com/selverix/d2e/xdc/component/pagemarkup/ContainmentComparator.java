package com.selverix.d2e.xdc.component.pagemarkup;

import java.awt.Rectangle;
import java.util.Comparator;

// Rectangle containment comparator. Returns 1 after assigning the
// first block as the second block's neighbor if the second block's
// bounds lie within the first block's bounds grown by 4000 on each side.
// Otherwise it returns -1.
class ContainmentComparator implements Comparator {
    static ContainmentComparator instance = new ContainmentComparator();

    public int compare(Object o1, Object o2) {
        // Not a true ordering: it never returns 0 and records a neighbor as a side effect, so it
        // suits a pairwise scan better than a sort.
        PageBlock zone1 = (PageBlock) o1;
        PageBlock zone2 = (PageBlock) o2;
        // Copies the bounds so that growing them leaves zone1 unchanged.
        Rectangle r1 = zone1.getBounds2().getBounds();

        Rectangle r2 = zone2.getBounds2();
        // Grows 4000 on each side, so the width and height grow by 8000.
        r1.grow(4000, 4000);
        if (r1.x <= r2.x && r1.y <= r2.y
                && (r1.x + r1.width) >= (r2.x + r2.width)
                && (r1.y + r1.height) >= (r2.y + r2.height)) {
            zone2.setNeighbor(zone1);
            return 1;
        }
        return -1;
    }

    public static ContainmentComparator getInstance() {
        return instance;
    }
}
