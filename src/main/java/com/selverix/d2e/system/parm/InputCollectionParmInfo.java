package com.selverix.d2e.system.parm;

import com.selverix.d2e.parm.IParmInfo;
import com.selverix.d2e.parm.PropertyInfo;

/**
 * Describes the InputCollection parameters and each of their properties.
 */
public class InputCollectionParmInfo implements IParmInfo
{
	private static final String m_name = "com.selverix.d2e.system.parm.InputCollection";
	private static final String m_description = "An input collection: a file that holds the resources and input files of a job, read through an IoResFactory.";

	/**
	 * One entry per property. It is the same PropertyInfo the handler returns from
	 * getParmInfoByName.
	 */
	private static final PropertyInfo[] m_properties =
	{
		InputCollectionParmHandler.PROPERTY_INFO_FdInput,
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
		// Returns the array itself, not a copy, so every caller shares it.
		return m_properties;
	}
}
