package com.selverix.d2e.transform.component.pdf.common;

import com.selverix.d2e.util.D2eByteArrayOutputStream;

import java.io.IOException;

/**
 * A PDF rectangle (ISO 32000-1, 7.9.5) given by two corners, written as
 * [llx lly urx ury] with the corners normalised.
 */
public class PdfBox extends PdfObject {

    protected double m_llx;
    protected double m_lly;
    protected double m_urx;
    protected double m_ury;

    /**
     * Corners may be given in any order, e.g. (10, 20, 5, 0) gives llx 5, lly 0, urx 10, ury 20.
     */
    public PdfBox(double x1, double y1, double x2, double y2) {
        super(ARRAY);
        m_llx = Math.min(x1, x2);
        m_lly = Math.min(y1, y2);
        m_urx = Math.max(x1, x2);
        m_ury = Math.max(y1, y2);
    }

    public double getLowerLeftX() {
        return m_llx;
    }

    public double getLowerLeftY() {
        return m_lly;
    }

    public double getUpperRightX() {
        return m_urx;
    }

    public double getUpperRightY() {
        return m_ury;
    }

    @Override
    public int writeTo(D2eByteArrayOutputStream stream) throws IOException {
        // Each coordinate is formatted with 3 as the precision, but equals compares the full
        // doubles.
        return write(stream, "[" + formatReal(m_llx, 3) + " " + formatReal(m_lly, 3) + " " + formatReal(m_urx, 3) + " "
                + formatReal(m_ury, 3) + "]");
    }

    @Override
    public boolean isEncryptable() {
        return false;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof PdfBox)) {
            return false;
        }
        PdfBox b = (PdfBox) o;
        return b.m_llx == m_llx && b.m_lly == m_lly && b.m_urx == m_urx && b.m_ury == m_ury;
    }

    @Override
    public int hashCode() {
        // The weighted sum is cast to int, so boxes that differ only in fractions can share a
        // hash. Equal boxes always hash alike.
        return (int) (m_llx * 31 + m_lly * 17 + m_urx * 7 + m_ury);
    }

    @Override
    public String toString() {
        return toPdfString();
    }
}
