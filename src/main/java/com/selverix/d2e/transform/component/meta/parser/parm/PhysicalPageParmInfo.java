/*
 * Describes the physical page parameter set by its name, description and two properties, reusing
 * PhysicalPageParmHandler's PropertyInfo constants so that both classes describe the same options;
 * the handler returns one shared instance.
 */
package com.selverix.d2e.transform.component.meta.parser.parm;

import com.selverix.d2e.parm.IParmInfo;
import com.selverix.d2e.parm.PropertyInfo;

/**
* Describes the parm options of the physical page parameters.
*/
  public class PhysicalPageParmInfo implements IParmInfo {
    private static final String m_name = "com.selverix.d2e.transform.component.meta.parser.parm.PhysicalPage";
    private static final String m_description = "These parameters inform the parser how it should calculate the position for line data elements on each \"physical page\".";
    /**
     * getProperties returns this same array on every call.
     */
    private static final PropertyInfo[] m_properties =
        {PhysicalPageParmHandler.PROPERTY_INFO_LineSpacingFont, PhysicalPageParmHandler.PROPERTY_INFO_BaselinePositionFont, 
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
