package com.selverix.d2e.xdc.component.pagemarkup;

import com.selverix.d2e.transform.common.xif.XifTextElement;

import java.util.Comparator;

/**
 * Sort elements in order using the baseline of the text element as established
 * by its printing at the given rotation angle
 */
public class TextDirectionComparator implements Comparator {
    /**
     * Shared instances; setTolerance on one changes it for every caller of forDegrees.
     */
    static TextDirectionComparator zeroDegrees = new TextDirectionComparator(0);

    static TextDirectionComparator ninetyDegrees = new TextDirectionComparator(
            90);

    static TextDirectionComparator oneEightyDegrees = new TextDirectionComparator(
            180);

    static TextDirectionComparator twoSeventyDegrees = new TextDirectionComparator(
            270);

    private int degrees = 0; // rotation applied when printed

    private int tolerance = 2000; // baseline comparison tolerance

    /**
     * Create a comparator for the given print rotation.
     */
    public TextDirectionComparator(int degrees) {
        this.degrees = degrees;
    }

    public void setTolerance(int v) {
        tolerance = v;
    }

    public int getTolerance() {
        return tolerance;
    }

    /**
     * Factory method
     */
    public static TextDirectionComparator forDegrees(int degrees) {
        if (degrees == 0)
            return zeroDegrees;
        else if (degrees == 90)
            return ninetyDegrees;
        else if (degrees == 180)
            return oneEightyDegrees;
        else if (degrees == 270)
            return twoSeventyDegrees;
        else
            return null;
    }

    /**
     * Compare method. The algorithm uses the baseline, as oriented by the
     * degrees angle, to locate elements on the same line within a certain
     * tolerance. The baseline is used as the primary comparison for lines.
     * The element's bounding box X or Y coordinate (whichever is appropriate)
     * is used to sort elements with equal or nearly equal baseline locations.
     */
    public int compare(Object o1, Object o2) {
        // Baselines within tolerance, inclusive, count as one line; the secondary bbox key uses a
        // strict 1000. Near-equality makes the order non-transitive.
        int result = 0;
        XifTextElement e1 = (XifTextElement) o1;
        XifTextElement e2 = (XifTextElement) o2;

        if (degrees == 0) {
            result = e1.getBaseLineY() - e2.getBaseLineY();
            if (Math.abs(result) <= tolerance)
                result = 0;
            if (result == 0) {
                result = e1.getBboxX() - e2.getBboxX();
                if (Math.abs(result) < 1000)
                    result = 0;
            }
        } else if (degrees == 90) {
            // At 90 degrees lines run from larger baseline X to smaller, and within a line by
            // ascending Y.
            result = e2.getBaseLineX() - e1.getBaseLineX();
            if (Math.abs(result) <= tolerance)
                result = 0;
            if (result == 0) {
                result = e1.getBboxY() - e2.getBboxY();
                if (Math.abs(result) < 1000)
                    result = 0;
            }
        } else if (degrees == 180) {
            // At 180 degrees both keys are reversed: descending baseline Y, then descending X.
            result = e2.getBaseLineY() - e1.getBaseLineY();
            if (Math.abs(result) <= tolerance)
                result = 0;
            if (result == 0) {
                result = e2.getBboxX() - e1.getBboxX();
                if (Math.abs(result) < 1000)
                    result = 0;
            }
        } else if (degrees == 270) {
            // At 270 degrees the order is ascending baseline X, then descending Y.
            result = e1.getBaseLineX() - e2.getBaseLineX();
            if (Math.abs(result) <= tolerance)
                result = 0;
            if (result == 0) {
                result = e2.getBboxY() - e1.getBboxY();
                if (Math.abs(result) < 1000)
                    result = 0;
            }
        }
        return result;
    }
}
