/*
 * A growable array of fragment arrays, built on XftArray's size, capacity and increment fields. It
 * appends, copies out and grows linearly in the same way as the fragment array. insertElementAt
 * adds insertion at a position by shifting the tail one place to the right. elementAt and
 * setElementAt index the backing array directly, with no check against m_size.
 */
package com.selverix.d2e.transform.common.xft;

public class XftFragmentArrayArray extends XftArray
{
    private XftFragmentArray[] theArray;

    public XftFragmentArrayArray(int capacity, int increment)
    {
        super(capacity, increment);
        theArray = new XftFragmentArray[capacity];
        m_size = 0;
    }


    public XftFragmentArray elementAt(int index)
    {
        return theArray[index];

    }

    public XftFragmentArray[] getArray()
    {
        XftFragmentArray[] newArray = new XftFragmentArray[m_size];
        System.arraycopy(theArray, 0, newArray, 0, m_size);
        return newArray;
    }


    public void setElementAt(XftFragmentArray fragArray, int index)
    {
        theArray[index] = fragArray;
    }

    public void addElement(XftFragmentArray fragArray)
    {
        if (m_size == m_capacity) expandArray();
        theArray[m_size] = fragArray;
        m_size++;
    }

    public void insertElementAt(XftFragmentArray fragArray, int index)
    {
        // An index at or past m_size falls through to addElement, so the element is appended at
        // the end rather than placed at that index.
        if (index < m_size)
        {
            // Growing first makes room for the last element, which moves to position m_size.
            if (m_size == m_capacity) expandArray();
            // The tail from index to m_size-1 is saved in a temporary array at the same positions,
            // the new element is written at index, and the tail is copied back one place later.
            // For example, with size 3 and index 1, the old elements 1 and 2 end up at 2 and 3,
            // and the size becomes 4.
            XftFragmentArray[] newArray = new XftFragmentArray[m_size];
            System.arraycopy(theArray, index, newArray, index, m_size - index);
            theArray[index] = fragArray;
            System.arraycopy(newArray, index, theArray, index+1, m_size - index);
            m_size++;
        }
        else addElement(fragArray);
    }

    private final void expandArray()
    {
        m_capacity += m_increment;
        XftFragmentArray[] newArray = new XftFragmentArray[m_capacity];
        System.arraycopy(theArray, 0, newArray, 0, m_size);
        theArray = newArray;
    }
}
