package com.selverix.d2e.xdc.component.fieldmodifier.parm;

import com.selverix.d2e.parm.IParmInfo;
import com.selverix.d2e.parm.PropertyInfo;

/**
 * Defines the ParmInfo for the FieldModifierParm container
 */
public class FieldModifierParmInfo implements IParmInfo {

  /** name of class that defines parameter set */
  private static final String m_name = 
    "com.selverix.d2e.xdc.component.fieldmodifier.parm.FieldModifier";

  /** description of the parameter set */
  private static final String m_description = 
    "Parameters to configure the XDC FieldModifier component";

  /** parameter property information */
  private static final PropertyInfo[] m_properties = {
    FieldModifierParmHandler.PROPERTY_INFO_ReportingOptions,
    FieldModifierParmHandler.PROPERTY_INFO_EntryKey,
    FieldModifierParmHandler.PROPERTY_INFO_TextModifierEntry,
    FieldModifierParmHandler.PROPERTY_INFO_ObjectModifierEntry
  };

  /**
   * Gets the description of the parameters that this class encapsulates
   * @return the description string
   */
  public String getDescription() {
    // Fixed text that is shared by every instance.
    return m_description;
  }

  /**
   * Gets the name of the IParm derived class for which this info instance
   * is describing
   * @return the name of the IParm derived class
   */
  public String getName() {
    // The name points to the parameter set class, not to this info class.
    return m_name;
  }

  /**
   * Gets the property info for all the properties that this class encapsulates
   * @return the array of property information
   */
  public PropertyInfo[] getProperties() {
    // Returns the shared static array itself, so any change a caller makes to it affects every
    // later caller.
    return m_properties;
  }

}
