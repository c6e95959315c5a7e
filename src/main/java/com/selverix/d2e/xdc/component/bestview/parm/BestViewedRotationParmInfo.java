/*
 * Describes the BestViewedRotation parameter with a fixed name, a description and its three
 * property infos, all taken from the handler's static fields. The handler hands out one shared
 * instance as PARM_INFO.
 */
package com.selverix.d2e.xdc.component.bestview.parm;

import com.selverix.d2e.parm.IParmInfo;
import com.selverix.d2e.parm.PropertyInfo;

public class BestViewedRotationParmInfo implements IParmInfo
{
  private static final String m_name = "com.selverix.d2e.xdc.component.bestview.parm.BestViewedRotation";
  private static final String m_description = "Sets the rotation of a page so that the majority of text/items are displayed horizontally.";
  
  /**
   * getProperties returns this array itself, so callers share it; the order is BestRotation,
   * IncludeFormData, PageSelection.
   */
  private static final PropertyInfo[] m_properties = 
  {
    BestViewedRotationParmHandler.PROPERTY_INFO_BestRotation, 
    BestViewedRotationParmHandler.PROPERTY_INFO_IncludeFormData, 
    BestViewedRotationParmHandler.PROPERTY_INFO_PageSelection, 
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
