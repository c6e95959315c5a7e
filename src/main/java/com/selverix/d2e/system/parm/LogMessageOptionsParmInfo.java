/*
 * Describes the log message options parameter group by a fixed name, an empty description and one
 * property, the MessageFormat descriptor from LogMessageOptionsParmHandler. getProperties returns
 * the same static array on every call.
 */
package com.selverix.d2e.system.parm;

import com.selverix.d2e.parm.IParmInfo;
import com.selverix.d2e.parm.PropertyInfo;

public class LogMessageOptionsParmInfo implements IParmInfo{
    private static final String m_name = "com.selverix.d2e.system.parm.LogMessageOptions";
    private static final String m_description = "";
    private static final PropertyInfo[] m_properties = new PropertyInfo[]{LogMessageOptionsParmHandler.PROPERTY_INFO_MessageFormat};

    public LogMessageOptionsParmInfo() {
    }

    public String getName() {
        return m_name;
    }

    public String getDescription() {
        return m_description;
    }

    public PropertyInfo[] getProperties() {
        return m_properties;
    }

}
