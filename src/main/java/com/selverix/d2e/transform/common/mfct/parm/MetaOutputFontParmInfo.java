/*
 * Describes the MetaOutputFont parameter object with a fixed name, a description, and its three
 * property descriptors. The descriptors are the handler's static constants, in the order Rastered,
 * MetaFamilyName, Transtab.
 */
package com.selverix.d2e.transform.common.mfct.parm;

import com.selverix.d2e.parm.IParmInfo;
import com.selverix.d2e.parm.PropertyInfo;

public class MetaOutputFontParmInfo implements IParmInfo
{
    private static final String m_name = "com.selverix.d2e.transform.common.mfct.parm.MetaOutputFont";
    private static final String m_description = "Defines a Metacode output font mapping";
    private static final PropertyInfo[] m_properties =
     { 
        // base properties

         MetaOutputFontParmHandler.PROPERTY_INFO_Rastered 
        ,MetaOutputFontParmHandler.PROPERTY_INFO_MetaFamilyName 
        ,MetaOutputFontParmHandler.PROPERTY_INFO_Transtab 
    };


    public String getDescription()
    {
        return m_description;
    }

    public String getName()
    {
        return m_name;
    }

    /**
     * The static array itself is returned, so any change made through it is seen by every caller.
     */
    public PropertyInfo[] getProperties()
    {
        return m_properties;
    }
}
