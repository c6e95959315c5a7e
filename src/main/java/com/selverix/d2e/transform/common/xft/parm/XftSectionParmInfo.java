package com.selverix.d2e.transform.common.xft.parm;

import com.selverix.d2e.parm.IParmInfo;
import com.selverix.d2e.parm.PropertyInfo;

/**
 * <code>XftSectionParmInfo</code> class.
 */
public class XftSectionParmInfo implements IParmInfo
{
  // Object members.

  /**
   * The name of the parm object.
   */
  private static final String m_name = "com.selverix.d2e.transform.common.xft.parm.XftSection";

  /**
   * The description of the parm object.
   */
  private static final String m_description = "";

  /**
   * The property information for this parm object.
   */
  private static final PropertyInfo[] m_properties = { 
    XftSectionParmHandler.PROPERTY_INFO_Name,
    XftSectionParmHandler.PROPERTY_INFO_SectionIdentifiers,
    XftSectionParmHandler.PROPERTY_INFO_SectionPositioner,
    XftSectionParmHandler.PROPERTY_INFO_FixedPosition,
    XftSectionParmHandler.PROPERTY_INFO_TextFields,
    XftSectionParmHandler.PROPERTY_INFO_ObjectFields,
    XftSectionParmHandler.PROPERTY_INFO_TableFields,
    XftSectionParmHandler.PROPERTY_INFO_ListFields,
    XftSectionParmHandler.PROPERTY_INFO_MultiSectionsPerPage,
    XftSectionParmHandler.PROPERTY_INFO_Enabled,
    XftSectionParmHandler.PROPERTY_INFO_BoundingBox 
  };

  // Constructors.

  /**
   * Construct a default <code>XftSectionParmInfo</code>.
   */
  public XftSectionParmInfo()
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
    return m_description;
  }

  /**
   * Get the name for this parm object.
   * 
   * @return The name for this parm object.
   */
  public String getName()
  {
    return m_name;
  }

  /**
   * Get the property information for this parm object.
   * 
   * @return The property information for this parm object.
   */
  public PropertyInfo[] getProperties()
  {
    // Returns the shared static array, not a copy.
    return m_properties;
  }
}
