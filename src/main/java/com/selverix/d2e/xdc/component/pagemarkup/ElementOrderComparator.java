package com.selverix.d2e.xdc.component.pagemarkup;

import com.selverix.d2e.transform.common.xif.XifGraphicElement;

import java.util.Comparator;

// Element ordering comparator. This comparator is used to order
// elements by their bounding box, first by Y and then by X.
//
/**
 * Elements are sorted in Y ascending and X ascending order
 */
public class ElementOrderComparator implements Comparator {
    /**
     * Stateless shared instance.
     */
    static ElementOrderComparator instance = new ElementOrderComparator();

    public static ElementOrderComparator getInstance() {
        return instance;
    }

    // Element ordering comparator. Elements are sorted in Y ascending
    // and X ascending order. Elements whose Y differs by less than 1000
    // are considered to be equal.
    public int compare(Object o1, Object o2) {
        XifGraphicElement e1 = (XifGraphicElement) o1;
        XifGraphicElement e2 = (XifGraphicElement) o2;
        // Differences under 1000 count as equal, so the ordering is not transitive: 0, 900 and
        // 1800 give equal, equal, unequal. Sort results can then depend on input order.
        int result = e1.getBboxY() - e2.getBboxY();
        if (result != 0) {
            if (Math.abs(result) < 1000)
                result = 0;
            return result;
        }
        result = e1.getBboxX() - e2.getBboxX();
        if (Math.abs(result) < 1000)
            result = 0;
        return result;
    }
}
