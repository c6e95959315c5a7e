/*
 * Describes the page setup parameter set to the parameter framework: a fixed name, an empty
 * description and eight property descriptors taken from PageSetupParmHandler.
 */
package com.selverix.d2e.transform.component.linedata.parser.parm;

import com.selverix.d2e.parm.IParmInfo;
import com.selverix.d2e.parm.PropertyInfo;

public class PageSetupParmInfo implements IParmInfo
{
  private static final String m_name = "com.selverix.d2e.transform.component.linedata.parser.parm.PageSetup";
  private static final String m_description = "";
  /**
   * getProperties reports the descriptors in this order, and it returns this same array instance
   * on every call, so all callers share it.
   */
  private static final PropertyInfo[] m_properties = new PropertyInfo[] {
    PageSetupParmHandler.PROPERTY_INFO_PreferPortrait,
    PageSetupParmHandler.PROPERTY_INFO_PageWidth, 
    PageSetupParmHandler.PROPERTY_INFO_PageHeight, 
    PageSetupParmHandler.PROPERTY_INFO_TopMargin, 
    PageSetupParmHandler.PROPERTY_INFO_LeftMargin, 
    PageSetupParmHandler.PROPERTY_INFO_BottomMargin, 
    PageSetupParmHandler.PROPERTY_INFO_RightMargin,
    PageSetupParmHandler.PROPERTY_INFO_PointSizes, 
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
