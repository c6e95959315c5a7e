package com.selverix.d2e.transform.component.pdf.common;

import com.selverix.d2e.util.D2eByteArrayOutputStream;

import java.io.IOException;

/**
 * An indirect object (ISO 32000-1, 7.3.10): an object with its number, written as
 * "n g obj ... endobj".
 */
public class PdfIndirectObject extends PdfObject implements PdfNumberedObject {

    /**
     * Written right after "n g", so object 12 generation 0 starts "12 0 obj" and a line break;
     * ENDOBJ begins with a line break so the keyword always sits on its own line.
     */
    private static final byte[] OBJ = toBytes(" obj\n");
    private static final byte[] ENDOBJ = toBytes("\nendobj\n");

    protected int m_objectNumber;
    protected int m_generation;
    protected PdfObject m_object;

    public PdfIndirectObject(int objectNumber, PdfObject object) {
        this(objectNumber, 0, object);
    }

    public PdfIndirectObject(int objectNumber, int generation, PdfObject object) {
        super(INDIRECT);
        m_objectNumber = objectNumber;
        m_generation = generation;
        m_object = object;
    }

    public PdfObject getObject() {
        return m_object;
    }

    public void setObject(PdfObject object) {
        m_object = object;
    }

    public int getObjectNumber() {
        return m_objectNumber;
    }

    public void setObjectNumber(int objectNumber) {
        m_objectNumber = objectNumber;
    }

    /**
     * Writes the object, encrypted when an encryptor is given and the object holds strings or
     * streams.
     * @return the number of bytes written
     */
    public int write(D2eByteArrayOutputStream stream, PdfEncryption encryptor) throws IOException {
        // The header is the object number and generation separated by one space, the form every
        // reference to this object must match.
        int count = write(stream, m_objectNumber + " " + m_generation);
        count += write(stream, OBJ);
        // A missing object is written as the PDF null, so the output is still a complete "n g obj
        // ... endobj".
        PdfObject o = (m_object == null) ? PdfNull.INSTANCE : m_object;
        // Only objects that report themselves encryptable go through the encryptor; all others are
        // written plain even when an encryptor is given.
        if (encryptor != null && o.isEncryptable()) {
            // The key depends on both object number and generation, so changing either after
            // writing makes the written data unreadable.
            count += o.writeAndEncrypt(stream, encryptor.getObjectKey(m_objectNumber, m_generation));
        } else {
            count += o.writeTo(stream);
        }
        count += write(stream, ENDOBJ);
        return count;
    }

    @Override
    public int writeTo(D2eByteArrayOutputStream stream) throws IOException {
        // The cast selects the encryptor overload instead of the other write overloads that a bare
        // null would match; this path never encrypts.
        return write(stream, (PdfEncryption) null);
    }

    /**
     * Writes the contained object only (as inside an object stream).
     */
    public int writeObjectTo(D2eByteArrayOutputStream stream) throws IOException {
        // No "n g obj" wrapper and no encryption here, since objects inside an object stream are
        // written bare.
        PdfObject o = (m_object == null) ? PdfNull.INSTANCE : m_object;
        return o.writeTo(stream);
    }

    @Override
    public String toString() {
        // For display only; this is not the written form and has no endobj.
        return m_objectNumber + " " + m_generation + " obj " + m_object;
    }
}
