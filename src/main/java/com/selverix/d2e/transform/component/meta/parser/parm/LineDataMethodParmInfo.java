/*
 * Static descriptor for the line data method parameter. It returns a fixed name, a user-facing
 * description and the four property descriptors declared on LineDataMethodParmHandler.
 */
package com.selverix.d2e.transform.component.meta.parser.parm;

import com.selverix.d2e.parm.IParmInfo;
import com.selverix.d2e.parm.PropertyInfo;

/**
 * Parameter Information
 * 
 */
public class LineDataMethodParmInfo implements IParmInfo {

  private static final String m_name = "com.selverix.d2e.transform.component.meta.parser.parm.LineDataMethod";

  private static final String m_description = "This parameter controls how the parser calculates page positions for line data elements.  Different models of Xerox printers are known to process line data differently than others, so this parameter may be used to obtain the desired results with your data.  It is recommended that you consult with Contoso support if you are interested in customizing this parameter.";

  /**
   * Reading this array initializes LineDataMethodParmHandler, whose static blocks build these four
   * entries.
   */
  private static final PropertyInfo[] m_properties = {
    LineDataMethodParmHandler.PROPERTY_INFO_PhysicalPage,
    LineDataMethodParmHandler.PROPERTY_INFO_LogicalPage,
    LineDataMethodParmHandler.PROPERTY_INFO_DjdeRecords,
    LineDataMethodParmHandler.PROPERTY_INFO_FontIndexIsLargest,
  };

  public java.lang.String getDescription()
  {
    return m_description;
  }

  public java.lang.String getName()
  {
    return m_name;
  }

  /**
   * The shared array itself is returned, not a copy.
   */
  public PropertyInfo[] getProperties()
  {
    return m_properties;
  }

}
