/*
 * Publishes the ConstantPrint parm type through IParmInfo with a fixed qualified name, an empty
 * description and two descriptors from ConstantPrintParmHandler: the condition array and the image
 * file list.
 */
package com.selverix.d2e.xdc.component.cprint.parm;

import com.selverix.d2e.parm.IParmInfo;
import com.selverix.d2e.parm.PropertyInfo;

public class ConstantPrintParmInfo implements IParmInfo
{
    private static final String m_name        = "com.selverix.d2e.xdc.component.cprint.parm.ConstantPrint";
    private static final String m_description = "";

    private static final PropertyInfo[] m_properties = 
    {
        ConstantPrintParmHandler.PROPERTY_INFO_Condition,
        ConstantPrintParmHandler.PROPERTY_INFO_FdImage,
    };
    
    public String getName()
    {
        return m_name;
    }
    
    public String getDescription()
    {
        return m_description;
    }

    public PropertyInfo[] getProperties()
    {
        return m_properties;
    }
    
}
