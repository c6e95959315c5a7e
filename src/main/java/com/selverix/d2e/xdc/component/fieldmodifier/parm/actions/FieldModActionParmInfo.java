package com.selverix.d2e.xdc.component.fieldmodifier.parm.actions;

import com.selverix.d2e.parm.IParmInfo;
import com.selverix.d2e.parm.PropertyInfo;

/** 
 * Parent parm class for all action type parms
 */
public class FieldModActionParmInfo
    implements IParmInfo
{
  /** The name of the class */
  private static final String    m_name        = "com.selverix.d2e.xdc.component.fieldmodifier.parm.actions.FieldModAction";

  /** The Class's description */
  private static final String    m_description = "Parent parm class for all action type parms";

  /** The properties for this class */
  private static final PropertyInfo[] m_properties =
  {
    FieldModActionParmHandler.PROPERTY_INFO_Enabled
  };

  /** default constructor */
  public FieldModActionParmInfo()
  {
  }

  /** returns the class's description
    * @return The description for this parm
    */
  public String getDescription()
  {
    // The same description string is returned for every instance.
    return m_description;
  }

  /** returns the full class name
    * @return The class name
    */
  public String getName()
  {
    return m_name;
  }
  /** returns meta data for properties in this class
    * @return the properties
    * @see PropertyInfo
    */
  public PropertyInfo[] getProperties()
  {
    // The shared static array itself is returned, so a change by a caller would be seen by every
    // caller.
    return m_properties;
  }
}
