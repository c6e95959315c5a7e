/*
 * Fixed metadata for font repository entries: a system name, a description, and the two property
 * descriptors declared by FontRepositoryEntryParmHandler.
 */
package com.selverix.d2e.fonts.environment.parm;

import com.selverix.d2e.parm.IParmInfo;
import com.selverix.d2e.parm.PropertyInfo;

public class FontRepositoryEntryParmInfo implements IParmInfo
{
  private static final String m_name = "com.selverix.d2e.fonts.environment.parm.FontRepositoryEntry";

  private static final String m_description = "Represents a physical location that contains font resource files";

  /**
   * The filedef list comes first and the supported types second, matching indexes 0 and 1; every
   * getProperties call returns this same array.
   */
  private static final PropertyInfo[] m_properties =
  {
    FontRepositoryEntryParmHandler.PROPERTY_INFO_FileDefList,
    FontRepositoryEntryParmHandler.PROPERTY_INFO_SupportedFileType,
  };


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
