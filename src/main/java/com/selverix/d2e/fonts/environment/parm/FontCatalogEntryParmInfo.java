/*
 * Describes the font catalog entry parm with a fixed name, a description and a static array of its
 * four property descriptors, in the order FontName, FontNameInfo, ResourceFile and FontDescriptor,
 * all taken from FontCatalogEntryParmHandler.
 */
package com.selverix.d2e.fonts.environment.parm;

import com.selverix.d2e.parm.IParmInfo;
import com.selverix.d2e.parm.PropertyInfo;

public class FontCatalogEntryParmInfo implements IParmInfo
{
	private static final String	m_name = "com.selverix.d2e.fonts.environment.parm.FontCatalogEntry";
	private static final String	m_description = "Contains values representing one font structure (but may be composed of more than one physical file)";

	public String getDescription(){return m_description;}
	public String getName(){return m_name;}

	/**
	 * getProperties hands out this one array itself, not a copy, so a change to an element is seen
	 * by every caller.
	 */
	private static final PropertyInfo[] m_properties = new PropertyInfo[]
	{
		FontCatalogEntryParmHandler.PROPERTY_INFO_FontName,
		FontCatalogEntryParmHandler.PROPERTY_INFO_FontNameInfo,
		FontCatalogEntryParmHandler.PROPERTY_INFO_ResourceFile,
		FontCatalogEntryParmHandler.PROPERTY_INFO_FontDescriptor
	};
	public PropertyInfo[] getProperties()
	{
		return m_properties;
	}
}
