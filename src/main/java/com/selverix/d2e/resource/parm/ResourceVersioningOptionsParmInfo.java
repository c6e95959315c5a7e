/*
 * Describes the ResourceVersioningOptions parameter object through IParmInfo: a fixed name, an
 * empty description, and the handler's three static property descriptors in the order flag,
 * controller, attributes. getProperties returns that shared array itself, not a copy.
 */
package com.selverix.d2e.resource.parm;

import com.selverix.d2e.parm.IParmInfo;
import com.selverix.d2e.parm.PropertyInfo;

/**
 * {@link com.selverix.d2e.parm.IParmInfo} implementation for {@link com.selverix.d2e.resource.parm.ResourceVersioningOptionsParmHandler}.
 */

public class ResourceVersioningOptionsParmInfo implements IParmInfo
{
	private final static String m_name = "com.selverix.d2e.resource.parm.ResourceVersioningOptions";
	private final static String m_description = "";
	private final static PropertyInfo m_properties[] = 
		{
		ResourceVersioningOptionsParmHandler.PROPERTY_INFO_VersioningEnabled,
		ResourceVersioningOptionsParmHandler.PROPERTY_INFO_ResourceVersionController,
		ResourceVersioningOptionsParmHandler.PROPERTY_INFO_RvcAttributes,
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
		return m_properties;
	}
}
