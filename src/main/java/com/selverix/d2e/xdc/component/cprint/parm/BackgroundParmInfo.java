/*
 * Describes the Background parm type to callers of IParmInfo. It gives a fixed qualified name, an
 * empty description and the ordered list of fifteen property descriptors that
 * BackgroundParmHandler publishes as statics. Each getter returns shared static data, so every
 * instance answers alike and holds no state of its own.
 */
package com.selverix.d2e.xdc.component.cprint.parm;

import com.selverix.d2e.parm.IParmInfo;
import com.selverix.d2e.parm.PropertyInfo;

public class BackgroundParmInfo implements IParmInfo
{
    private static final String m_name        = "com.selverix.d2e.xdc.component.cprint.parm.Background";
    private static final String m_description = "";

    /**
     * The entry order is the order getProperties reports, and callers get this same array object
     * rather than a copy.
     */
    private static final PropertyInfo[] m_properties = 
    {
        BackgroundParmHandler.PROPERTY_INFO_Enable,
        BackgroundParmHandler.PROPERTY_INFO_Steps,
        BackgroundParmHandler.PROPERTY_INFO_Start_red,
        BackgroundParmHandler.PROPERTY_INFO_Start_green,
        BackgroundParmHandler.PROPERTY_INFO_Start_blue,
        BackgroundParmHandler.PROPERTY_INFO_End_red,
        BackgroundParmHandler.PROPERTY_INFO_End_green,
        BackgroundParmHandler.PROPERTY_INFO_End_blue,
        BackgroundParmHandler.PROPERTY_INFO_Style,
        BackgroundParmHandler.PROPERTY_INFO_Dir,
        BackgroundParmHandler.PROPERTY_INFO_Left,
        BackgroundParmHandler.PROPERTY_INFO_Top,
        BackgroundParmHandler.PROPERTY_INFO_Right,
        BackgroundParmHandler.PROPERTY_INFO_Bottom,
        BackgroundParmHandler.PROPERTY_INFO_Repetition,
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
