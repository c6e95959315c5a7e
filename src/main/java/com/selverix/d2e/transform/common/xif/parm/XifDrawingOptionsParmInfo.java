/*
 * Static metadata for the XifDrawingOptions parameter object: a fixed name, a description, and a
 * one-element property list holding the handler's DrawingOrder info. Each getter returns the same
 * shared value.
 */
package com.selverix.d2e.transform.common.xif.parm;

import com.selverix.d2e.parm.IParmInfo;
import com.selverix.d2e.parm.PropertyInfo;

public class XifDrawingOptionsParmInfo implements IParmInfo
{
  
  private static final String m_name = "com.selverix.d2e.transform.common.xif.parm.XifDrawingOptions";
  private static final String m_description = "Options to control how the generator components process graphical"
                                              +" XIF elements in the output document(s).";
  /**
   * getProperties returns this array itself, so every caller shares one instance.
   */
  private static final PropertyInfo[] m_properties = 
                                            {
                                              XifDrawingOptionsParmHandler.PROPERTY_INFO_DrawingOrder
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
