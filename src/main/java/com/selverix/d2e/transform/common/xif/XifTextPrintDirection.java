package com.selverix.d2e.transform.common.xif;

/**
 * Contains the measurement, in degrees, toward the text is being printed.
 * <p/>
 * Since an instance of this class will not survive deserialization or cloning it is acceptable the use
 * a reference comparison as in (this == other) instead of using equals().
 */
public class XifTextPrintDirection {

    // The 4 standard values for text print direction.  Note that each of the
    // following instances can only be instantiated one time.
    public static final int LEFT_TO_RIGHT_DEGREES = 0;
    public static final int TOP_TO_BOTTOM_DEGREES = 90;
    public static final int RIGHT_TO_LEFT_DEGREES = 180;
    public static final int BOTTOM_TO_TOP_DEGREES = 270;
    /**
     * Use this constant for identifying the direction of text that is being printed normally.
     */
    public static final XifTextPrintDirection LEFT_TO_RIGHT = new XifTextPrintDirection(LEFT_TO_RIGHT_DEGREES, "LeftToRight-Portrait-0");
    public static final XifTextPrintDirection RIGHT_TO_LEFT = new XifTextPrintDirection(RIGHT_TO_LEFT_DEGREES, "RightToLeft-InversePortrait-180");
    public static final XifTextPrintDirection BOTTOM_TO_TOP = new XifTextPrintDirection(BOTTOM_TO_TOP_DEGREES, "BottomToTop-Landscape-270");
    public static final XifTextPrintDirection TOP_TO_BOTTOM = new XifTextPrintDirection(TOP_TO_BOTTOM_DEGREES, "TopToBottom-InverseLandscape-90");

    private final int m_degrees;
    private final String m_description;

    /**
     * Cache of the instances for degrees that are not one of the 4 standard instances of this class.
     * For example 60 degrees print direction.
     */
    private static XifTextPrintDirection[] m_arrayForNonStandard = null;

    private XifTextPrintDirection(int degrees, String description) {
        m_degrees = degrees;
        m_description = description;
        return;
    }





    /**
     * The measurement, in degrees, of the direction of the text.
     *
     * @return the measurement, in degrees, of the text print direction
     */
    public int getDegrees() {
        return m_degrees;
    }

    /**
     * To be used for debugging purposes.
     *
     * @return a description of this direction.
     */
    public String getDescription() {
        return m_description;
    }

    /**
     * Compares this instance with the passed instance.
     * This is sufficient since for each of there directions there will only be one instance created.
     *
     * @param otherInstance is the instance to be compared with this.
     * @return true if and only if this == otherInstance.
     */
    public boolean equals(XifTextPrintDirection otherInstance) {
        // This overloads rather than overrides Object.equals, so collections still use
        // Object.equals; both behave as identity here.
        return (this == otherInstance);
    }

    public String toString() {
        return m_description;
    }

    /**
     * Returns the XifTextPrintDirection instance for the passed degrees, taken modulo 360.
     * The degrees need not be any of the standard 0, 90, 180, 270, but they may be.
     *
     * @param degrees corresponding to a print direction.
     * @return a corresponding XifTextPrintDirection instance.
     */
    public static XifTextPrintDirection getInstanceForDegrees(final int degrees) {

        // Normalize to the range 0 - 359
        int resultDegrees = degrees;
        // Java's remainder keeps the sign, so -90 becomes -90 here and 270 after the adjustment
        // below.
        resultDegrees %= 360;
        if (resultDegrees < 0)
            resultDegrees = 360 + resultDegrees;

        final XifTextPrintDirection resultDirection;
        if (resultDegrees == 0) resultDirection = LEFT_TO_RIGHT;
        else if (resultDegrees == 180) resultDirection = RIGHT_TO_LEFT;
        else if (resultDegrees == 90) resultDirection = TOP_TO_BOTTOM;
        else if (resultDegrees == 270) resultDirection = BOTTOM_TO_TOP;
            // Non-standard direction, use a cached instance.
        else {
            // Ensure our cache initialized.
            if (m_arrayForNonStandard == null) {
                // Double-checked creation under the BOTTOM_TO_TOP lock; the field is not volatile,
                // so the lock is what guarantees a single array.
                synchronized (BOTTOM_TO_TOP) {
                    if (m_arrayForNonStandard == null) {
                        // 360 slots cover every normalized degree from 0 to 359; the four standard
                        // slots stay null.
                        m_arrayForNonStandard = new XifTextPrintDirection[360];
                    }
                }
            }
            final XifTextPrintDirection nonstandardDirection;
            // This unlocked read may miss an entry just written by another thread; the locked
            // second check then prevents a duplicate instance.
            nonstandardDirection = m_arrayForNonStandard[resultDegrees];
            if (nonstandardDirection != null)
                resultDirection = nonstandardDirection;
            else {
                // Creation happens under the lock so each non-standard degree gets exactly one
                // instance, which identity comparison in equals relies on.
                synchronized (BOTTOM_TO_TOP) {
                    if (m_arrayForNonStandard[resultDegrees] != null)
                        // 2nd check (after the synchronized)
                        resultDirection = m_arrayForNonStandard[resultDegrees];
                    else {
                        // Cache miss, create an instance.  Add an entry to cache.
                        resultDirection = new XifTextPrintDirection(resultDegrees, "NonSandard--" + resultDegrees);
                        m_arrayForNonStandard[resultDegrees] = resultDirection;
                    }
                }
            }
        }
        return resultDirection;
    }
}
