/*
 * Describes the System parameter set to callers of IParmInfo: a fixed name, an empty description
 * and a list of property descriptors. Every descriptor in that list is a static field of
 * SystemParmHandler. Each getter returns a static constant, so every instance reports the same
 * data.
 */
package com.selverix.d2e.system.parm;

import com.selverix.d2e.parm.IParmInfo;
import com.selverix.d2e.parm.PropertyInfo;

/**
 * Defines the parameters for the enclosing class.
 */
public class SystemParmInfo implements IParmInfo
{

    private static final String m_name = "com.selverix.d2e.system.parm.System";
    private static final String m_description = "";

    /**
     * Seventeen descriptors, kept in listing order. Building this array during class
     * initialization reads SystemParmHandler's static fields, so that class is initialized first.
     */
    private static final PropertyInfo[] m_properties = {
        SystemParmHandler.PROPERTY_INFO_JobVariables,
        SystemParmHandler.PROPERTY_INFO_LocalizedMessageFile,
        SystemParmHandler.PROPERTY_INFO_FdDebugConfig,
        SystemParmHandler.PROPERTY_INFO_Logging,
        SystemParmHandler.PROPERTY_INFO_ReportManager,
        SystemParmHandler.PROPERTY_INFO_LogMessageOptions,
        SystemParmHandler.PROPERTY_INFO_InputMonitor,
        SystemParmHandler.PROPERTY_INFO_JobManager,
        SystemParmHandler.PROPERTY_INFO_JobStats,
        SystemParmHandler.PROPERTY_INFO_LicenseAuthentication,
        SystemParmHandler.PROPERTY_INFO_ResourceManager,
        SystemParmHandler.PROPERTY_INFO_ComponentDefinition,
        SystemParmHandler.PROPERTY_INFO_IoHandlerFactory,
        SystemParmHandler.PROPERTY_INFO_TuningOverride,
        SystemParmHandler.PROPERTY_INFO_IoUtility,
        SystemParmHandler.PROPERTY_INFO_IoCache,
        SystemParmHandler.PROPERTY_INFO_BirtReportEngine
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
        // Returns the shared array itself, not a copy.
        return m_properties;
    }

}
