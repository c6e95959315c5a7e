/*
 * Describes the AWT output font parameter set by a fixed name, a description and the five property
 * infos declared in AwtOutputFontParmHandler, which hands out one shared instance as PARM_INFO.
 */
package com.selverix.d2e.transform.common.mfct.parm;

import com.selverix.d2e.parm.IParmInfo;
import com.selverix.d2e.parm.PropertyInfo;

public class AwtOutputFontParmInfo implements IParmInfo
{

  private static final String m_name = "com.selverix.d2e.transform.common.mfct.parm.AwtOutputFont";
  private static final String m_description = "Defines an AWT output font mapping";
  /**
   * Holds the same order the handler uses when parsing, writing and reporting these parameters.
   */
  private static final PropertyInfo[] m_properties = { AwtOutputFontParmHandler.PROPERTY_INFO_Rastered,
      AwtOutputFontParmHandler.PROPERTY_INFO_Transtab,
      AwtOutputFontParmHandler.PROPERTY_INFO_Fontname,
      AwtOutputFontParmHandler.PROPERTY_INFO_Fontstyle,
      AwtOutputFontParmHandler.PROPERTY_INFO_HorizontalScaleFactor };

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
    // Returns the shared static array itself, so any change to its elements is seen by every
    // caller.
    return m_properties;
  }


}
