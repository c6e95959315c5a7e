package com.selverix.d2e.util.encoding.parm;

import com.selverix.d2e.parm.IParmInfo;
import com.selverix.d2e.parm.PropertyInfo;

/**
 * Describes the Raster parameters and each of their properties.
 */
public class RasterParmInfo implements IParmInfo
{
	private static final String m_name = "com.selverix.d2e.util.encoding.parm.Raster";
	private static final String m_description = "A code point of a translation table whose character is always rasterized.";

	/**
	 * The one property of a Raster parameter. getProperties hands out this array itself, so every
	 * caller shares it and none may change it.
	 */
	private static final PropertyInfo[] m_properties =
	{
		RasterParmHandler.PROPERTY_INFO_In,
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
