/*
 * Describes the simple row breaker's parameters by a fixed name and description, and builds once
 * at class load a property list holding the inherited base properties followed by RowHeight.
 * getProperties returns that same static array each time.
 */
package com.selverix.d2e.transform.common.xft.rowbreaker.parm;

import com.selverix.d2e.parm.IParmInfo;
import com.selverix.d2e.parm.PropertyInfo;

public class XftSimpleRowbreakerParmInfo
	implements IParmInfo
{
	private static final String m_name = "com.selverix.d2e.transform.common.xft.rowbreaker.parm.XftSimpleRowbreaker";
	private static final String m_description = "Creates a row based on the specified row height, measured in DPI from the top of the defined table's resultant rectangle.";
	private static final PropertyInfo[] m_properties;

	static
	{
		PropertyInfo properties[] = 
		{
			XftSimpleRowbreakerParmHandler.PROPERTY_INFO_RowHeight,
		};

		// Touching XftBaseRowbreakerParmHandler.PARM_INFO initializes that class first; with 3
		// inherited entries the array has length 4 and RowHeight lands at index 3.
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
