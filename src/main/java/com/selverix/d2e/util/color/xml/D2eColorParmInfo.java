package com.selverix.d2e.util.color.xml;

import com.selverix.d2e.parm.IParmInfo;
import com.selverix.d2e.parm.PropertyInfo;

/**
 * Describes the Color parameters and each of their properties.
 */
public class D2eColorParmInfo implements IParmInfo
{
	private static final String m_name = "com.selverix.d2e.util.color.xml.Color";
	private static final String m_description = "An RGB color: its red, green and blue components.";

	/**
	 * The properties are reported in this order: red, green, blue. getProperties returns this same
	 * array on every call, so callers must not change it.
	 */
	private static final PropertyInfo[] m_properties =
	{
		D2eColorParmHandler.PROPERTY_INFO_Red,
		D2eColorParmHandler.PROPERTY_INFO_Green,
		D2eColorParmHandler.PROPERTY_INFO_Blue,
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
