/*
 * Describes the logging parameter object for generic tooling: a fixed name, an empty description,
 * and the system log and job log property descriptors owned by LoggingParmHandler.
 */
package com.selverix.d2e.system.parm;

import com.selverix.d2e.parm.IParmInfo;
import com.selverix.d2e.parm.PropertyInfo;

public class LoggingParmInfo
    implements IParmInfo
{

    private static final String m_name = "com.selverix.d2e.system.parm.Logging";
    private static final String m_description = "";
    /**
     * Both entries are read from LoggingParmHandler's static fields during this class's
     * initialization. They are non-null only because those fields precede PARM_INFO in that class.
     */
    private static final PropertyInfo m_properties[]  = {
        LoggingParmHandler.PROPERTY_INFO_SystemLog, LoggingParmHandler.PROPERTY_INFO_JobLog
    };

    public LoggingParmInfo()
    {
    }

    public String getDescription()
    {
        return "";
    }

    public String getName()
    {
        return "com.selverix.d2e.system.parm.Logging";
    }

    public PropertyInfo[] getProperties()
    {
        // The same static array is returned on every call.
        return m_properties;
    }

}
