package com.selverix.d2e.util.compress.parm;

import com.selverix.d2e.parm.IParmInfo;
import com.selverix.d2e.parm.PropertyInfo;

/**
 * Describes the FlateCompression parameters and each of their properties.
 */
public class FlateCompressionParmInfo implements IParmInfo
{
	private static final String m_name = "com.selverix.d2e.util.compress.parm.FlateCompression";
	private static final String m_description = "Settings of Flate (deflate) compression: the compression level, besides the predictor filter.";

	/**
	 * Holds the handler's own PropertyInfo, so both report the same range of -1 to 9 and the
	 * default 6.
	 */
	private static final PropertyInfo[] m_properties =
	{
		FlateCompressionParmHandler.PROPERTY_INFO_Level,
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
