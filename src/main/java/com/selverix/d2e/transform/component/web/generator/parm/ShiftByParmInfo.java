package com.selverix.d2e.transform.component.web.generator.parm;

import com.selverix.d2e.parm.IParmInfo;
import com.selverix.d2e.parm.PropertyInfo;

/**
 * Static description of the ShiftBy parm and its two properties, returned by
 * ShiftByParmHandler.getParmInfo.
 */
public class ShiftByParmInfo
    implements IParmInfo
{
    private static final String m_name = "com.selverix.d2e.transform.component.web.generator.parm.ShiftBy";
    private static final String m_description = "Offsets the origin by a specified amout.  Values are in 72 dpi";
    /**
     * The order here is HShift, then VShift. The array itself is returned by getProperties, so
     * callers receive a reference to this shared array.
     */
    private static final PropertyInfo[] m_properties
      = new PropertyInfo[]
      {
          ShiftByParmHandler.PROPERTY_INFO_HShift,
          ShiftByParmHandler.PROPERTY_INFO_VShift,
      };    
 
    public ShiftByParmInfo()
    {} // ShiftByParmInfo()
    
    public String getDescription()
    {
        return m_description;
    } // getDescription()
    public String getName()
    {
        return m_name;
    } // getName()
    public PropertyInfo[] getProperties()
    {
        return m_properties;
    } // getProperties()
} // class ShiftByParmInfo
