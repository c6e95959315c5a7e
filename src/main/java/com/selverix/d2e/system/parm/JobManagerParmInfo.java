/*
 * Describes the job-manager parameter group under a fixed qualified name with an empty
 * description. It exposes nine property descriptors taken from JobManagerParmHandler, and
 * getProperties returns them in the listed order.
 */
package com.selverix.d2e.system.parm;

import com.selverix.d2e.parm.IParmInfo;
import com.selverix.d2e.parm.PropertyInfo;

public class JobManagerParmInfo implements IParmInfo
{
	private static final String m_name = "com.selverix.d2e.system.parm.JobManager";

	private static final String m_description =
	"";
	
	/**
	 * The array is shared static state, and getProperties hands out this same array instance on
	 * every call.
	 */
	private static final PropertyInfo[] m_properties = { 
		JobManagerParmHandler.PROPERTY_INFO_MaxConcurrentJobs,
		JobManagerParmHandler.PROPERTY_INFO_ApplicationConfigPath,
		JobManagerParmHandler.PROPERTY_INFO_FdIcuTables,
		JobManagerParmHandler.PROPERTY_INFO_ConsoleMessages,
		JobManagerParmHandler.PROPERTY_INFO_CheckQueuedJobs,
		JobManagerParmHandler.PROPERTY_INFO_CheckHeapUsage,
		JobManagerParmHandler.PROPERTY_INFO_JvmGarbageCollection,
		JobManagerParmHandler.PROPERTY_INFO_JobMetrics,
		JobManagerParmHandler.PROPERTY_INFO_JobProfiling
	};
	
	public String getDescription() { return m_description; }
	public String getName() { return m_name; }
	public PropertyInfo[] getProperties() { return m_properties; }
}
