package com.selverix.d2e.transform.common.xft.parm;

import com.selverix.d2e.parm.IParmInfo;
import com.selverix.d2e.parm.PropertyInfo;

/**
 * <code>XftRowValidationSettingsParmInfo</code> class.
 */
public class XftRowValidationSettingsParmInfo implements IParmInfo
{
  // Object members.

  /**
   * The name of the parm object.
   */
  private static final String m_name = "com.selverix.d2e.transform.common.xft.parm.XftRowValidationSettings";

  /**
   * The description of the parm object.
   */
  private static final String m_description = "";

  /**
   * The property information for this parm object.
   */
  private static final PropertyInfo[] m_properties = { XftRowValidationSettingsParmHandler.PROPERTY_INFO_ValidationSettings };

  // Constructors.

  /**
   * Construct a default <code>XftRowValidationSettingsParmInfo</code>.
   */
  public XftRowValidationSettingsParmInfo()
  {

  }

  // Support methods.

  /**
   * Get the description for this parm object.
   * 
   * @return The description for this parm object.
   */
  public String getDescription()
  {
    // Always the empty string; this parm object carries no description.
    return XftRowValidationSettingsParmInfo.m_description;
  }

  /**
   * Get the name for this parm object.
   * 
   * @return The name for this parm object.
   */
  public String getName()
  {
    // Class-style name without the ParmHandler suffix, identifying the parm object rather than its
    // handler class.
    return XftRowValidationSettingsParmInfo.m_name;
  }

  /**
   * Get the property information for this parm object.
   * 
   * @return The property information for this parm object.
   */
  public PropertyInfo[] getProperties()
  {
    // Returns the shared static array itself, so modifying it affects every caller.
    return XftRowValidationSettingsParmInfo.m_properties;
  }
}
