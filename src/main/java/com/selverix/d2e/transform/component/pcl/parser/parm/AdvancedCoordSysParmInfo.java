/*
 * Supplies the parameter framework with the metadata of the AdvancedCoordSys parameter set through
 * IParmInfo. It returns a fixed qualified name, an empty description and an ordered array of eight
 * property descriptors. Every descriptor is taken from the static fields of
 * AdvancedCoordSysParmHandler, so this class defines no properties of its own.
 */
package com.selverix.d2e.transform.component.pcl.parser.parm;

import com.selverix.d2e.parm.IParmInfo;
import com.selverix.d2e.parm.PropertyInfo;

public class AdvancedCoordSysParmInfo implements IParmInfo {
  private final static String   m_name        = "com.selverix.d2e.transform.component.pcl.parser.parm.AdvancedCoordSys";
  private final static String   m_description = "";
  /**
   * The order of this array is the order callers see from getProperties. The same static array is
   * returned on every call, so a caller that changes an element changes it for every later caller.
   */
  private final static PropertyInfo[] m_properties = { AdvancedCoordSysParmHandler.PROPERTY_INFO_Enabled,
                                                       AdvancedCoordSysParmHandler.PROPERTY_INFO_UnitsPerInch,
                                                       AdvancedCoordSysParmHandler.PROPERTY_INFO_FlipPageSize,
                                                       AdvancedCoordSysParmHandler.PROPERTY_INFO_MediaScale,
                                                       AdvancedCoordSysParmHandler.PROPERTY_INFO_PageRotation,
                                                       AdvancedCoordSysParmHandler.PROPERTY_INFO_PageScale,
                                                       AdvancedCoordSysParmHandler.PROPERTY_INFO_OriginX,
                                                       AdvancedCoordSysParmHandler.PROPERTY_INFO_OriginY
  };


  public String getDescription() {
    return m_description;
  }

  public String getName() {
    return m_name;
  }

  public PropertyInfo[] getProperties() {
    return m_properties;
  }
}
