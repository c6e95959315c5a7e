/*
 * Fixed description of the ResourceObjectRecord parameter, giving its name, description and the
 * three property descriptors declared in ResourceObjectRecordParmHandler through the IParmInfo
 * getters.
 */
package com.selverix.d2e.examples.rvc.parm;

import com.selverix.d2e.parm.IParmInfo;
import com.selverix.d2e.parm.PropertyInfo;

/**
 * The ResourceObjectRecordParmInfo describes the ResourceObjectRecord parameter
 * and its properties.
 */
public class ResourceObjectRecordParmInfo implements IParmInfo
{
  private static final String m_name =
    "com.selverix.d2e.examples.rvc.parm.ResourceObjectRecord";
  private static final String m_description = "Defines resource versioning for a single resource";
  /**
   * Order is ResourceName, ResourceType, VersionEntry. getProperties returns this same array, so
   * writing into it changes it for every caller.
   */
  private static final PropertyInfo[] m_properties =
  { com.selverix.d2e.examples.rvc.parm.ResourceObjectRecordParmHandler.PROPERTY_INFO_ResourceName,com.selverix.d2e.examples.rvc.parm.ResourceObjectRecordParmHandler.PROPERTY_INFO_ResourceType,com.selverix.d2e.examples.rvc.parm.ResourceObjectRecordParmHandler.PROPERTY_INFO_VersionEntry};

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
