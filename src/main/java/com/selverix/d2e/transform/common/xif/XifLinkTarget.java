package com.selverix.d2e.transform.common.xif;

/**
 * A named destination within a document.
 */
public class XifLinkTarget {

  private String m_name = null;
  /**
   * x starts at -1 while y and z start at 0; only setXYZ changes them, and does so all together.
   */
  private int m_x = -1;
  private int m_y = 0;
  private int m_z = 0;
  /**
   * Stays -1 until setPageNumber is called.
   */
  private int m_pageNumber = -1;

  /**
   * Constructor
   * 
   * @param name  The name of the destination.
   */
  public XifLinkTarget (String name) {
    m_name = name;
  }

  /**
   * @return  Return the name.
   */
  public String getName () {
    return m_name;
  }

  /**
   * @param name The name for this destination.
   */
  public void setName (String name) {
    m_name = name;
  }

  /**
   * Return the page number where this target points into.
   */
  public int getPageNumber() {
    return m_pageNumber;
  }

  /**
   * Define the page number where this target points into.
   */
  public void setPageNumber(int n) {
    m_pageNumber = n;
  }

  /**
   * Sets the x and y-Coordinates where to positionate 
   * on the destination page after the link is followed
   * and the z-coordinate that defines the target zoom setting.
   * 
   * @param x   The x-coordinate within the page for the (display) focus
   *            point after link navigation occurred.
   * @param y   The y-coordinate within the page for the (display) focus
   *            point after link navigation occurred.
   * @param z   The z-coordinate for zooming factor.
   */
  public void setXYZ(int x, int y, int z) {
    m_x = x;
    m_y = y;
    m_z = z;
  }


  /**
   * Return the x-coordinate for positioning after
   * navigation.
   */
  public int getDestinationX() {
    return m_x;
  }


  /**
   * Return the y-coordinate for positioning after
   * navigation.
   */
  public int getDestinationY() { 
    return m_y;
  }


  /**
   * Return the z-coordinate (zoom factor) for positioning after
   * navigation.
   */
  public int getDestinationZ() {
    return m_z;
  }


  /**
   * Return a String representing this link target.
   *
   * @return  String containing internal data.
   */
  public String toString() {
    StringBuffer sb = new StringBuffer();
    // Only the name is shown; the page and coordinates are left out.
    sb.append("name=" + m_name);
    return getClass().getName() + "[" + sb.toString() + "]";
  }

}
