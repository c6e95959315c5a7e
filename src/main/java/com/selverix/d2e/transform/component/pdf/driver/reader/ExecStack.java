package com.selverix.d2e.transform.component.pdf.driver.reader;

import com.selverix.d2e.transform.component.pdf.common.PdfObject;

/**
 * Operand stack of the PostScript calculator (type 4 functions, ISO 32000-1, 7.10.5).
 * Elements are indexed from the bottom (0) to the top (size - 1). The public fields
 * <code>size</code> and <code>count</code> both hold the current depth.
 */
public class ExecStack {

    /** Current depth of the stack */
    public int size = 0;
    /** Current depth of the stack (same as size) */
    public int count = 0;

    private PdfObject[] m_elements = new PdfObject[100];

    public ExecStack() {
    }

    /**
     * Pushes an object on top of the stack.
     */
    public void push(PdfObject obj) {
        // Capacity doubles when full; the initial capacity of 100 keeps the doubled size above
        // zero.
        if (size == m_elements.length) {
            PdfObject[] grown = new PdfObject[size * 2];
            System.arraycopy(m_elements, 0, grown, 0, size);
            m_elements = grown;
        }
        m_elements[size++] = obj;
        count = size;
    }

    /**
     * Removes and returns the top of the stack.
     * @throws IllegalStateException when the stack is empty
     */
    public PdfObject pop() {
        if (size == 0) {
            throw new IllegalStateException("stackunderflow");
        }
        PdfObject obj = m_elements[--size];
        // Clears the freed slot so the stack holds no reference to a popped object.
        m_elements[size] = null;
        // count is kept equal to size after every change, since both fields are public.
        count = size;
        return obj;
    }

    /**
     * @return the top of the stack without removing it
     */
    public PdfObject peek() {
        if (size == 0) {
            throw new IllegalStateException("stackunderflow");
        }
        return m_elements[size - 1];
    }

    /**
     * @param index position from the bottom of the stack (0)
     */
    public PdfObject get(int index) {
        if (index < 0 || index >= size) {
            throw new IndexOutOfBoundsException("ExecStack index " + index + ", size " + size);
        }
        return m_elements[index];
    }

    public void clear() {
        // Only slots below size can be non-null, so clearing them releases every held object.
        for (int i = 0; i < size; i++) {
            m_elements[i] = null;
        }
        size = 0;
        count = 0;
    }

    public String toString() {
        StringBuilder sb = new StringBuilder("ExecStack[");
        for (int i = 0; i < size; i++) {
            if (i > 0) {
                sb.append(' ');
            }
            sb.append(m_elements[i]);
        }
        return sb.append(']').toString();
    }
}
