package com.selverix.d2e.transform.common.xft;

import com.selverix.d2e.transform.common.xif.XifTextElement;

/**
 * XftObjectElementArray provides a basic unsynchronized array primitive
 * based on the XftArray base class.
 */
public class XftObjectElementArray extends XftArray {
    /** the array of unsynchronized element references. */
    private XifTextElement[] theArray;

    /**
     * @param initialCapacity the starting size of the array
     * @param capacityIncrement the amount by which the array will
     * be expanded when it is full and more elements are added
     */
    public XftObjectElementArray(int initialCapacity, int capacityIncrement) {
        super(initialCapacity, capacityIncrement);
        // The backing array starts at initialCapacity. It grows only through expandArray, by
        // capacityIncrement at a time.
        theArray = new XifTextElement[initialCapacity];
        m_size = 0;
    }

    public XifTextElement elementAt(int i) {
        // Only the array's length limits this index, not m_size. An index between m_size and the
        // capacity returns whatever that slot holds, usually null.
        return theArray[i];
    }

    public XifTextElement[] getArray() {
        // The result has exactly m_size elements. It is a fresh array, so changing it does not
        // affect this container.
        XifTextElement[] a = new XifTextElement[m_size];
        System.arraycopy(theArray, 0, a, 0, m_size);
        return a;
    }

    public void setElementAt(XifTextElement x, int i) {
        // This overwrites a slot without changing m_size. Writing at or beyond m_size does not
        // make the element visible to getArray.
        theArray[i] = x;
    }

    public void addElement(XifTextElement x) {
        // The array grows before the write, so the slot at m_size always exists.
        if (m_size == m_capacity)
            expandArray();
        theArray[m_size] = x;
        m_size++;
    }

    public void insertElementAt(XifTextElement x, int i) {
        // An index at or past m_size does not leave a gap. The element is appended at position
        // m_size instead.
        if (i < m_size) {
            // The array must grow before shifting, because the shift needs m_size + 1 slots.
            if (m_size == m_capacity)
                expandArray();
            // The tail from i to m_size - 1 is saved at the same indices in a scratch array before
            // x overwrites slot i.
            XifTextElement[] a = new XifTextElement[m_size];
            System.arraycopy(theArray, i, a, i, m_size - i);
            theArray[i] = x;
            // This copies the saved tail back one place to the right. For example, with [A,B,C]
            // and i = 1, inserting X gives [A,X,B,C].
            System.arraycopy(a, i, theArray, i + 1, m_size - i);
            m_size++;
        } else
            addElement(x);
    }

    private final void expandArray() {
        // The capacity grows by a fixed step, not by a factor. For example, a capacity of 4 with
        // an increment of 3 grows to 7.
        m_capacity = m_capacity + m_increment;
        XifTextElement[] a = new XifTextElement[m_capacity];
        // Only the first m_size slots are copied. Any slots past m_size are dropped.
        System.arraycopy(theArray, 0, a, 0, m_size);
        theArray = a;
    }
}
