package com.selverix.d2e.util.encoding.parm;

import com.selverix.d2e.parm.IParmInfo;
import com.selverix.d2e.parm.PropertyInfo;

/**
 * Describes the HexMap parameters and each of their properties.
 */
public class HexMapParmInfo implements IParmInfo
{
	private static final String m_name = "com.selverix.d2e.util.encoding.parm.HexMap";
	private static final String m_description = "One entry of a translation table: the code point In is translated to Out.";

	/**
	 * The handler's own PropertyInfo objects, In first, so getProperties and getParmInfoByName
	 * give the same instances.
	 */
	private static final PropertyInfo[] m_properties =
	{
		HexMapParmHandler.PROPERTY_INFO_In,
		HexMapParmHandler.PROPERTY_INFO_Out,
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
