package com.selverix.d2e.transform.common.xft;

/**
 * Growable array of XftStringArray rows; it has the same growth rules as XftStringArray.
 */
public class XftStringArrayArray extends XftArray
{
  private XftStringArray theArray[];
  

  /**
   * Contructs an array to hold a result for each element in a pattern.
   *
   */
  public XftStringArrayArray( int size, int increment )
  {
    super( size, increment );
    theArray = new XftStringArray[size];
    m_size = 0;
  }

  /**
   * Gets the String Array at a given index into the Array List and returns a
   * <code>StringArray</code> result for that pattern element.
   * 2D array of Strings that matched the pattern.
   *
   * @param index the index into the Array for this element.
   *
   * @return a StringArray result for the pattern element.
   */
  public XftStringArray elementAt( int index )
  {
    // Indices are not checked against m_size, so an index between m_size and the capacity gives
    // null.
    return theArray[index];
  }
  
  /**
   * Sets the String Array at a given index into the Array List.
   *
   * @param string the String Array to place in the array.
   * @param index the index into the Array for this element.
   */
  public void setElementAt( XftStringArray string, int index )
  {
    theArray[index] = string;
  }
 
  /**
   * fetches the array, minus the empty slots at the end.
   * 2D array of Strings that match the pattern.
   *
   * @return the Array of Strings
   */
  public XftStringArray[] getArray()
  {
    // This copy is shallow: the row objects are shared with this container.
    XftStringArray fittedArray[] = new XftStringArray[m_size];
    System.arraycopy( theArray, 0, fittedArray, 0, m_size );
    return fittedArray;
  }

  /**
   * Every time this method is called, it will increase the size of the array if need be.
   * and add the passed in element to the end of the array
   *
   * @param element the String Array to add to the array
   */
  public void addElement( XftStringArray element )
  {
    
    // Need to expand the array.
    if (m_size == m_capacity)
    {
      expandArray();
    }

    theArray[m_size] = element;
    m_size++;
  }

  /**
   * Expands the array with the increment
   */
  private final void expandArray()
  {
    
    // increase the array by some increment
    m_capacity += m_increment;

    // create a temp array to contain the values and copy the original
    XftStringArray tempArray[]  = new XftStringArray[m_capacity];
    // Only the first m_size references are copied; the extra capacity starts out null.
    System.arraycopy( theArray, 0, tempArray, 0, m_size );

    theArray = tempArray;
  }


}
