/*
 * Describes the ExternalResource parm to generic parm code. It supplies a fixed qualified name, a
 * one-line description, and a one-element property list holding the handler's ExternalResource
 * property info.
 */
package com.selverix.d2e.transform.component.afp.parser.parm;

import com.selverix.d2e.parm.IParmInfo;
import com.selverix.d2e.parm.PropertyInfo;

public class ExternalResourceParmInfo 
	implements IParmInfo
{
	private static final String m_name =
		"com.selverix.d2e.transform.component.afp.parser.parm.ExternalResource";
	private static final String m_description =
		"A set of resources that will be pre-loaded into XifForm elements and cached.";
		
	private static final PropertyInfo[] m_properties =
	{
        ExternalResourceParmHandler.PROPERTY_INFO_ExternalResource,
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
		// The same array is returned on every call.
		return m_properties;
	}
}
