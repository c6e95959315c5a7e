/*
 * Describes the scripting parm set: a fixed qualified name, an empty description, and one
 * property, the ScriptFile property that XdcScriptParmHandler defines.
 */
package com.selverix.d2e.xdc.component.scripting.parms;

import com.selverix.d2e.parm.IParmInfo;
import com.selverix.d2e.parm.PropertyInfo;

public class XdcScriptParmInfo implements IParmInfo
{
    private static final String m_name = "com.selverix.d2e.xdc.component.scripting.parms.XdcScript";

    private static final String m_description = "";

    /**
     * getProperties returns this array itself, not a copy.
     */
    private static final PropertyInfo[] m_properties = { XdcScriptParmHandler.PROPERTY_INFO_ScriptFile };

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
