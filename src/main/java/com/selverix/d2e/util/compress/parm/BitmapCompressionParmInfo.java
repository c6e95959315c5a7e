package com.selverix.d2e.util.compress.parm;

import com.selverix.d2e.parm.IParmInfo;
import com.selverix.d2e.parm.PropertyInfo;

/**
 * Describes the BitmapCompression parameters and each of their properties.
 */
public class BitmapCompressionParmInfo implements IParmInfo
{
	/**
	 * The name ends in BitmapCompression, without the Parm or ParmHandler suffix of the classes.
	 */
	private static final String m_name = "com.selverix.d2e.util.compress.parm.BitmapCompression";
	private static final String m_description = "Layout of an uncompressed bitmap: bits per pixel, columns and rows.";

	/**
	 * The properties in the order Bpp, Columns, Rows; getProperties returns this same array on
	 * every call.
	 */
	private static final PropertyInfo[] m_properties =
	{
		BitmapCompressionParmHandler.PROPERTY_INFO_Bpp,
		BitmapCompressionParmHandler.PROPERTY_INFO_Columns,
		BitmapCompressionParmHandler.PROPERTY_INFO_Rows,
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
