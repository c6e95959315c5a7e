package com.selverix.d2e.transform.common.xft;

import com.selverix.d2e.transform.common.xif.XifTextElement;
import com.selverix.d2e.transform.common.xif.XifTextPrintDirection;

import java.awt.Point;
import java.util.Comparator;

/**
 * Orders a XifTextElement (first argument) against a Point (second argument); the argument order
 * is fixed and both casts fail on any other types.
 */
public class XftTextPositionComparator implements Comparator
{
    private XifTextPrintDirection m_printDirection;
    private int m_baseLineThreshold;
    /**
     * When true, the print-direction baseline getters are used and the row test is the same for
     * every direction; when false, the raw baseline is compared with per-direction rules.
     */
    private boolean m_usePrintDirBaseline = true;

    /**
     * Constructor for the XftTextPositionComparator object
     *
     * @param baseLineThreshold used to determine whether the baseline of the element is the same as the point
     *     being compared.  The baseline of the element must be within the +/- threshold value of the point Y value
     *     being compared.
     */

    public XftTextPositionComparator (XifTextPrintDirection printDirection, int baseLineThreshold)
    {
        m_printDirection = printDirection;
        m_baseLineThreshold = baseLineThreshold;
    }

    public XftTextPositionComparator (XifTextPrintDirection printDirection, int baseLineThreshold, boolean
            usePrintDirBaseline)
    {
        m_printDirection = printDirection;
        m_baseLineThreshold = baseLineThreshold;
        m_usePrintDirBaseline = usePrintDirBaseline;
    }


    /**
     * Compares its two arguments for order.  Returns a negative integer, zero, or a positive integer as the first
     * argument is less than, equal to, or greater than the second.<p>
     *
     * @param textObject An object to compare with the arg2
     * @param pointObject An object to compare with the arg1
     * @return The value <0 if arg1 is less than arg2; 0 if arg1 = arg2; and >0 if arg1 is greater than arg2
     */

    public int compare (Object textObject, Object pointObject)
    {
        // Stays 0 when no print direction is set, so then only the position result decides the
        // sign.
        int direction = 0;
        // Default -1 means the text sorts before the point: it sits above the point's row, or on
        // the same row to its left.
        int positionResult = -1;
        XifTextElement textElement = (XifTextElement) textObject;
        Point pointElement = (Point) pointObject;


        // If the text element and vector point are oriented the same way...
        if (m_printDirection != null)
        {
            // The difference in degrees is added to the final result, so elements of another
            // orientation sort by their angle, not their position. For example, text at 90 against
            // a comparator at 0 gives 90 + (-1) = 89.
            direction = textElement.getPrintDirection().getDegrees() - m_printDirection.getDegrees();
        }
        if (m_printDirection == null || direction == 0)
        {
            if (m_usePrintDirBaseline)
            {
                int textX = textElement.getPrintDirectionBaselineX();
                int textY = textElement.getPrintDirectionBaselineY();

                // Text more than the threshold below the point is on a later row. With threshold 2
                // and point y 100, text y 103 returns 1.
                if (textY > (pointElement.y + m_baseLineThreshold))
                {
                    positionResult = 1;
                }

// If the text element and vector point are on the same baseline (within a
// threshold)...
                else if (textY > pointElement.y - m_baseLineThreshold)
                {

// If the text element is after the vector point...
                    if (textX > pointElement.x)
                    {
                        positionResult = 1;
                    }

// If the text element is at the vector point...
                    else if (textX == pointElement.x)
                    {
                        positionResult = 0;
                    }
                }
            }
            else
            {

                int textX = textElement.getBaseLineX();
                int textY = textElement.getBaseLineY();

                // A null print direction is handled like left to right, with y as the row axis and
                // x as the reading axis.
                if (m_printDirection == null || m_printDirection == XifTextPrintDirection.LEFT_TO_RIGHT)
                {
                    if (textY > (pointElement.y + m_baseLineThreshold))
                    {
                        positionResult = 1;
                    }

// If the text element and vector point are on the same baseline (within a
// threshold)...
                    else if (textY > pointElement.y - m_baseLineThreshold)
                    {

// If the text element is after the vector point...
                        if (textX > pointElement.x)
                        {
                            positionResult = 1;
                        }

// If the text element is at the vector point...
                        else if (textX == pointElement.x)
                        {
                            positionResult = 0;
                        }
                    }

                }
                else if (m_printDirection == XifTextPrintDirection.BOTTOM_TO_TOP)
                {
                    // For bottom to top text the rows run along x and reading order runs along y.
                    if (textX > (pointElement.x + m_baseLineThreshold))
                    {
                        positionResult = 1;
                    }
                    else if (textX > pointElement.x - m_baseLineThreshold)
                    {
                        if (textY > (pointElement.y))
                        {
                            positionResult = 1;
                        }
                        else if (textY == pointElement.y)
                        {
                            positionResult = 0;
                        }
                    }
                }
                else if (m_printDirection == XifTextPrintDirection.RIGHT_TO_LEFT)
                {
                    // For right to left text both tests are inverted: a smaller y is a later row
                    // and a smaller x is further along the row.
                    if (textY < (pointElement.y - m_baseLineThreshold))
                    {
                        positionResult = 1;
                    }
                    else if (textY < (pointElement.y + m_baseLineThreshold))
                    {
                        if (textX < (pointElement.x))
                        {
                            positionResult = 1;
                        }
                        else if (textX == pointElement.x)
                        {
                            positionResult = 0;
                        }
                    }
                }
                else if (m_printDirection == XifTextPrintDirection.TOP_TO_BOTTOM)
                {
                    // For top to bottom text a smaller x is a later row and a smaller y is further
                    // along the row.
                    if (textX < (pointElement.x - m_baseLineThreshold))
                    {
                        positionResult = 1;
                    }
                    else if (textX < (pointElement.x + m_baseLineThreshold))
                    {
                        if (textY < pointElement.y)
                        {
                            positionResult = 1;
                        }
                        else if (textY == pointElement.y)
                        {
                            positionResult = 0;
                        }
                    }
                }
            }

        }
        // The result is never 0 when the orientations differ, because the position result is -1, 0
        // or 1 and is added to the degree difference.
        return direction + positionResult;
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
    public boolean equals (Object obj) {
        // Always false, so no two comparators are ever treated as imposing the same ordering, not
        // even an instance compared with itself.
        return false;
    }
}
