package com.selverix.d2e.transform.component.pdf.common;

import com.selverix.d2e.util.D2eByteArrayOutputStream;

import java.io.IOException;

/**
 * The PDF null object.
 */
public class PdfNull extends PdfObject {

    /** The one null object */
    public static final PdfNull INSTANCE = new PdfNull();
    /** The one null object */
    public static final PdfNull NULL = INSTANCE;

    /**
     * The bytes are built once and shared by every write of the single instance.
     */
    private static final byte[] NULL_BYTES = toBytes("null");

    private PdfNull() {
        super(PdfObject.NULL);
    }

    @Override
    public int writeTo(D2eByteArrayOutputStream stream) throws IOException {
        return write(stream, NULL_BYTES);
    }

    @Override
    public boolean isEncryptable() {
        return false;
    }

    @Override
    public PdfObject duplicate() {
        // There is only one instance, so it is its own copy.
        return this;
    }

    @Override
    public boolean equals(Object o) {
        // Every null is equal to every other, and the constant hash keeps hashCode consistent with
        // that.
        return o instanceof PdfNull;
    }

    @Override
    public int hashCode() {
        return 0;
    }

    @Override
    public String toString() {
        return "null";
    }
}
