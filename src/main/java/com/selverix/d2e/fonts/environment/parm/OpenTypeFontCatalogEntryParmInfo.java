/*
 * Metadata for OpenType catalog entries: a fixed name and description, plus a property list built
 * once when the class loads, with the ancestor's properties first and this type's own after them.
 */
package com.selverix.d2e.fonts.environment.parm;

import com.selverix.d2e.parm.IParmInfo;
import com.selverix.d2e.parm.PropertyInfo;

public class OpenTypeFontCatalogEntryParmInfo implements IParmInfo
{
  private static final String m_name = "com.selverix.d2e.fonts.environment.parm.OpenTypeFontCatalogEntry";

  private static final String m_description = "A single entry in the OpenType catalog";

  private static final PropertyInfo[] m_properties;

  static
  {
    // Empty, since this type declares no properties of its own.
    PropertyInfo[] ownPropList = new PropertyInfo[]
    {
    };
    PropertyInfo[] ancPropList = FontCatalogEntryParmHandler.PARM_INFO.getProperties();
    // With N ancestor properties and no own properties, the array has N slots; the ancestors fill
    // slots 0 to N-1, and the second copy has length zero and moves nothing.
    m_properties = new PropertyInfo[ownPropList.length + ancPropList.length];
    System.arraycopy(ancPropList, 0, m_properties, 0, ancPropList.length);
    System.arraycopy(ownPropList, 0, m_properties, ancPropList.length, ownPropList.length);
  }

  // ========== IParmInfo ==========

  /**
   * Return a human readable description of this style.
   */
  public String getDescription()
  {
    return m_description;
  }

  /**
   * Return a unique system name.
   */
  public String getName()
  {
    return m_name;
  }

  /**
   * Return a PropertyList
   */
  public PropertyInfo[] getProperties()
  {
    return m_properties;
  }


}
