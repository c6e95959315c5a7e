package com.selverix.d2e.transform.component.pdf.common;

import com.selverix.d2e.util.D2eByteArrayOutputStream;

import java.io.IOException;

/**
 * Bytes written to the output as they are, for syntax that is already formatted
 * (a padded offset, a prepared array body).
 */
public class PdfRaw extends PdfObject {

    private final byte[] m_bytes;

    public PdfRaw(byte[] bytes) {
        super(0);
        // A null argument becomes an empty array, so writeTo, equals and hashCode never meet null.
        m_bytes = bytes == null ? new byte[0] : bytes;
    }

    public PdfRaw(String text) {
        this(toBytes(text));
    }

    /**
     * Returns the held array itself; changing it changes what is written and the hash code.
     */
    public byte[] getBytes() {
        return m_bytes;
    }

    @Override
    public int writeTo(D2eByteArrayOutputStream stream) throws IOException {
        return write(stream, m_bytes);
    }

    @Override
    public boolean isEncryptable() {
        return false;
    }

    @Override
    public PdfObject duplicate() {
        // Treated as immutable, so a duplicate may share the instance.
        return this;
    }

    @Override
    public boolean equals(Object o) {
        return (o instanceof PdfRaw) && java.util.Arrays.equals(((PdfRaw) o).m_bytes, m_bytes);
    }

    @Override
    public int hashCode() {
        return java.util.Arrays.hashCode(m_bytes);
    }

    @Override
    public String toString() {
        return toPdfString();
    }
}
