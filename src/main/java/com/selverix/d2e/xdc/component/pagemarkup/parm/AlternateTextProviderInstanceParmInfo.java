/*
 * Describes the alternate text provider instance settings through IParmInfo: a fixed name and
 * description, plus the handler's four property infos in the order className, properties,
 * persistance, instanceName. getProperties returns the same static array on every call.
 */
package com.selverix.d2e.xdc.component.pagemarkup.parm;

import com.selverix.d2e.parm.IParmInfo;
import com.selverix.d2e.parm.PropertyInfo;

public class AlternateTextProviderInstanceParmInfo implements IParmInfo
{

	private static final String m_name = "com.selverix.d2e.xdc.component.pagemarkup.parm.AlternateTextProviderInstance";
	private static final String m_description = "Defines an instance of a custom alternate text provider.";

	private static final PropertyInfo[] m_properties =
			{
					AlternateTextProviderInstanceParmHandler.PROPERTY_INFO_ClassName,
					AlternateTextProviderInstanceParmHandler.PROPERTY_INFO_Properties,
					AlternateTextProviderInstanceParmHandler.PROPERTY_INFO_Persistance,
					AlternateTextProviderInstanceParmHandler.PROPERTY_INFO_InstanceName,
			};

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
