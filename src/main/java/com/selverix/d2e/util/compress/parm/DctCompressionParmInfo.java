package com.selverix.d2e.util.compress.parm;

import com.selverix.d2e.parm.IParmInfo;
import com.selverix.d2e.parm.PropertyInfo;

/**
 * Describes the DctCompression parameters and each of their properties.
 */
public class DctCompressionParmInfo implements IParmInfo
{
	private static final String m_name = "com.selverix.d2e.util.compress.parm.DctCompression";
	private static final String m_description = "Settings of DCT (JPEG) compression: the quality.";

	/**
	 * Holds the handler's own PropertyInfo, so both report the same limits, default and
	 * description.
	 */
	private static final PropertyInfo[] m_properties =
	{
		DctCompressionParmHandler.PROPERTY_INFO_Quality,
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
