package com.selverix.d2e.system.parm;

import com.selverix.d2e.parm.IParmInfo;
import com.selverix.d2e.parm.PropertyInfo;

/**
 * Describes the IoHandlerFactory parameters and each of their properties.
 */
public class IoHandlerFactoryParmInfo implements IParmInfo
{
	private static final String m_name = "com.selverix.d2e.system.parm.IoHandlerFactory";
	private static final String m_description = "A user I/O handler factory: the class to load, the instance name it is registered under and its named parameters.";

	/**
	 * These are the same PropertyInfo objects that the handler returns by name, so both views
	 * agree.
	 */
	private static final PropertyInfo[] m_properties =
	{
		IoHandlerFactoryParmHandler.PROPERTY_INFO_InstanceName,
		IoHandlerFactoryParmHandler.PROPERTY_INFO_ClassName,
		IoHandlerFactoryParmHandler.PROPERTY_INFO_Parameter,
	};

	public String getName()
	{
		return m_name;
	}

	public String getDescription()
	{
		return m_description;
	}

	/**
	 * The array itself is returned, so a change to it is seen by every caller.
	 */
	public PropertyInfo[] getProperties()
	{
		return m_properties;
	}
}
