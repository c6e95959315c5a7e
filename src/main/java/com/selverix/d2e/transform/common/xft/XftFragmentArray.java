/*
 * A growable array of fragments built on XftArray, which supplies m_size, m_capacity and
 * m_increment. addElement appends and grows the capacity by the fixed increment when the array is
 * full. getArray returns a new array holding just the first m_size entries. elementAt and
 * setElementAt index the backing array directly, with no check against m_size.
 */
package com.selverix.d2e.transform.common.xft;

public class XftFragmentArray extends XftArray
{
    private XftFragment[] theArray;

    public XftFragmentArray(int capacity, int increment)
    {
        super(capacity, increment);
        theArray = new XftFragment[capacity];
        m_size = 0;

    }

    public XftFragment elementAt(int index)
    {
        return theArray[index];
    }

    public XftFragment[] getArray()
    {
        XftFragment[] newArray = new XftFragment[m_size];
        System.arraycopy(theArray, 0, newArray, 0, m_size);
        return newArray;
    }

    public void setElementAt(XftFragment frag, int index)
    {
        theArray[index] = frag;
    }

    public void addElement(XftFragment frag)
    {
        if (m_size == m_capacity) expandArray();
        theArray[m_size] = frag;
        m_size++;
    }

    private final void expandArray()
    {
        // Growth is linear: a full array of capacity 10 with increment 5 grows to 15, keeping the
        // first m_size entries.
        m_capacity += m_increment;
        XftFragment[] newArray = new XftFragment[m_capacity];
        System.arraycopy(theArray, 0, newArray, 0, m_size);
        theArray = newArray;
    }

}
