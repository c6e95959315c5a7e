/*
 * Describes the callback parser parameter set to the parm framework with a fixed name, a
 * description and a property list, returned unchanged on every call.
 */
package com.selverix.d2e.transform.component.callback.parser.parm;

import com.selverix.d2e.parm.IParmInfo;
import com.selverix.d2e.parm.PropertyInfo;

public class CallbackParserParmInfo implements IParmInfo
{
  private static final String m_name = "com.selverix.d2e.transform.component.callback.parser.parm.CallbackParser";

  private static final String m_description = "Callback parser parameters";

  /**
   * The list is empty, so the callback parser describes no properties of its own.
   */
  private static final PropertyInfo[] m_properties = new PropertyInfo[] {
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
