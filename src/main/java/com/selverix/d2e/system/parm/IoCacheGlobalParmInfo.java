package com.selverix.d2e.system.parm;

import com.selverix.d2e.parm.IParmInfo;
import com.selverix.d2e.parm.PropertyInfo;

/**
 * Describes the IoCache parameters and each of their properties.
 */
public class IoCacheGlobalParmInfo implements IParmInfo
{
	private static final String m_name = "com.selverix.d2e.system.parm.IoCache";
	private static final String m_description = "The I/O cache settings of the system or of a job (IoUtility.setSystemIOCache/setJobIOCache). No property of its own: a configured subtype (resolveSubTypes) can add settings.";

	/**
	 * Empty, since this level has no properties.
	 */
	private static final PropertyInfo[] m_properties =
	{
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
		// Returns the shared array itself. It is empty, so there is nothing a caller could change
		// in it.
		return m_properties;
	}
}
