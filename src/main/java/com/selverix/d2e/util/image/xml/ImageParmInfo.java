package com.selverix.d2e.util.image.xml;

import com.selverix.d2e.parm.IParmInfo;
import com.selverix.d2e.parm.PropertyInfo;

/**
 * Describes the Image parameters and each of their properties.
 */
public class ImageParmInfo implements IParmInfo
{
	private static final String m_name = "com.selverix.d2e.util.image.xml.Image";
	private static final String m_description = "An image of a XIF element as written to XML (the base of the image parms, such as RasterParm).";

	private static final PropertyInfo[] m_properties =
	{
		ImageParmHandler.PROPERTY_INFO_Width,
		ImageParmHandler.PROPERTY_INFO_Height,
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
		// The same array is returned on every call, so a change to its elements is seen by every
		// later caller.
		return m_properties;
	}
}
