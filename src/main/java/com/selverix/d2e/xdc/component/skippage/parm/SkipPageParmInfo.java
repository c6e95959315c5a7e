/*
 * Static descriptor for SkipPage parms: a fixed name, the description "SkipPage parms", and a
 * one-entry property array holding the conditions descriptor from SkipPageParmHandler. The getters
 * return these stored objects directly, the array included.
 */
package com.selverix.d2e.xdc.component.skippage.parm;

import com.selverix.d2e.parm.IParmInfo;
import com.selverix.d2e.parm.PropertyInfo;

/**
 * Parm info for 'SkipPage' parms.
 */

public class SkipPageParmInfo implements IParmInfo
{
    private static final String m_name =  "com.selverix.d2e.xdc.component.skippage.parm.SkipPage";
    private static final String m_description =  "SkipPage parms";

    private static final PropertyInfo[] m_properties = 
    {
        SkipPageParmHandler.PROPERTY_INFO_Conditions ,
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
