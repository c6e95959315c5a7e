/*
 * Describes the custom row breaker settings: a fixed name and description, and a property list
 * with the base row breaker properties first, followed by ClassName and RowbreakerSettings.
 */
package com.selverix.d2e.transform.common.xft.rowbreaker.parm;

import com.selverix.d2e.parm.IParmInfo;
import com.selverix.d2e.parm.PropertyInfo;

public class XftCustomRowbreakerParmInfo implements IParmInfo
{
	private static final String m_name = "com.selverix.d2e.transform.common.xft.rowbreaker.parm.XftCustomRowbreaker"; //$NON-NLS-1$

	private static final String m_description = "A user written row breaker which implements com.selverix.d2e.transform.xft.IXftTableRowBreaker"; //$NON-NLS-1$

	public String getDescription()
	{
		return m_description;
	}

	public String getName()
	{
		return m_name;
	}

	private static final PropertyInfo[] m_properties;

	static
	{
		PropertyInfo[] inProps = {
		                        XftCustomRowbreakerParmHandler.PROPERTY_INFO_ClassName,
		                        XftCustomRowbreakerParmHandler.PROPERTY_INFO_RowbreakerSettings
		                         };
	
		PropertyInfo[] superProps = XftBaseRowbreakerParmHandler.PARM_INFO.getProperties();

		// Sized for both lists. For example, 3 base properties give 5 entries, with ClassName at
		// index 3 and RowbreakerSettings at index 4.
		m_properties =  new PropertyInfo[superProps.length + inProps.length];
		System.arraycopy(superProps, 0, m_properties, 0, superProps.length);
		System.arraycopy(inProps, 0, m_properties, superProps.length, inProps.length);	
	}

	public PropertyInfo[] getProperties()
	{
		// The same static array is returned on every call.
		return m_properties;
	}
}
