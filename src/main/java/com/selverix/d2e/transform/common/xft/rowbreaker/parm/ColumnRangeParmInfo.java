/*
 * Describes the column-range parameter set by fixed name, description and property list, so its
 * two properties can be listed without a handler instance.
 */
package com.selverix.d2e.transform.common.xft.rowbreaker.parm;

import com.selverix.d2e.parm.IParmInfo;
import com.selverix.d2e.parm.PropertyInfo;

public class ColumnRangeParmInfo implements IParmInfo
{
  private static final String m_name = "com.selverix.d2e.transform.common.xft.rowbreaker.parm.ColumnRange";
  private static final String m_description = "Defines the range of columns whose combined widths will be used to constrain which areas are used to break rows.  The default is all rows which is the entire table width";
  /**
   * Holds the handler's own static descriptors in FromColumn-then-ToColumn order, so descriptor
   * changes appear here too.
   */
  private static final PropertyInfo[] m_properties =
      {
              ColumnRangeParmHandler.PROPERTY_INFO_FromColumn,
              ColumnRangeParmHandler.PROPERTY_INFO_ToColumn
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
