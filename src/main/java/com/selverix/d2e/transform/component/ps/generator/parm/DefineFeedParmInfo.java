/*
 * Supplies fixed metadata for the DefineFeed parameter set: a name, an empty description and the
 * five property descriptions from DefineFeedParmHandler. getProperties returns the same shared
 * array on every call, so a change made by one caller is seen by all.
 */
package com.selverix.d2e.transform.component.ps.generator.parm;

import com.selverix.d2e.parm.IParmInfo;
import com.selverix.d2e.parm.PropertyInfo;

public class DefineFeedParmInfo
    implements IParmInfo
{
    private static final String m_name = "com.selverix.d2e.transform.component.ps.generator.parm.DefineFeed";
    private static final String m_description = "";
    private static final PropertyInfo m_properties[];

    public DefineFeedParmInfo()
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
        return m_properties;
    }

    /**
     * The array is built once, when this class is initialized, in the order tray name, paper size,
     * width, height, macro name.
     */
    static 
    {
        m_properties = (new PropertyInfo[] {
            DefineFeedParmHandler.PROPERTY_INFO_IntrayName, DefineFeedParmHandler.PROPERTY_INFO_IntraySize, DefineFeedParmHandler.PROPERTY_INFO_PagesizeX, DefineFeedParmHandler.PROPERTY_INFO_PagesizeY, DefineFeedParmHandler.PROPERTY_INFO_Macroname
        });
    }
}
