/*
 * Exposes the Component Definition parameter set as metadata: a fixed name, an empty description
 * and a one-element array holding the handler's FileName descriptor, served through the handler's
 * shared PARM_INFO.
 */
package com.selverix.d2e.system.parm;

import com.selverix.d2e.parm.IParmInfo;
import com.selverix.d2e.parm.PropertyInfo;

/**
 * This class contains the information about ComponentDefinitionParm
 */
public class ComponentDefinitionParmInfo implements IParmInfo
{
	private static final String m_name = "com.selverix.d2e.system.parm.ComponentDefinition";
	private static final String m_description = "";
	private static final PropertyInfo m_properties[] =
	{
		ComponentDefinitionParmHandler.PROPERTY_INFO_FileName
	};

	public String getDescription()
	{
		return(m_description);
	}
	public String getName()
	{
		return(m_name);
	}
	public PropertyInfo[] getProperties()
	{
		return(m_properties);
	}
}
