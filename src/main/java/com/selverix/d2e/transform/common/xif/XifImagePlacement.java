package com.selverix.d2e.transform.common.xif;

/**
 * If the image has the size bw. rasterHeight and rasterWidth then placement
 * means: <UL>
 * <LI>TRIM Image possibly crossing decision limits</LI>
 * <LI>FIT Image to decision limits keep/change ratio</LI>
 * <LI>FILL Image to decision limits keep ratio</LI>
 * </UL>
 */
public class XifImagePlacement {

  /**
   * The ids given here match ID_TRIM, ID_FIT and ID_FILL below, so code can switch on getId()
   * against those constants; keep both sets in step when adding a placement.
   */
  public static final XifImagePlacement TRIM = new XifImagePlacement(1, "Trim");
  public static final XifImagePlacement FIT = new XifImagePlacement(2, "Fit");
  public static final XifImagePlacement FILL = new XifImagePlacement(3, "Fill");

  // the corresponding ID's
  public static final int ID_TRIM = 1;
  public static final int ID_FIT  = 2;
  public static final int ID_FILL = 3;

  // our object data
  private int  m_id   = 0;
  private String m_name = null;

  /**
   * Constructor
   */
  public XifImagePlacement (int id, String name) {
    m_id   = id;
    m_name = name;
  }

  /**
   * Return the ID for this image placement.
   * @return An integer identifying the placement.
   */
  public int getId () {
    return m_id;
  }

  /**
   * Return the human readable name of this image placement
   * @return A string containing the name.
   */
  public String getName () {
    return m_name;
  }

  public String toString () {
    return getName();
  }

}
