/*
 * Fixed metadata for the XifFontDescriptor parameter object: its name, an empty description, and a
 * one-element property list holding the handler's NameInfo info. Each is returned by reference
 * from a static field.
 */
package com.selverix.d2e.transform.common.xif.parm;

import com.selverix.d2e.parm.IParmInfo;
import com.selverix.d2e.parm.PropertyInfo;

public class XifFontDescriptorParmInfo implements IParmInfo
{
  
  private static final String m_name = "com.selverix.d2e.transform.common.xif.parm.XifFontDescriptor";
  private static final String m_description = "";
  private static final PropertyInfo[] m_properties = 
                                            {
                                              XifFontDescriptorParmHandler.PROPERTY_INFO_NameInfo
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
