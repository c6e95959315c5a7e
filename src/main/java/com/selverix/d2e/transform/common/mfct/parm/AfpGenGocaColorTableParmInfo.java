/*
 * Supplies fixed metadata for the color table parameter object: a qualified name, a description
 * and the three property descriptors from AfpGenGocaColorTableParmHandler, in name, default-entry,
 * shades order. The handler returns one shared instance through getParmInfo.
 */
package com.selverix.d2e.transform.common.mfct.parm;

import com.selverix.d2e.parm.IParmInfo;
import com.selverix.d2e.parm.PropertyInfo;

public class AfpGenGocaColorTableParmInfo implements IParmInfo
{
  private static final String m_name = "com.selverix.d2e.transform.common.mfct.parm.AfpGenGocaColorTable";
  private static final String m_description = "A table of AfpGenerator Goca AfpColorShade mappings";

  private static final PropertyInfo[] m_properties =
  {
    AfpGenGocaColorTableParmHandler.PROPERTY_INFO_Name
    , AfpGenGocaColorTableParmHandler.PROPERTY_INFO_DefaultTableEntry
    , AfpGenGocaColorTableParmHandler.PROPERTY_INFO_Afpcolorshades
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
