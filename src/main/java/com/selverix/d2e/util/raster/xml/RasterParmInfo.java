package com.selverix.d2e.util.raster.xml;

import com.selverix.d2e.parm.IParmInfo;
import com.selverix.d2e.parm.PropertyInfo;

/**
 * Describes the Raster parameters and each of their properties.
 */
public class RasterParmInfo implements IParmInfo
{
	/**
	 * The fully qualified name under which these Raster parameters are described.
	 */
	private static final String m_name = "com.selverix.d2e.util.raster.xml.Raster";
	private static final String m_description = "A raster image of a XIF element as written to XML: the image size (ImageParm), its bits per pixel and its data.";

	/**
	 * getProperties returns this array itself, in this order.
	 */
	private static final PropertyInfo[] m_properties =
	{
		RasterParmHandler.PROPERTY_INFO_BitsPerPixel,
		RasterParmHandler.PROPERTY_INFO_Data,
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
