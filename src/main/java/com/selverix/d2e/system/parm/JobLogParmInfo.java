/*
 * Describes the job-log parameter group for generic parameter tooling: it pairs a fixed qualified
 * name and an empty description with five property descriptors borrowed from JobLogParmHandler.
 */
package com.selverix.d2e.system.parm;

import com.selverix.d2e.parm.IParmInfo;
import com.selverix.d2e.parm.PropertyInfo;

public class JobLogParmInfo implements IParmInfo
{
	private static final String m_name = "com.selverix.d2e.system.parm.JobLog";

	private static final String m_description =
	"";
	
	/**
	 * The order here is the order in which callers of getProperties see the properties; the same
	 * descriptor instances are shared with the handler, not copied.
	 */
	private static final PropertyInfo[] m_properties = { 
		JobLogParmHandler.PROPERTY_INFO_Enabled,
		JobLogParmHandler.PROPERTY_INFO_JobLogLevel,
		JobLogParmHandler.PROPERTY_INFO_FdJobReports,
		JobLogParmHandler.PROPERTY_INFO_MessageFilter,
		JobLogParmHandler.PROPERTY_INFO_UseNewMfctFontMappingMessageFormat
	};
	
	public String getDescription() { return m_description; }
	public String getName() { return m_name; }
	public PropertyInfo[] getProperties() { return m_properties; }
}
