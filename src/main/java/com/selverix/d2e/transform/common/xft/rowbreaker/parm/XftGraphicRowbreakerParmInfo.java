/*
 * Describes the graphic row-breaker parameters: a fixed name, a description and a property list
 * built once at class load, with base row-breaker properties followed by the three graphic ones.
 */
package com.selverix.d2e.transform.common.xft.rowbreaker.parm;

import com.selverix.d2e.parm.IParmInfo;
import com.selverix.d2e.parm.PropertyInfo;

public class XftGraphicRowbreakerParmInfo implements IParmInfo {
  private static final PropertyInfo[] m_properties;
  private static final String m_name = "com.selverix.d2e.transform.common.xft.rowbreaker.parm.XftGraphicRowbreaker";
  private static final String m_description = "Creates a row based on the presence of graphic elements in the data.";

  static {
    PropertyInfo[] localProps = new PropertyInfo[] {
        XftGraphicRowbreakerParmHandler.PROPERTY_INFO_GraphicType,
        XftGraphicRowbreakerParmHandler.PROPERTY_INFO_TableRectIsFirstRow,
        XftGraphicRowbreakerParmHandler.PROPERTY_INFO_TableRectIsLastRow
    };

    // Loading this class therefore also forces XftBaseRowbreakerParmHandler and its PARM_INFO to
    // initialize.
    PropertyInfo[] baseProps = XftBaseRowbreakerParmHandler.PARM_INFO.getProperties();

    // Base properties go first. For example, with 5 base entries, the array holds 8, and
    // GraphicType sits at index 5.
    m_properties = new PropertyInfo[localProps.length + baseProps.length];
    System.arraycopy(baseProps, 0, m_properties, 0, baseProps.length);
    System.arraycopy(localProps, 0, m_properties, baseProps.length,
        localProps.length);

  }

  public String getDescription() {
    return m_description;
  }

  public String getName() {
    return m_name;
  }

  /**
   * Returns the static array itself, shared by every caller.
   */
  public PropertyInfo[] getProperties() {
    return m_properties;
  }
}
