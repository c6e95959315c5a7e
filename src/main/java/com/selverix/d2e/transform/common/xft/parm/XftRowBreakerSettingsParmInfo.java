/*
 * Static description of the row-breaker settings parameter: a fixed name, an empty description,
 * and a one-element property list holding
 * XftRowBreakerSettingsParmHandler.PROPERTY_INFO_BreakerSettings, served as the handler's
 * PARM_INFO.
 */
package com.selverix.d2e.transform.common.xft.parm;

import com.selverix.d2e.parm.IParmInfo;
import com.selverix.d2e.parm.PropertyInfo;

public class XftRowBreakerSettingsParmInfo implements IParmInfo
{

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

    private final static String m_name = "com.selverix.d2e.transform.common.xft.parm.XftRowBreakerSettings";

    private final static String m_description = "";

    private final static PropertyInfo[] m_properties =
    { XftRowBreakerSettingsParmHandler.PROPERTY_INFO_BreakerSettings };

}
