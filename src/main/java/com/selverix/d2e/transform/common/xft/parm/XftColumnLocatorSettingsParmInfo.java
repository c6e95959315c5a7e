/*
 * Gives the parm framework metadata for the locator settings object: a fixed name, an empty
 * description, and a single property, the LocatorSettings PropertyInfo that
 * XftColumnLocatorSettingsParmHandler builds in its class initializer.
 */
package com.selverix.d2e.transform.common.xft.parm;

import com.selverix.d2e.parm.IParmInfo;
import com.selverix.d2e.parm.PropertyInfo;

public class XftColumnLocatorSettingsParmInfo
    implements IParmInfo
{

    public XftColumnLocatorSettingsParmInfo()
    {
    }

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
        // Every call returns the same array instance.
        return m_properties;
    }

    private static final String m_name = "com.selverix.d2e.transform.common.xft.parm.XftColumnLocatorSettings";
    private static final String m_description = "";
    private static final PropertyInfo m_properties[];

    static 
    {
        m_properties = (new PropertyInfo[] {
            XftColumnLocatorSettingsParmHandler.PROPERTY_INFO_LocatorSettings
        });
    }
}
