/*
 * Describes the job-submitter parameter set: a fixed name, an empty description, and the five
 * descriptors read from JobSubmitterParmHandler's static fields, in the order application, input,
 * output, debug-config file, font mode.
 */
package com.selverix.d2e.dcom.parm;

import com.selverix.d2e.parm.IParmInfo;
import com.selverix.d2e.parm.PropertyInfo;

public class JobSubmitterParmInfo implements IParmInfo
{
	private static final String m_name = "com.selverix.d2e.dcom.parm.JobSubmitter";
	private static final String m_description = "";
	private static final PropertyInfo[] m_properties = {
		JobSubmitterParmHandler.PROPERTY_INFO_ApplicationFile,
		JobSubmitterParmHandler.PROPERTY_INFO_InputFile,
		JobSubmitterParmHandler.PROPERTY_INFO_OutputFile,
		JobSubmitterParmHandler.PROPERTY_INFO_DebugConfigFile,
		JobSubmitterParmHandler.PROPERTY_INFO_FontMode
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
		// Returns the shared array itself, so changing an element changes it for every caller.
		return m_properties;
	}

}
