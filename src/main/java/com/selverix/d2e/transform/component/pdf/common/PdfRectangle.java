package com.selverix.d2e.transform.component.pdf.common;

/**
 * A rectangle given in XIF units (1/72000 inch, 1/1000 point), written in points:
 * page boxes and annotation rectangles.
 */
public class PdfRectangle extends PdfBox {

    private final int m_x1;
    private final int m_y1;
    private final int m_x2;
    private final int m_y2;

    public PdfRectangle(int x1, int y1, int x2, int y2) {
        // The box gets the corners in the given order, while the fields are sorted. Example: x1 =
        // 10000 and x2 = 4000 give width 6000, never negative.
        super(PdfUnits.toPoints(x1), PdfUnits.toPoints(y1), PdfUnits.toPoints(x2), PdfUnits.toPoints(y2));
        m_x1 = Math.min(x1, x2);
        m_y1 = Math.min(y1, y2);
        m_x2 = Math.max(x1, x2);
        m_y2 = Math.max(y1, y2);
    }

    /**
     * @return the width in XIF units
     */
    public int getWidth() {
        return m_x2 - m_x1;
    }

    /**
     * @return the height in XIF units
     */
    public int getHeight() {
        return m_y2 - m_y1;
    }
}
