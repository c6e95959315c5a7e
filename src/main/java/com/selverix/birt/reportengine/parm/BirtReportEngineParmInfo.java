package com.selverix.birt.reportengine.parm;

import com.selverix.d2e.parm.IParmInfo;
import com.selverix.d2e.parm.PropertyInfo;

/**
 * Describes the BirtReportEngine parameters and each of their properties.
 */
public class BirtReportEngineParmInfo implements IParmInfo
{
	private static final String m_name = "com.selverix.birt.reportengine.parm.BirtReportEngine";
	private static final String m_description = "Configuration of the BIRT report engine instance of the system.";

	/**
	 * Every property of the parameters, in order. getProperties hands out this array itself, so
	 * callers must not change it.
	 */
	private static final PropertyInfo[] m_properties =
	{
		BirtReportEngineParmHandler.PROPERTY_INFO_Enabled,
	};

	public String getName()
	{
		return m_name;
	}

	public String getDescription()
	{
		return m_description;
	}

	public PropertyInfo[] getProperties()
	{
		return m_properties;
	}
}
