package com.selverix.d2e.transform.component.pdf.common;

import com.selverix.d2e.util.D2eByteArrayOutputStream;

import java.io.IOException;

/**
 * Identifies an object of an input file together with the object it is used from (the page or
 * form that refers to an image), used as a cache key.
 */
public class PdfObjectRef extends PdfObject {

    private final int m_parentId;
    private final int m_objectNumber;

    public PdfObjectRef(int parentId, int objectNumber) {
        super(INDIRECT);
        m_parentId = parentId;
        m_objectNumber = objectNumber;
    }

    public int getParentId() {
        return m_parentId;
    }

    public int getObjectNumber() {
        return m_objectNumber;
    }

    @Override
    public int writeTo(D2eByteArrayOutputStream stream) throws IOException {
        // Only the object number is written, always with generation 0; the parent id takes part in
        // equality and hashing only.
        return write(stream, m_objectNumber + " 0 R");
    }

    @Override
    public boolean equals(Object o) {
        return (o instanceof PdfObjectRef) && ((PdfObjectRef) o).m_parentId == m_parentId
                && ((PdfObjectRef) o).m_objectNumber == m_objectNumber;
    }

    @Override
    public int hashCode() {
        // Example: parent 2 and object 5 give 2 * 31 + 5 = 67.
        return m_parentId * 31 + m_objectNumber;
    }

    @Override
    public String toString() {
        return m_parentId + ":" + m_objectNumber;
    }
}
