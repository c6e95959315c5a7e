/*
 * Describes the input-resources parameter object to the parameter framework. It gives a fixed
 * name, an empty description, and the five file-definition properties from
 * InputResourcesParmHandler, in the order font, image, form, JSL, logo.
 */
package com.selverix.d2e.transform.component.meta.generator.parm;

import com.selverix.d2e.parm.IParmInfo;
import com.selverix.d2e.parm.PropertyInfo;

public class InputResourcesParmInfo implements IParmInfo
{
    private static final String m_name = "com.selverix.d2e.transform.component.meta.generator.parm.InputResources";
    private static final String m_description = "";
    
    /**
     * getProperties returns this shared array itself, not a copy.
     */
    private static final PropertyInfo[] m_properties =
    { 
        InputResourcesParmHandler.PROPERTY_INFO_FdFnt,
        InputResourcesParmHandler.PROPERTY_INFO_FdImg,
        InputResourcesParmHandler.PROPERTY_INFO_FdFrm,
        InputResourcesParmHandler.PROPERTY_INFO_FdJsl,
        InputResourcesParmHandler.PROPERTY_INFO_FdLgo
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
