package com.selverix.d2e.loadrunner.parm;

import com.selverix.d2e.parm.IParmInfo;
import com.selverix.d2e.parm.PropertyInfo;

/**
 * metadata describing the LoadRunnerReport parameter handler.
 */
public class LoadRunnerReportParmInfo implements IParmInfo
{
  /**
   * The name is the handler's package plus "LoadRunnerReport", not the class name of the handler
   * itself.
   */
  private static final String m_name = "com.selverix.d2e.loadrunner.parm.LoadRunnerReport";

  private static final String m_description = "";

  /**
   * Order matches the property sections of LoadRunnerReportParmHandler; the array is returned
   * directly, so callers can change its contents for every user.
   */
  private static final PropertyInfo[] m_properties =
  {
    LoadRunnerReportParmHandler.PROPERTY_INFO_Enabled,
    LoadRunnerReportParmHandler.PROPERTY_INFO_FdReport,
    LoadRunnerReportParmHandler.PROPERTY_INFO_ShowJobTimes
  }; // m_properties

  /**
   * return the fully qualified name of the parameter handler class.
   * 
   * @return the class name.
   */
  public String getName()
  {
    return m_name;
  } // getName



  /**
   * return a textual description of the parameter handler class.
   * 
   * @return the description.
   */
  public String getDescription()
  {
    return m_description;
  } // getDescription



  /**
   * return an array of property information.
   * 
   * @return the array of property info. objects.
   */
  public PropertyInfo[] getProperties()
  {
    return m_properties;
  } // getProperties

} // LoadRunnerReportParmInfo
