/*
 * Describes the indent row breaker's parameters by a fixed name and description, and builds once
 * at class load a property list with the inherited base properties first and MinimumIndent last.
 * getProperties returns that same static array on every call.
 */
package com.selverix.d2e.transform.common.xft.rowbreaker.parm;

import com.selverix.d2e.parm.IParmInfo;
import com.selverix.d2e.parm.PropertyInfo;

public class XftIndentRowbreakerParmInfo
	implements IParmInfo
{
	private static final String m_name = "com.selverix.d2e.transform.common.xft.rowbreaker.parm.XftIndentRowbreaker";
	private static final String m_description = "Creates a row based on the different indentation of the line.";
	private static final PropertyInfo[] m_properties;

	static
	{
		PropertyInfo properties[] = 
		{
			XftIndentRowbreakerParmHandler.PROPERTY_INFO_MinimumIndent,
		};

		// Reading XftBaseRowbreakerParmHandler.PARM_INFO initializes that class first; with, say,
		// 3 inherited entries the array has length 4 and MinimumIndent sits at index 3.
		PropertyInfo ancestorProperties[] = XftBaseRowbreakerParmHandler.PARM_INFO.getProperties();

		m_properties = new PropertyInfo[properties.length + ancestorProperties.length];
		System.arraycopy(ancestorProperties, 0, m_properties, 0, ancestorProperties.length);
		System.arraycopy(properties, 0, m_properties, ancestorProperties.length, properties.length);
	}

	public String getDescription()
	{
		return m_description;
	}

	public String getName()
	{
		return m_name;
	}

	public PropertyInfo[] getProperties()
	{
		return m_properties;
	}

}
