/*
 * Describes the page markup parameters: its name, its description and a fixed list of five
 * properties covering documents, text provider instances, language override, original-order use
 * and the report identifier. Unlike the item descriptors, it merges in no base properties, and
 * getProperties returns the same static array on each call.
 */
package com.selverix.d2e.xdc.component.pagemarkup.parm;

import com.selverix.d2e.parm.IParmInfo;
import com.selverix.d2e.parm.PropertyInfo;

public class PageMarkupParmInfo implements IParmInfo
{
	private static final String m_name = "com.selverix.d2e.xdc.component.pagemarkup.parm.PageMarkup";
	private static final String m_description = "Parameters to control the organization of objects on a page";
	
	private static final PropertyInfo[] m_properties = 
	{
		PageMarkupParmHandler.PROPERTY_INFO_Documents,
		PageMarkupParmHandler.PROPERTY_INFO_TextProviderInstances,
		PageMarkupParmHandler.PROPERTY_INFO_LanguageOverride,
		PageMarkupParmHandler.PROPERTY_INFO_UseOriginalOrder,
		PageMarkupParmHandler.PROPERTY_INFO_ReportUID,
	};
	
	public PageMarkupParmInfo()
	{
	}
	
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
