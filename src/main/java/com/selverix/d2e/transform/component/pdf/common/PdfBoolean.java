package com.selverix.d2e.transform.component.pdf.common;

import com.selverix.d2e.util.D2eByteArrayOutputStream;

import java.io.IOException;

/**
 * A PDF boolean object, written as true or false.
 */
public class PdfBoolean extends PdfObject {

    /**
     * These two instances are shared. valueOf returns one of them, and duplicate returns this,
     * because the value can never change.
     */
    public static final PdfBoolean TRUE = new PdfBoolean(true);
    public static final PdfBoolean FALSE = new PdfBoolean(false);

    private static final byte[] TRUE_BYTES = toBytes("true");
    private static final byte[] FALSE_BYTES = toBytes("false");

    private final boolean m_value;

    public PdfBoolean(boolean value) {
        super(BOOLEAN);
        m_value = value;
    }

    public static PdfBoolean valueOf(boolean value) {
        return value ? TRUE : FALSE;
    }

    public boolean booleanValue() {
        return m_value;
    }

    public boolean getValue() {
        return m_value;
    }

    @Override
    public int writeTo(D2eByteArrayOutputStream stream) throws IOException {
        return write(stream, m_value ? TRUE_BYTES : FALSE_BYTES);
    }

    @Override
    public boolean isEncryptable() {
        return false;
    }

    @Override
    public PdfObject duplicate() {
        return this;
    }

    @Override
    public boolean equals(Object o) {
        return (o instanceof PdfBoolean) && ((PdfBoolean) o).m_value == m_value;
    }

    @Override
    public int hashCode() {
        // Uses the same values as Boolean.hashCode, so equal objects always hash alike.
        return m_value ? 1231 : 1237;
    }

    @Override
    public String toString() {
        return m_value ? "true" : "false";
    }
}
