/*
 * Describes the MetaFamilyDef parameter type to the parm framework: its qualified name, a one-line
 * description, and its two property descriptors, taken from MetaFamilyDefParmHandler.
 */
package com.selverix.d2e.transform.common.mfct.parm;

import com.selverix.d2e.parm.IParmInfo;
import com.selverix.d2e.parm.PropertyInfo;

/**
 * Parm info for Class <code>MetaFamilyDef</code>.
 */
public class MetaFamilyDefParmInfo  implements IParmInfo
{

  private static final String m_name = "com.selverix.d2e.transform.common.mfct.parm.MetaFamilyDef";
  private static final String m_description = "Lists metacode fonts that have similiar attributes together for easier mapping";
  /**
   * The array is built once, and getProperties returns this same instance to every caller, in the
   * order name, then fonts.
   */
  private static final PropertyInfo[] m_properties = new PropertyInfo[]
    {
      MetaFamilyDefParmHandler.PROPERTY_INFO_Name,
      MetaFamilyDefParmHandler.PROPERTY_INFO_MetaFonts,
    };

  public String getDescription()
  {
    return "Lists metacode fonts that have similiar attributes together for easier mapping";
  }

  public String getName()
  {
    return "com.selverix.d2e.transform.common.mfct.parm.MetaFamilyDef";
  }

  public PropertyInfo[] getProperties()
  {
  return m_properties;
  }
 
}
