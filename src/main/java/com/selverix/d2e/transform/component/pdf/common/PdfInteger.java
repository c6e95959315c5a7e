package com.selverix.d2e.transform.component.pdf.common;

import com.selverix.d2e.util.D2eByteArrayOutputStream;

import java.io.IOException;

/**
 * A PDF integer object. Instances are immutable; of() shares the small values.
 */
public class PdfInteger extends PdfNumber {

    /**
     * Holds -1 to 1023 at index value + 1: of(7) returns CACHE[8], of(1023) is shared, and
     * of(1024) creates a new instance.
     */
    private static final PdfInteger[] CACHE = new PdfInteger[1025];
    static {
        for (int i = 0; i < CACHE.length; i++) {
            CACHE[i] = new PdfInteger(i - 1);
        }
    }

    /**
     * Index 1, because index 0 holds -1.
     */
    public static final PdfInteger ZERO = CACHE[1];
    public static final PdfInteger ONE = CACHE[2];

    private final int m_value;

    /**
     * Instances made here are never the shared ones, so compare values rather than identity.
     */
    public PdfInteger(int value) {
        m_value = value;
    }

    /**
     * Returns a shared instance for the value.
     */
    public static PdfInteger of(int value) {
        // Covers -1 through CACHE.length - 2, the range filled by the static block.
        if (value >= -1 && value < CACHE.length - 1) {
            return CACHE[value + 1];
        }
        return new PdfInteger(value);
    }

    /**
     * Returns the value.
     */
    @Override
    public int intValue() {
        return m_value;
    }

    /**
     * @return the int value
     */
    public int getValue() {
        return m_value;
    }

    @Override
    public double doubleValue() {
        // Every int converts to double exactly.
        return m_value;
    }

    @Override
    public int writeTo(D2eByteArrayOutputStream stream) throws IOException {
        return write(stream, Integer.toString(m_value));
    }

    @Override
    public String toString() {
        return Integer.toString(m_value);
    }
}
