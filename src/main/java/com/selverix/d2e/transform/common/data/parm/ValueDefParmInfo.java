/*
 * Describes the value definition parameter object to callers that work through IParmInfo: a fixed
 * qualified name, a one-line description, and the four PropertyInfo constants from
 * ValueDefParmHandler in the order ValueType, Name, Trim, FilterImpl.
 */
package com.selverix.d2e.transform.common.data.parm;

import com.selverix.d2e.parm.IParmInfo;
import com.selverix.d2e.parm.PropertyInfo;

public class ValueDefParmInfo implements IParmInfo
{
    private static final String m_name = "com.selverix.d2e.transform.common.data.parm.ValueDef";

    private static final String m_description = "How is the value determined.";

    private static final PropertyInfo [] m_properties =
    {
        ValueDefParmHandler.PROPERTY_INFO_ValueType,
        ValueDefParmHandler.PROPERTY_INFO_Name,
        ValueDefParmHandler.PROPERTY_INFO_Trim,
        ValueDefParmHandler.PROPERTY_INFO_FilterImpl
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
     * The same array instance is returned on every call.
     */
    public PropertyInfo[] getProperties()
    {
        return m_properties;
    }

}
