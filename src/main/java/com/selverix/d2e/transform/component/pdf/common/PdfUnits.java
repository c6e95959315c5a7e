package com.selverix.d2e.transform.component.pdf.common;

/**
 * Conversion between XIF units (72000 per inch, 1000 per point, y downwards from the top of
 * the page) and PDF user space (points, y upwards from the bottom of the page).
 */
public class PdfUnits {

    /** XIF units per point */
    public static final int UNITS_PER_POINT = 1000;
    /** XIF units per inch */
    public static final int UNITS_PER_INCH = 72000;

    /** page height in XIF units */
    private final int m_pageHeight;

    /**
     * @param pageHeight the page height in XIF units
     */
    public PdfUnits(int pageHeight) {
        m_pageHeight = pageHeight;
    }

    public int getPageHeight() {
        return m_pageHeight;
    }

    /**
     * @return the y coordinate measured from the bottom of the page, in XIF units
     */
    public int toPageY(int y) {
        // The page height minus y flips the axis. For example, with height 792000, y 72000 gives
        // 720000.
        return m_pageHeight - y;
    }

    /**
     * @return the y coordinate measured from the bottom of the page, in XIF units
     */
    public int toPdfY(int y) {
        return m_pageHeight - y;
    }

    /**
     * @return the y coordinate measured from the bottom of the page, in XIF units
     */
    public int convertY(int y) {
        return m_pageHeight - y;
    }

    /**
     * @return the XIF measure in points
     */
    public double toPdfUnits(int measure) {
        return toPoints(measure);
    }

    /**
     * Converts (x, y) pairs: y values are measured from the bottom of the page.
     * @return a new array
     */
    public int[] transform(int[] points) {
        // The input array is left unchanged. Odd indexes are the y values, and the last x of an
        // odd-length array is copied as is.
        int[] r = points.clone();
        for (int i = 1; i < r.length; i += 2) {
            r[i] = m_pageHeight - r[i];
        }
        return r;
    }

    /**
     * @return the XIF measure in points
     */
    public static double toPoints(int measure) {
        // For example, 12500 units give 12.5 points.
        return measure / (double) UNITS_PER_POINT;
    }

    /**
     * @return a pixel measure at the given resolution in points
     */
    public static double pixelsToPoints(int pixels, int dpi) {
        // For example, 300 pixels at 300 dpi give 72 points. A dpi of 0 gives an infinite or NaN
        // result, since this is double division.
        return pixels * 72.0 / dpi;
    }

    /**
     * Scales a measure from one resolution to another.
     */
    public static double scale(int value, int fromDpi, int toDpi) {
        // Computing in double avoids int overflow in value * toDpi.
        return value * (double) toDpi / fromDpi;
    }
}
