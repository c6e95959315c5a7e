/*
 * Describes the section-order parm type to the parm framework: a fixed type name, a description
 * and the three property infos declared on SectionOrderParmHandler, in name, markup items,
 * language order.
 */
package com.selverix.d2e.xdc.component.pagemarkup.parm;

import com.selverix.d2e.parm.IParmInfo;
import com.selverix.d2e.parm.PropertyInfo;

public class SectionOrderParmInfo implements IParmInfo
{
	private static final String m_name = "com.selverix.d2e.xdc.component.pagemarkup.parm.SectionOrder";
	private static final String m_description = 
	"Defines the order XFT Sections should be processed.  Each section contains a collection of Markup Items which contain Text, Graphic Objects or Tables";

	private static final PropertyInfo[] m_properties = 
	{
		  SectionOrderParmHandler.PROPERTY_INFO_Name,
	      SectionOrderParmHandler.PROPERTY_INFO_MarkupItems, 
	      SectionOrderParmHandler.PROPERTY_INFO_Language,
	      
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
		// The shared array itself is returned, so every caller sees the same instance.
		return m_properties;				
	}	
}
