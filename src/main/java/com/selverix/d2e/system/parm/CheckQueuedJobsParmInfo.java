/*
 * Exposes the Check Queued Jobs parameter set as metadata: a fixed name, an empty description and
 * the handler's two property descriptors, served to callers through the handler's shared
 * PARM_INFO.
 */
package com.selverix.d2e.system.parm;

import com.selverix.d2e.parm.IParmInfo;
import com.selverix.d2e.parm.PropertyInfo;

/**
 * This class contains the information about CheckQueuedJobsParm
 */
public class CheckQueuedJobsParmInfo implements IParmInfo
{
	private static final String m_name = "com.selverix.d2e.system.parm.CheckQueuedJobs";
	private static final String m_description = "";
	private static final PropertyInfo m_properties[] =
	{
		CheckQueuedJobsParmHandler.PROPERTY_INFO_Enabled,
		CheckQueuedJobsParmHandler.PROPERTY_INFO_MaxQueuedJobs
	};

	public String getDescription()
	{
		return(m_description);
	}
	public String getName()
	{
		return(m_name);
	}
	public PropertyInfo[] getProperties()
	{
		// Returns the static array itself, so every caller gets the same instance.
		return(m_properties);
	}
}
