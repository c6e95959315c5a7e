package com.selverix.d2e.transform.common.xft;

/**
 * provides an Array of Strings.
 */
public class XftStringArray extends XftArray
{

  /**
   * Slots from m_size up to the capacity are unused; only the first m_size entries are live.
   */
  private String theArray[];

  /**
   * Construct an array to hold a result for each element in a pattern.
   *
   * @param size the size of the initial array.
   * @param increment the increment for the array.
   */
  public XftStringArray( int size, int increment )
  {
    // Capacity and increment live in XftArray. expandArray assumes m_capacity equals this array's
    // length, and an increment of 0 or less would leave no room for the next add.
    super( size, increment );
    theArray = new String[ size ];
    m_size = 0;
  }

  /**
   * Gets the element at a given index into the Array List and returns a
   * <code>String</code> result for that pattern element.
   *
   * @param index the index into the Array for this element.
   *
   * @return a String result for the pattern element.
   */
  public String elementAt( int index )
  {
    // Indices are not checked against m_size, so reading between m_size and the capacity returns
    // null.
    return theArray[ index ];
  }

  /**
   * Sets the element at a given index into the Array List.
   *
   * @param index the index into the Array for this element.
   * @param newElement the string to place in the array.
   */
  public void setElementAt( String newElement , int index)
  {
    theArray[ index ] = newElement;
  }

  /**
   * fetches the array, minus the empty slots at the end.
   * 1 D array of Strings that match the pattern.
   *
   * @return the Array of Strings
   */
  public String[] getArray( )
  {
    // The returned array is a new copy of the live entries, so later adds do not show in it,
    // though the Strings themselves are shared.
    String fittedArray[] = new String[ m_size ];
    System.arraycopy( theArray, 0, fittedArray, 0, m_size );
    return fittedArray;
  }

  /**
   *
   * @param addElement the String to add to the array
   */
  public void addElement( String addElement )
  {

    // Need to expand the array.
    if( m_size == m_capacity )
    {
      expandArray();
    }

    theArray[ m_size ] = addElement;
    m_size++;
  }

  // increase the array by some increment amount
  // and copy the elements to the new array.
  private final void expandArray()
  {

    m_capacity += m_increment;

    // create a temp array to contain the values and copy the original

      String tempArray[] = new String[ m_capacity ];
      System.arraycopy( theArray, 0, tempArray, 0, m_size );

    theArray = tempArray;
  }


}
