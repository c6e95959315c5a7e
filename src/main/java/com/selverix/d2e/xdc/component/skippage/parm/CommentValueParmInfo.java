/*
 * Describes the CommentValue parm for lookups: a fixed qualified name, an empty description, and a
 * property list holding only the Value property, exposed through
 * CommentValueParmHandler.PARM_INFO.
 */
package com.selverix.d2e.xdc.component.skippage.parm;

import com.selverix.d2e.parm.IParmInfo;
import com.selverix.d2e.parm.PropertyInfo;

public class CommentValueParmInfo implements IParmInfo
{
  /** name of this parameter. */
  private static final String m_name =
      "com.selverix.d2e.xdc.component.skippage.parm.CommentValue";
  /** description of this parameter. */
  private static final String m_description =
      "";
  /**
   * getProperties returns this same array to every caller, so changing its slots changes it for
   * all users.
   */
  private static final PropertyInfo[] m_properties = {
      CommentValueParmHandler.PROPERTY_INFO_Value,
  };

  public String getDescription()
  {
    return m_description;
  }

  public String getName()
  {
    return m_name;
  }

  public PropertyInfo[] getProperties()
  {
    return m_properties;
  }
}
