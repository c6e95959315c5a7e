/*
 * Describes the job-profiling parameter set to IParmInfo users: a fixed name, an empty
 * description, and the four PropertyInfo entries defined in JobProfilingParmHandler, in Enabled,
 * JobCount, LogStatistics, SleepInterval order.
 */
package com.selverix.d2e.system.parm;

import com.selverix.d2e.parm.IParmInfo;
import com.selverix.d2e.parm.PropertyInfo;

public class JobProfilingParmInfo implements IParmInfo
{
    private static final String m_name = "com.selverix.d2e.system.parm.JobProfiling";
    private static final String m_description = "";

    private static final PropertyInfo[] m_properties =
    {
        JobProfilingParmHandler.PROPERTY_INFO_Enabled,
        JobProfilingParmHandler.PROPERTY_INFO_JobCount,
        JobProfilingParmHandler.PROPERTY_INFO_LogStatistics,
        JobProfilingParmHandler.PROPERTY_INFO_SleepInterval,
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
        // Returns the shared static array itself, so a change to it is seen by every caller.
        return m_properties;
    }
}
