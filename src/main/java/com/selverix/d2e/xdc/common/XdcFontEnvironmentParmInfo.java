/*
 * Supplies fixed metadata for the font environment parm handler: a name, a description and one
 * property, the font environment map filedef that the handler declares.
 */
package com.selverix.d2e.xdc.common;

import com.selverix.d2e.parm.IParmInfo;
import com.selverix.d2e.parm.PropertyInfo;

public class XdcFontEnvironmentParmInfo implements IParmInfo
{

	private static final String m_name = "com.selverix.d2e.xdc.common.XdcFontEnvironment";
	private static final String m_description = "Contains configuration parameters for project scoped Font Environment";

	// parmnames
	private static final PropertyInfo[] m_properties =
	{XdcFontEnvironmentParmHandler.PROPERTY_INFO_FdFontEnvMap };

	public String getDescription()
	{
		return m_description;
	}

	public String getName()
	{
		return m_name;
	}
	/**
	 * Returns the one shared static array rather than a copy, so every caller sees the same
	 * entries.
	 */
	public PropertyInfo[] getProperties()
	{
		return m_properties;
	}

}
