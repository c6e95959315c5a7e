/*
 * Reports the Condition parm type through IParmInfo. It gives a fixed qualified name, an empty
 * description and the eleven property descriptors published by ConditionParmHandler, all held as
 * shared statics.
 */
package com.selverix.d2e.xdc.component.cprint.parm;

import com.selverix.d2e.parm.IParmInfo;
import com.selverix.d2e.parm.PropertyInfo;

public class ConditionParmInfo implements IParmInfo
{
    private static final String m_name        = "com.selverix.d2e.xdc.component.cprint.parm.Condition";
    private static final String m_description = "";

    /**
     * The entry order is the order callers see from getProperties, and the array itself is handed
     * out, so every caller shares it.
     */
    private static final PropertyInfo[] m_properties = 
    {
        ConditionParmHandler.PROPERTY_INFO_Name,
        ConditionParmHandler.PROPERTY_INFO_Enabled,
        ConditionParmHandler.PROPERTY_INFO_When,
        ConditionParmHandler.PROPERTY_INFO_Image,
        ConditionParmHandler.PROPERTY_INFO_Text,
        ConditionParmHandler.PROPERTY_INFO_Grid,
        ConditionParmHandler.PROPERTY_INFO_Background,
        ConditionParmHandler.PROPERTY_INFO_Form,
        ConditionParmHandler.PROPERTY_INFO_Project,
        ConditionParmHandler.PROPERTY_INFO_Placement,
        ConditionParmHandler.PROPERTY_INFO_PdfPage,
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
