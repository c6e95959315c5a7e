package com.selverix.d2e.transform.component.pdf.common;

import com.selverix.d2e.util.D2eByteArrayOutputStream;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * A PDF array object (ISO 32000-1, 7.3.6), written as [ element element ... ].
 */
public class PdfArray extends PdfObject {

    private static final byte[] BEGIN = toBytes("[");
    private static final byte[] END = toBytes("]");

    /**
     * Holds PdfObject elements. Null is accepted and written as the PDF null object.
     */
    protected ArrayList m_list;

    public PdfArray() {
        super(ARRAY);
        m_list = new ArrayList();
    }

    /**
     * Creates an array holding one element.
     */
    public PdfArray(PdfObject element) {
        this();
        m_list.add(element);
    }

    public PdfArray(PdfObject[] elements) {
        this();
        for (int i = 0; i < elements.length; i++) {
            m_list.add(elements[i]);
        }
    }

    public PdfArray(int[] values) {
        this();
        for (int i = 0; i < values.length; i++) {
            m_list.add(PdfInteger.of(values[i]));
        }
    }

    public PdfArray(double[] values) {
        this();
        for (int i = 0; i < values.length; i++) {
            m_list.add(new PdfReal(values[i]));
        }
    }

    public void add(PdfObject element) {
        m_list.add(element);
    }

    public void add(int index, PdfObject element) {
        m_list.add(index, element);
    }

    public void set(int index, PdfObject element) {
        m_list.set(index, element);
    }

    public PdfObject get(int index) {
        return (PdfObject) m_list.get(index);
    }

    /**
     * Removes only the first element equal to the argument. An int argument selects remove(int)
     * instead, which removes by index.
     */
    public boolean remove(PdfObject element) {
        return m_list.remove(element);
    }

    public PdfObject remove(int index) {
        return (PdfObject) m_list.remove(index);
    }

    public boolean contains(PdfObject element) {
        return m_list.contains(element);
    }

    public void clear() {
        m_list.clear();
    }

    public int getSize() {
        return m_list.size();
    }

    public int size() {
        return m_list.size();
    }

    /**
     * @return the live list of the elements
     */
    public List getList() {
        return m_list;
    }

    @Override
    public int writeTo(D2eByteArrayOutputStream stream) throws IOException {
        return writeAndEncrypt(stream, null);
    }

    @Override
    public int writeAndEncrypt(D2eByteArrayOutputStream stream, byte[] encryptionKey) throws IOException {
        // count adds up the bytes each write reports.
        int count = write(stream, BEGIN);
        for (int i = 0; i < m_list.size(); i++) {
            // One space goes between elements, and none after [ or before ], for example [1 2 3].
            if (i > 0) {
                count += write(stream, SPACE);
            }
            PdfObject o = (PdfObject) m_list.get(i);
            // A null element is written as null, so the array keeps its length and element
            // positions.
            if (o == null) {
                o = PdfNull.INSTANCE;
            }
            // The key is passed on so that nested objects are encrypted too. Without a key the
            // plain writeTo is used.
            count += (encryptionKey != null) ? o.writeAndEncrypt(stream, encryptionKey) : o.writeTo(stream);
        }
        count += write(stream, END);
        return count;
    }

    @Override
    public PdfObject duplicate() {
        // A fresh list of duplicated elements follows, so the copy shares no elements with this
        // array. Null entries stay null.
        PdfArray a = (PdfArray) super.duplicate();
        a.m_list = new ArrayList(m_list.size());
        for (int i = 0; i < m_list.size(); i++) {
            PdfObject o = (PdfObject) m_list.get(i);
            a.m_list.add(o == null ? null : o.duplicate());
        }
        return a;
    }

    @Override
    public boolean equals(Object o) {
        // Two arrays are equal when their elements are equal in the same order. hashCode uses the
        // same list, so it agrees with equals.
        return (o instanceof PdfArray) && ((PdfArray) o).m_list.equals(m_list);
    }

    @Override
    public int hashCode() {
        return m_list.hashCode();
    }

    @Override
    public String toString() {
        return m_list.toString();
    }
}
