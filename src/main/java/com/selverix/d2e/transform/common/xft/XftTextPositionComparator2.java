package com.selverix.d2e.transform.common.xft;

import com.selverix.d2e.transform.common.xif.XifTextElement;

import java.awt.Point;
import java.util.Comparator;

/**
 * Compares a XifTextElement with a Point in either argument order and flips the sign when the
 * Point comes first, so a sort or search can pass them either way round.
 */
public class XftTextPositionComparator2 implements Comparator {

    private int m_baseLineThreshold = 0;

    public XftTextPositionComparator2(int baseLineThreshold) {
        // A negative threshold is clamped to 0, so the same-row band is never inverted.
        if (baseLineThreshold < 0) {
            m_baseLineThreshold = 0;
        }
        else {
            m_baseLineThreshold = baseLineThreshold;
        }
    }

    /**
     * Compares its two arguments for order.  Returns a negative integer, zero, or a positive integer as the first
     * argument is less than, equal to, or greater than the second.
     *
     * @param arg1 An object to compare with the arg2
     * @param arg2 An object to compare with the arg1
     * @return The value <0 if arg1 is less than arg2; 0 if arg1 = arg2; and >0 if arg1 is greater than arg2
     */

    public int compare(Object arg1, Object arg2) {
        XifTextElement textElement = null;
        Point point = null;
        boolean reverseReturn = false;

        // Since the order of the parameters can vary do some
        // checking here so we know which is which
        if((arg2 instanceof XifTextElement) && (arg1 instanceof Point)) {
            reverseReturn = true;
            textElement = (XifTextElement)arg2;
            point = (Point)arg1;
        }
        else {
            textElement = (XifTextElement)arg1;
            point = (Point)arg2;
        }


        int result = -1;

        int textX = textElement.getPrintDirectionBaselineX();
        int textY = textElement.getPrintDirectionBaselineY();


        // Only an exact match of both coordinates gives 0; a point within the threshold band but
        // not exact is never equal.
        if((textY == point.y) && (textX == point.x))
        {
            result = 0;
        }
        // If the current point is above the Text Element
        // don't care about X
        else if(point.y < (textY - m_baseLineThreshold)) {
           result = 1;
        }
        // If not above the Text Element make sure it is on the same line,
        // based on threshold, and check the X
        else if((point.y >= (textY - m_baseLineThreshold)) && (point.y <= (textY + m_baseLineThreshold))){
            // Ties on x inside the band but with a different y also give 1, so the text is placed
            // after a point at the same x.
            if(point.x <= textX) {
                result = 1;
            }
        }


        // Negating keeps the sign relative to the argument order. For example, 1 becomes -1 when
        // the Point is arg1.
        if(reverseReturn)
            result = -1 * result;

        return result;
    }


    /**
     * Indicates whether some other object is "equal to" this Comparator.  This method must obey the general
     * contract of Object.equals(Object).  Additionally, this method can return true only if the specified Object
     * is also a comparator and it imposes the same ordering as this comparator. Thus,
     * compare(a, b)==0 implies that compare(a, b)==0 (and vice-versa).
     *
     * @param obj the reference object with which to compare.
     * @return true only if the specified object is also a comparator and it imposes the same ordering as this
     *     comparator.
     */

    @Override
    public boolean equals(Object obj)
    {
        return false;
    }
}
