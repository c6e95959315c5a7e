/*
 * Describes the resource manager parm object to metadata callers, giving a fixed name, an empty
 * description and four property descriptors taken from ResourceManagerParmHandler. ResourceFile is
 * not among them, and getProperties returns the shared array itself.
 */
package com.selverix.d2e.system.parm;

import com.selverix.d2e.parm.IParmInfo;
import com.selverix.d2e.parm.PropertyInfo;

public class ResourceManagerParmInfo implements IParmInfo
{
	private static final String m_name = "com.selverix.d2e.system.parm.ResourceManager";
	private static final String m_description = "";

	private static final PropertyInfo[] m_properties = new PropertyInfo[]
	{
		ResourceManagerParmHandler.PROPERTY_INFO_ResourceVersionController,
		ResourceManagerParmHandler.PROPERTY_INFO_RvcAttributes,
		ResourceManagerParmHandler.PROPERTY_INFO_CacheOptions,
		ResourceManagerParmHandler.PROPERTY_INFO_CacheOverrideMethod,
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
