/*
 * Describes the line-data parser's parameters to the parameter framework through IParmInfo: a
 * fixed name, a description and the ordered property descriptors, all static and shared by every
 * instance.
 */
package com.selverix.d2e.transform.component.linedata.parser.parm;

import com.selverix.d2e.parm.IParmInfo;
import com.selverix.d2e.parm.PropertyInfo;

public class LdParserParmInfo implements IParmInfo
{
  private static final String m_name = "com.selverix.d2e.transform.component.linedata.parser.parm.LdParser";
  private static final String m_description = "Pcl parser parameters";
  /**
   * Callers see the properties in this order; getProperties hands out this same array, so writing
   * into the returned array alters it for every later caller.
   */
  private static final PropertyInfo[] m_properties =
  {
    LdParserParmHandler.PROPERTY_INFO_StartPage,
    LdParserParmHandler.PROPERTY_INFO_StopPage,
    LdParserParmHandler.PROPERTY_INFO_FdInput,
    LdParserParmHandler.PROPERTY_INFO_Tuning,
    LdParserParmHandler.PROPERTY_INFO_PreviewFontAndPageSizes,
    LdParserParmHandler.PROPERTY_INFO_PrinterOptions,
    LdParserParmHandler.PROPERTY_INFO_FontNameAndAtts,
    LdParserParmHandler.PROPERTY_INFO_ShiftOutFontNameAndAtts,
    LdParserParmHandler.PROPERTY_INFO_PageSetupArray,
    LdParserParmHandler.PROPERTY_INFO_CarriageControlType,
    LdParserParmHandler.PROPERTY_INFO_FdAsciiOutput,
    LdParserParmHandler.PROPERTY_INFO_CreateXifText,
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
