package com.selverix.d2e.transform.component.pdf.common;

import com.selverix.d2e.util.D2eByteArrayOutputStream;

import java.io.IOException;

/**
 * A content stream operation: the operands read before an operator, and the operator.
 * Without an operator it is a plain list of operands (a dash pattern, for example).
 */
public class PdfNumberArray extends PdfObject {

    private PdfObject[] m_items;
    private int m_count;
    private PdfOperator m_operator;

    public PdfNumberArray(PdfObject[] items) {
        super(ARRAY);
        // A null array becomes an empty one, so writeTo writes nothing.
        m_items = items == null ? new PdfObject[0] : items;
        m_count = m_items.length;
    }

    public PdfNumberArray(PdfObject[] items, int count, PdfOperator operator) {
        super(ARRAY);
        // The array is kept as given, and count may be smaller than its length. Only the first
        // count items are written.
        m_items = items;
        m_count = count;
        m_operator = operator;
    }

    /**
     * @return the number of operands
     */
    public int getCount() {
        return m_count;
    }

    /**
     * count must not exceed the array length, or writeTo and toString fail on the missing items.
     */
    public void setCount(int count) {
        m_count = count;
    }

    public PdfObject getItem(int index) {
        // The index is checked against the array length, not against count.
        return m_items[index];
    }

    public PdfObject getElement(int index) {
        return m_items[index];
    }

    public PdfObject get(int index) {
        return m_items[index];
    }

    public PdfOperator getOperator() {
        return m_operator;
    }

    public void setOperator(PdfOperator operator) {
        m_operator = operator;
    }

    @Override
    public int writeTo(D2eByteArrayOutputStream stream) throws IOException {
        int count = 0;
        // Each operand is followed by a space, so the operator comes straight after the last one.
        // Operands 2 and 3 with operator w write "2 3 w". Without an operator the output ends with
        // a space.
        for (int i = 0; i < m_count; i++) {
            count += m_items[i].writeTo(stream);
            count += write(stream, SPACE);
        }
        if (m_operator != null) {
            count += m_operator.writeTo(stream);
        }
        return count;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < m_count; i++) {
            sb.append(m_items[i]).append(' ');
        }
        if (m_operator != null) {
            sb.append(m_operator);
        }
        return sb.toString();
    }
}
