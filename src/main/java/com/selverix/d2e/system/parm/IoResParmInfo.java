package com.selverix.d2e.system.parm;

import com.selverix.d2e.parm.IParmInfo;
import com.selverix.d2e.parm.PropertyInfo;

/**
 * Describes the IoRes parameters and each of their properties.
 */
public class IoResParmInfo implements IParmInfo
{
	private static final String m_name = "com.selverix.d2e.system.parm.IoRes";
	private static final String m_description = "The I/O resource collections of an application: the input collections that resources and input files are read from, and the output collection.";

	/**
	 * These are the same objects the handler returns by name, with the input collections listed
	 * first.
	 */
	private static final PropertyInfo[] m_properties =
	{
		IoResParmHandler.PROPERTY_INFO_InputCollection,
		IoResParmHandler.PROPERTY_INFO_OutputCollection,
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
