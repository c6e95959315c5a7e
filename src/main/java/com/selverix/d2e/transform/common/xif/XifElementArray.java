package com.selverix.d2e.transform.common.xif;

/**
 * A growable array of XifElements.
 */
public class XifElementArray
{
    protected XifElement[] m_array;
    protected int m_size;

    public XifElementArray(int initialSize)
    {
        m_array = new XifElement[initialSize];
        m_size = 0;
    }

    /**
     * this methods removes all unused Elements. After this is executed
     * m_array.length = m_size
     */
    public void optimize()
    {
        // Shrinks the capacity to exactly the current size; a later add will grow it again.
        XifElement[] tmpArray = m_array;
        m_array = new XifElement[m_size];
        System.arraycopy(tmpArray, 0, m_array, 0, m_size);
    }

    /**
     * @return the current capacity of the array
     */
    public int getCapacity()
    {
        return m_array.length;
    }

    /**
     * @return the current size of the array
     */
    public int size()
    {
        return m_size;
    }

    /**
     * Sets the virtual size of this array
     * 
     * @param size the new size
     */
    public void setSize(int size)
    {
        // Raising the size beyond the capacity grows the array. The new slots between the old size
        // and the new size hold null.
        if (size > m_array.length)
        {
            resizeArray(size);
        }
        m_size = size;
    }

    /**
     * Adds a XifElement to this array
     * 
     * @param value the new value
     */
    public void add(XifElement value)
    {
        // Adding past capacity triggers a doubling resize, so a series of adds costs amortised
        // constant time.
        if (m_size + 1 > m_array.length)
            resizeArray(m_size + 1);
        m_array[m_size] = value;
        m_size++;
    }

    /**
     * Set's the value at the given index, resizes this array if necessary.
     * 
     * @param index the index in the array
     * @param value the new value
     */
    public void set(int index, final XifElement value)
    {
        if (index >= m_array.length)
            resizeArray(index + 1);
        if (index >= m_size)
            m_size = index + 1;
        m_array[index] = value;
    }

    /**
     * Grows to at least double the current capacity, or to the requested size if that is larger.
     * Example: a capacity of 4 asked for 5 becomes 8, and a capacity of 0 asked for 3 becomes 3.
     */
    private final void resizeArray(int size)
    {
        int len = this.m_array.length;
        int newCap = len << 1;
        XifElement[] temp = this.m_array;
        if (newCap < size)
            newCap = size;
        this.m_array = new XifElement[newCap];
        System.arraycopy(temp, 0, this.m_array, 0, len);
    }

    /**
     * Retrieves the XifElement value for the given index
     * 
     * @param index the index in the array
     * @return the value
     * @throws ArrayIndexOutOfBoundsException
     */
    public XifElement get(int index)
        throws ArrayIndexOutOfBoundsException
    {
        if (index > m_size)
            throw new ArrayIndexOutOfBoundsException("no index " + index);
        return m_array[index];
    }
}
