package com.selverix.d2e.transform.component.pdf.common;

import com.selverix.d2e.util.D2eByteArrayOutputStream;

import java.io.IOException;

/**
 * A PDF real object, written in decimal form without exponent.
 */
public class PdfReal extends PdfNumber {

    /** Decimals written by default */
    public static final int DEFAULT_PRECISION = 5;

    private final double m_value;
    /**
     * Number of decimals passed to formatReal; only the three-argument constructor sets another
     * value.
     */
    private int m_precision = DEFAULT_PRECISION;

    public PdfReal(double value) {
        m_value = value;
    }

    public PdfReal(float value) {
        // The float is widened to double exactly, so 0.1f is stored as 0.10000000149011612.
        m_value = value;
    }

    public PdfReal(double value, int precision) {
        m_value = value;
        m_precision = precision;
    }

    /**
     * @return the value
     */
    public double realValue() {
        return m_value;
    }

    @Override
    public double doubleValue() {
        return m_value;
    }

    @Override
    public int writeTo(D2eByteArrayOutputStream stream) throws IOException {
        return write(stream, formatReal(m_value, m_precision));
    }

    @Override
    public String toString() {
        return formatReal(m_value, m_precision);
    }
}
