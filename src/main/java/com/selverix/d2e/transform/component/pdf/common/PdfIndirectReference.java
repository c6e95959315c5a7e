package com.selverix.d2e.transform.component.pdf.common;

import com.selverix.d2e.util.D2eByteArrayOutputStream;

import java.io.IOException;

/**
 * A reference to an indirect object (ISO 32000-1, 7.3.10), written as "n g R".
 * A reference made for a writer host may carry a provisional number (linearized output); it is
 * then written resolved when the host knows the real number, otherwise as a blank placeholder
 * that the host patches once the numbering is final.
 */
public class PdfIndirectReference extends PdfObject implements PdfNumberedObject {

    /** Width reserved for a number patched in later */
    private static final byte[] PLACEHOLDER = toBytes("            ");
    /**
     * Follows the number and generation, as in "5 0 R".
     */
    private static final byte[] REF_SUFFIX = toBytes(" R");

    private int m_objectNumber;
    private int m_generation;
    /**
     * Not serialized, so a deserialized reference writes its stored number without any mapping.
     */
    private transient PdfWriterHost m_host;

    public PdfIndirectReference(int objectNumber) {
        super(INDIRECT);
        m_objectNumber = objectNumber;
    }

    public PdfIndirectReference(int objectNumber, int generation) {
        super(INDIRECT);
        m_objectNumber = objectNumber;
        m_generation = generation;
    }

    /**
     * A reference with a host may hold a provisional number that is mapped or patched at write
     * time.
     */
    public PdfIndirectReference(int objectNumber, PdfWriterHost host) {
        super(INDIRECT);
        m_objectNumber = objectNumber;
        m_host = host;
    }

    public int getObjectNumber() {
        return m_objectNumber;
    }

    public void setObjectNumber(int objectNumber) {
        m_objectNumber = objectNumber;
    }

    /**
     * A null argument throws NullPointerException when it is unboxed.
     */
    public void setObjectNumber(Integer objectNumber) {
        m_objectNumber = objectNumber.intValue();
    }

    @Override
    public int writeTo(D2eByteArrayOutputStream stream) throws IOException {
        int id = m_objectNumber;
        int count = 0;
        // With linearized output, a negative number or one above the host's offset base counts as
        // provisional and is never written as it stands.
        if (m_host != null && m_host.isLinearized() && (id < 0 || id > m_host.getIdOffsetBase())) {
            // Without flushing, the number is resolved now; a mapping already known takes
            // precedence over asking the host to resolve it.
            if (!m_host.isFlushEnabled()) {
                Integer mapped = m_host.findMappedId(id);
                id = (mapped != null) ? mapped.intValue() : m_host.resolveId(id);
            } else {
                // The offset is taken before the placeholder is written, so the host can overwrite
                // exactly those twelve spaces later; any int, sign included, fits in twelve
                // characters.
                m_host.recordOffset(stream.size(), id);
                count += write(stream, PLACEHOLDER);
                count += write(stream, " " + m_generation);
                count += write(stream, REF_SUFFIX);
                // The returned count covers the full placeholder width, not the length of the
                // number that will be patched in.
                return count;
            }
        } else if (m_host != null && id < 0) {
            Integer mapped = m_host.findMappedId(id);
            if (mapped != null) {
                id = mapped.intValue();
            }
        }
        count += write(stream, id + " " + m_generation);
        count += write(stream, REF_SUFFIX);
        return count;
    }

    @Override
    public boolean isEncryptable() {
        // References are written as plain numbers and are never encrypted.
        return false;
    }

    @Override
    public PdfObject duplicate() {
        PdfIndirectReference r = new PdfIndirectReference(m_objectNumber, m_generation);
        // The copy keeps the host, so it maps and patches its number the same way the original
        // does.
        r.m_host = m_host;
        return r;
    }

    @Override
    public boolean equals(Object o) {
        // Equality ignores the host, so a provisional reference equals any other reference with
        // the same number and generation.
        return (o instanceof PdfIndirectReference) && ((PdfIndirectReference) o).m_objectNumber == m_objectNumber
                && ((PdfIndirectReference) o).m_generation == m_generation;
    }

    @Override
    public int hashCode() {
        // Consistent with equals; "5 0 R" hashes to 5 * 31 + 0 = 155.
        return m_objectNumber * 31 + m_generation;
    }

    @Override
    public String toString() {
        // Shows the stored number, which may still be provisional.
        return m_objectNumber + " " + m_generation + " R";
    }
}
