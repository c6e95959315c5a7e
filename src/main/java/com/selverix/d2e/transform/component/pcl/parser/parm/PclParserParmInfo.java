/*
 * Supplies the parameter framework with the metadata of the PCL parser parameter set through
 * IParmInfo. It gives a fixed name, a short description and eleven property descriptors drawn from
 * PclParserParmHandler. Two of those descriptors, AdvancedCoordSys and PaperSourceDefinition,
 * share their names with the nested parameter sets that their own info classes describe.
 */
package com.selverix.d2e.transform.component.pcl.parser.parm;

import com.selverix.d2e.parm.IParmInfo;
import com.selverix.d2e.parm.PropertyInfo;

public class PclParserParmInfo implements IParmInfo {
  private final static String   m_name        = "com.selverix.d2e.transform.component.pcl.parser.parm.PclParser";
  private final static String   m_description = "Pcl parser parameters";
  /**
   * Eleven descriptors in a fixed order. getProperties returns this same static array on every
   * call, so editing it from outside alters the metadata seen by every later caller.
   */
  private final static PropertyInfo[] m_properties = { PclParserParmHandler.PROPERTY_INFO_StartPage,
                                                       PclParserParmHandler.PROPERTY_INFO_StopPage,
                                                       PclParserParmHandler.PROPERTY_INFO_FdInput,
                                                       PclParserParmHandler.PROPERTY_INFO_FdExternalForms,
                                                       PclParserParmHandler.PROPERTY_INFO_FdPclDump,
                                                       PclParserParmHandler.PROPERTY_INFO_Tuning,
                                                       PclParserParmHandler.PROPERTY_INFO_RotateForOrientation,
                                                       PclParserParmHandler.PROPERTY_INFO_AdvancedCoordSys,
                                                       PclParserParmHandler.PROPERTY_INFO_IgnoreWhiteText,
                                                       PclParserParmHandler.PROPERTY_INFO_PaperSourceDefinition,
                                                       PclParserParmHandler.PROPERTY_INFO_SkipBlankPage
  };


  public String getDescription() {
    return m_description;
  }

  public String getName() {
    return m_name;
  }

  public PropertyInfo[] getProperties() {
    return m_properties;
  }
}
