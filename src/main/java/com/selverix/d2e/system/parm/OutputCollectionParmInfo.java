package com.selverix.d2e.system.parm;

import com.selverix.d2e.parm.IParmInfo;
import com.selverix.d2e.parm.PropertyInfo;

/**
 * Describes the OutputCollection parameters and each of their properties.
 */
public class OutputCollectionParmInfo implements IParmInfo
{
	private static final String m_name = "com.selverix.d2e.system.parm.OutputCollection";
	private static final String m_description = "An output collection: a file the output files of a job are written into, through an IoResFactory.";

	/**
	 * The same array is returned on every call; its one entry is the output file definition
	 * property declared by the handler.
	 */
	private static final PropertyInfo[] m_properties =
	{
		OutputCollectionParmHandler.PROPERTY_INFO_FdOutput,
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
