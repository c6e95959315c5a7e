/*
 * Describes the rectangle parameter set with a fixed name, an empty description and the x, y, w
 * and h property infos taken from RectParmHandler, in that order.
 */
package com.selverix.d2e.transform.common.xif.xml;

import com.selverix.d2e.parm.IParmInfo;
import com.selverix.d2e.parm.PropertyInfo;

public class RectParmInfo implements IParmInfo
{
  private static final String m_name = "com.selverix.d2e.transform.common.xif.xml.Rect";
  private static final String m_description = "";
  /**
   * getProperties returns this array directly, so callers share it.
   */
  private static final PropertyInfo[] m_properties =
  {
    RectParmHandler.PROPERTY_INFO_X,
    RectParmHandler.PROPERTY_INFO_Y,
    RectParmHandler.PROPERTY_INFO_W,
    RectParmHandler.PROPERTY_INFO_H,
  };

  public String getDescription ()
  {
    return m_description;
  }

  public String getName ()
  {
    return m_name;
  }

  public PropertyInfo[] getProperties ()
  {
    return m_properties;
  }

}
