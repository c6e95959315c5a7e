/*
 * Describes the system log parameter set with a fixed name, an empty description and the three
 * property descriptors that SystemLogParmHandler defines and returns through getParmInfo.
 */
package com.selverix.d2e.system.parm;

import com.selverix.d2e.parm.IParmInfo;
import com.selverix.d2e.parm.PropertyInfo;

/**
* System log parameters.
*/
public class SystemLogParmInfo
   implements IParmInfo
{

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
    // Private data
    private static final String m_name = "com.selverix.d2e.system.parm.SystemLog";
    private static final String m_description = "";
    /**
     * getProperties returns this same array instance, in this order.
     */
    private static final PropertyInfo[] m_properties =
       new PropertyInfo[] { SystemLogParmHandler.PROPERTY_INFO_SystemLogLevel,
       SystemLogParmHandler.PROPERTY_INFO_FdSystemReport,
       SystemLogParmHandler.PROPERTY_INFO_MessageFilter };
}
