/*
 * Static description of the CharsetValue parm, holding its name, an empty description, and the two
 * handler PropertyInfo objects.
 */
package com.selverix.d2e.parm;

public class CharsetValueParmInfo implements IParmInfo
{
	private static final String m_name = "com.selverix.d2e.parm.CharsetValue";
	private static final String m_description = "";

	/**
	 * Ordered CharSetType then Value. getProperties returns this array itself.
	 */
	private static final PropertyInfo[] m_properties = {
		CharsetValueParmHandler.PROPERTY_INFO_CharSetType,
		CharsetValueParmHandler.PROPERTY_INFO_Value,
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
