/*
 * Describes the whitespace rowbreaker's parameters: a fixed name, a fixed description, and a
 * property list built once in the static initializer from the base rowbreaker's properties plus
 * the handler's two own property infos; getProperties hands back that one shared array on each
 * call.
 */
package com.selverix.d2e.transform.common.xft.rowbreaker.parm;

import com.selverix.d2e.parm.IParmInfo;
import com.selverix.d2e.parm.PropertyInfo;

/**
 * Describes the properties of the ParmHandler object.
 */
public class XftWhitespaceRowbreakerParmInfo implements IParmInfo
{
	private static final String m_name = 
			"com.selverix.d2e.transform.common.xft.rowbreaker.parm.XftWhitespaceRowbreaker";

	private static final String m_description = 
			"Creates a row based on the size of the whitespace between each line of text.  If this whitespace reaches a maximum, a row is created.";

	private static final PropertyInfo[] m_properties;
	
	// the base class properties come first, followed by this class's own properties
	static
	{
		final PropertyInfo[] ownProperties =
		{
				XftWhitespaceRowbreakerParmHandler.PROPERTY_INFO_MaxWhitespace, 
				XftWhitespaceRowbreakerParmHandler.PROPERTY_INFO_BreakOnEveryLine 
		};

		// Reading the base handler's PARM_INFO here makes that class's static state load before
		// this array is built.
		final PropertyInfo[] baseProperties =
			XftBaseRowbreakerParmHandler.PARM_INFO.getProperties();
		
		m_properties =
			new PropertyInfo[ownProperties.length + baseProperties.length];
		
		System.arraycopy(baseProperties, 0, m_properties, 0, baseProperties.length);
		// With n base entries, MaxWhitespace lands at index n and BreakOnEveryLine at n+1.
		System.arraycopy(ownProperties, 0, m_properties, baseProperties.length, ownProperties.length);
	}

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
