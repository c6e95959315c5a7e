package com.selverix.d2e.loadrunner.parm;

import com.selverix.d2e.parm.IParmInfo;
import com.selverix.d2e.parm.PropertyInfo;

/**
 * Static description of the LoadRunnerAppInput type, exposed through
 * LoadRunnerAppInputParmHandler.PARM_INFO.
 */
public class LoadRunnerAppInputParmInfo implements IParmInfo {
  private static final String m_name = "com.selverix.d2e.loadrunner.parm.LoadRunnerAppInput";

  private static final String m_description = "";

  /**
   * Lists the same three properties the handler resolves by name; adding a property to the handler
   * means adding it here as well.
   */
  private static final PropertyInfo[] m_properties = {LoadRunnerAppInputParmHandler.PROPERTY_INFO_StreamInput,
    LoadRunnerAppInputParmHandler.PROPERTY_INFO_PreloadInput,
    LoadRunnerAppInputParmHandler.PROPERTY_INFO_FdInput};

  /**
   * Constructor for the LoadRunnerAppInputParmInfo type.
   */
  public LoadRunnerAppInputParmInfo() {
  }

  /**
   * Get the description of this type definition.
   */
  public String getDescription() {
    return m_description;
  }

  /**
   * Get the name of this type definition.
   */
  public String getName() {
    return m_name;
  }

  /**
   * Get the property information for the properties in this type definition.
   */
  public PropertyInfo[] getProperties() {
    // Returns the shared static array itself, so a caller changing its elements changes it for
    // every caller.
    return m_properties;
  }
}
