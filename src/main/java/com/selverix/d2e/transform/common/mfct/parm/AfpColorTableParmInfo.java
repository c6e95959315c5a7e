/*
 * Describes the AfpColorTable parm through IParmInfo, returning a fixed qualified name, a
 * description, and the Name and Afpcolors property descriptors declared as statics on
 * AfpColorTableParmHandler, whose getParmInfo hands out one shared instance.
 */
package com.selverix.d2e.transform.common.mfct.parm;

import com.selverix.d2e.parm.IParmInfo;
import com.selverix.d2e.parm.PropertyInfo;

public class  AfpColorTableParmInfo implements IParmInfo {

  private static final String m_name = "com.selverix.d2e.transform.common.mfct.parm.AfpColorTable";
  private static final String m_description = "A table of AfpColor mappings";
  /**
   * getProperties returns this same array itself, not a copy, with Name before Afpcolors.
   */
  private static final PropertyInfo[] m_properties = {
AfpColorTableParmHandler.PROPERTY_INFO_Name,
AfpColorTableParmHandler.PROPERTY_INFO_Afpcolors,
};

  public String getName() {
    return m_name;
  }

  public String getDescription() {
    return m_description;
  }

  public PropertyInfo[]  getProperties() {
    return m_properties;
  }
}
