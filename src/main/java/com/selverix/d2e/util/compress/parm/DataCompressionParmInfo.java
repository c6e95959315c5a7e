package com.selverix.d2e.util.compress.parm;

import com.selverix.d2e.parm.IParmInfo;
import com.selverix.d2e.parm.PropertyInfo;

/**
 * Describes the DataCompression parameters and each of their properties.
 */
public class DataCompressionParmInfo implements IParmInfo
{
	private static final String m_name = "com.selverix.d2e.util.compress.parm.DataCompression";
	private static final String m_description = "Settings of a data (Flate or LZW) compression: the predictor filter of the data.";

	/**
	 * Reads the handler's static field; the handler declares that field before PARM_INFO, so the
	 * entry is not null.
	 */
	private static final PropertyInfo[] m_properties =
	{
		DataCompressionParmHandler.PROPERTY_INFO_Filter,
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
		// Returns the shared static array itself, not a copy.
		return m_properties;
	}
}
