/*
 * Supplies fixed metadata for the report manager parameter set: a qualified name, an empty
 * description and its property list.
 */
package com.selverix.d2e.system.parm;

import com.selverix.d2e.parm.IParmInfo;
import com.selverix.d2e.parm.PropertyInfo;

public class ReportManagerParmInfo implements IParmInfo
{
	private static final String m_name = "com.selverix.d2e.system.parm.ReportManager";
	private static final String m_description = "";
	private static final com.selverix.d2e.parm.PropertyInfo[] m_properties = new com.selverix.d2e.parm.PropertyInfo[]
	{
		 ReportManagerParmHandler.PROPERTY_INFO_SleepInterval
	};

	public String getDescription()
	{
		return m_description;
	}
	public String getName()
	{
		return m_name;
	}

	/**
	 * Returns one shared static array on every call, listing only the SleepInterval property info.
	 */
	public com.selverix.d2e.parm.PropertyInfo[] getProperties()
	{
		return m_properties;
	}
}
