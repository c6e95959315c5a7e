/*
 * Describes the job metrics parameter group under a fixed qualified name with an empty
 * description. It lists the three descriptors from JobMetricsParmHandler in the order they are
 * declared there.
 */
package com.selverix.d2e.system.parm;

import com.selverix.d2e.parm.IParmInfo;
import com.selverix.d2e.parm.PropertyInfo;

public class JobMetricsParmInfo implements IParmInfo
{
	private static final String m_name = "com.selverix.d2e.system.parm.JobMetrics";

	private static final String m_description =
	"";
	
	private static final PropertyInfo[] m_properties = { 
		JobMetricsParmHandler.PROPERTY_INFO_CollectXdcComponentMetrics,
		JobMetricsParmHandler.PROPERTY_INFO_CollectThreadDataMetrics,
		JobMetricsParmHandler.PROPERTY_INFO_CollectThreadMemoryMetrics
	};
	
	public String getDescription() { return m_description; }
	public String getName() { return m_name; }
	public PropertyInfo[] getProperties() { return m_properties; }
}
