package com.selverix.d2e.util.encoding.parm;

import com.selverix.d2e.parm.IParmInfo;
import com.selverix.d2e.parm.PropertyInfo;

/**
 * Describes the TranslationTable parameters and each of their properties.
 */
public class TranslationTableParmInfo implements IParmInfo
{
	private static final String m_name = "com.selverix.d2e.util.encoding.parm.TranslationTable";
	private static final String m_description = "A named translation table: code point translations and code points that are always rasterized.";

	/**
	 * The properties in their order: Name, HexMaps, Rasters. getProperties hands out this array
	 * itself, so no caller may change it.
	 */
	private static final PropertyInfo[] m_properties =
	{
		TranslationTableParmHandler.PROPERTY_INFO_Name,
		TranslationTableParmHandler.PROPERTY_INFO_HexMaps,
		TranslationTableParmHandler.PROPERTY_INFO_Rasters,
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
